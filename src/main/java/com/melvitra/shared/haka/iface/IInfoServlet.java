/*
 * Collects the constants shared by the info servlet and its callers: one integer request-type
 * code, the name the servlet is addressed under, and the string keys that name each request value.
 * Interface fields are compile-time constants, so Java copies these values into every class that
 * uses them, and a changed value reaches such a class only after it is recompiled.
 */
package com.melvitra.shared.haka.iface;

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
	public static final String P_UAID_TOKEN = "uaid_token";

	public static final String P_PARTNERCLIENTID = "partnerclient";

	/*
	 * ---------------------------------------------------------------------
	 * IDs support
	 * ---------------------------------------------------------------------
	 */

	public static final String P_DETAIL_ID = "id";
	/**
	 * Key "cid" is kept apart from the "id" key above, so one request can carry both values.
	 */
	public static final String P_DETAIL_CID = "cid";
	public static final String P_DETAIL_TYPE = "type";

	public static final String P_LATITUDE = "latitude";
	public static final String P_LONGITUDE = "longitude";

	/*
	 * ---------------------------------------------------------------------
	 * End Support Section
	 * ---------------------------------------------------------------------
	 */
}
