package com.melvitra.shared.innsbruck.iface;

/**
 * This interface holds all definition for the InteractionServlet.
 * 
 * 
 */
public interface IInteractionServlet {

  /*
   * ---------------------------------------------------------------------
   * support section
   * ---------------------------------------------------------------------
   */

  /**
   * defines servlet URL
   */
  public static final String SERVLET_URL = "interactionservlet";
  public static final String P_REQUEST_TYPE = "request";

  /*
   * ---------------------------------------------------------------------
   * defines the request types for the interactionservlet
   * ---------------------------------------------------------------------
   */

  public static final int REQ_SAVE_LANGUAGE = 100;

  /**
   * Request codes 100, 200, 500 and 600 must stay distinct within this servlet.
   */
  public static final int REQ_ADD_FAVORITE = 200;

  /*
   * ---------------------------------------------------------------------
   * ---- Support for GCM registration and Token mangement
   * ---------------------------------------------------------------------
   * --------------------------------
   */
  /* if android -> google, else apple */
  public static final String P_REGISTRATION_TOKEN = "registration_token";
  public static final String P_PLATFORMID = "platformid";
  public static final String P_CLIENTID = "clientid";

  /**
   * The push codes keep the values 500 and 600 used by the haka and hotel interaction servlets.
   */
  public static final int REQ_REGISTER_PUSH = 500;
  public static final int REQ_REMOVE_PUSH = 600;

  /*
   * -------------------------------------------------------------------
   * attributes for UAID authentication
   * ---------------------------------------------------------------------
   * ----------------------------
   */

  public static final String P_UAID = "uaid";
  /**
   * The key is "token", as in the innsbruck info servlet, rather than "uaid_token".
   */
  public static final String P_UAID_TOKEN =  "token";

  public static final String P_ITEM_ID = "id";
  /**
   * The same "lang" key appears in the innsbruck info and list servlets.
   */
  public static final String P_LANGUAGE = "lang";
  /**
   * "type" is also the key of P_DETAIL_TYPE in the info servlet and P_TYPE in the list servlet.
   */
  public static final String P_TYPE = "type";

  /**
   * 
   * zusatz attribute für app spezifische lösungen
   */

  public static final String P_PARTNERCLIENTID = "partnerclient";

}
