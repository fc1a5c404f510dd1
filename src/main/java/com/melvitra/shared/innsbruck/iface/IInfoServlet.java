/*
 * Defines the constants for the info servlet: request code 1 for a detail lookup, the servlet's
 * URL name, and the keys for UAID authentication, partner-client filtering, detail ids, position
 * and language. Interface fields are compile-time constants, so callers hold copies of these
 * values and pick up a change only when recompiled.
 */
package com.melvitra.shared.innsbruck.iface;

public interface IInfoServlet {

  public static final int REQ_GET_DETAIL = 1;

  /*
   * ---------------------------------------------------------------------
   * Begin Support Section
   * ---------------------------------------------------------------------
   */

  public static final String SERVLET_URL = "infoservlet";
  public static final String P_REQUEST_TYPE = "request";

  /*
   * ---------------------------------------------------------------------
   * filter attributes and partnerclient
   * ---------------------------------------------------------------------
   */

  public static final String P_UAID = "uaid";
  /**
   * The value text is "token", not the constant's name, so the key carried in the request is
   * "token".
   */
  public static final String P_UAID_TOKEN = "token";

  public static final String P_PARTNERCLIENTID = "partnerclient";

  /*
   * ---------------------------------------------------------------------
   * IDs support
   * ---------------------------------------------------------------------
   */

  public static final String P_DETAIL_ID = "id";
  public static final String P_DETAIL_CID = "cid";
  public static final String P_DETAIL_TYPE = "type";

  public static final String P_LATITUDE = "latitude";
  public static final String P_LONGITUDE = "longitude";
  public static final String P_LANGUAGE = "lang";

  /*
   * ---------------------------------------------------------------------
   * End Support Section
   * ---------------------------------------------------------------------
   */
}
