package com.melvitra.shared.haka.iface;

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
	 * ---- Support for GCM registration and Token mangement
	 * ---------------------------------------------------------------------
	 * --------------------------------
	 */
	/*if android -> google, else apple*/
	public static final String P_REGISTRATION_TOKEN = "registration_token";
	/**
	 * The key here is "platformid", while the handshake servlet sends the platform under
	 * "platform".
	 */
	public static final String P_PLATFORMID = "platformid";
	public static final String P_CLIENTID = "clientid";

	/**
	 * Push codes 500 and 600 are the only interaction request codes in this package. They share
	 * their values with the hotel and innsbruck copies.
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
	 * These are the same two key strings as in the info and list servlets of this package.
	 */
	public static final String P_UAID_TOKEN = "uaid_token";

	/**
	 * 
	 * zusatz attribute für app spezifische lösungen
	 */

	public static final String P_PARTNERCLIENTID = "partnerclient";

	/**
	 * 
	 * defines Newsletter request attributes
	 */
	public static final String P_PERSON_NAME = "name";
	/**
	 * Name, surname and mail are sent as three separate keys.
	 */
	public static final String P_PERSON_SURNAME = "surname";
	public static final String P_PERSON_MAIL = "mail";

	/**
	 * 
	 * defines id of the coupon
	 */
	public static final String P_COUPON_ID = "cid";

	/**
	 * 
	 * defines the phone number
	 */
	public static final String P_TEL_NUMBER = "telnumber";

}
