/*
 * Holds the path "interactionservlet", parameter names for user, coupon, location and push data,
 * and integer request codes. The codes from 100 to 900 are distinct here but overlap with
 * IListServlet, where 500 and 600 name other requests, so a code only has meaning together with
 * its servlet path.
 */
package com.melvitra.shared.general.iface;

public interface IInteractionServlet {

	public static final String SERVLET_URL = "interactionservlet";

	public static final String P_REQUEST_TYPE 		= "request";
	public static final String P_PARTNERCLIENTID 	= "partnerclient";
	public static final String P_PLATFORMID		 	= "platformid";
	public static final String P_CLIENTID	 		= "clientid";

	// UAID
	public static final String P_UAID 				= "uaid";
	public static final String P_UAID_TOKEN 		= "uaid_token";
	
	public static final String P_PREMIUM_STATUS 	= "premium";
	/**
	 * The key "cid" is also used by IInfoServlet and IListServlet for differently named fields.
	 */
	public static final String P_COUPON_ID			= "cid";
	public static final String P_CUSTOMER_ID		= "customer_id";
	public static final String P_PERSON_NAME		= "name";
	public static final String P_PERSON_SURNAME		= "surname";
	public static final String P_PERSON_MAIL		= "mail";
	public static final String P_BIRTHDAY			= "birthday";
	public static final String P_TEL_NUMBER			= "telnumber";
	public static final String P_LATITUDE			= "latitude";
	public static final String P_LONGITUDE			= "longitude";
	
	
	// Push notifications
	public static final String P_REGISTRATION_TOKEN = "registration_token";
	/**
	 * Push codes are declared apart from the others but share one number space with them; 500 and
	 * 600 sit between 300 and 700.
	 */
	public static final int REQ_REGISTER_PUSH		= 500;
	public static final int REQ_REMOVE_PUSH			= 600;
	
	//Request-Types
	public static final int REQ_SEND_CALLBACK			= 100;
	public static final int REQ_ADD_NEWSLETTER			= 200;
	public static final int REQ_COUPON_USED				= 300;
	public static final int REQ_LOGIN_USER				= 800;
	public static final int REQ_LOGOUT_USER				= 900;
	
	public static final int REQ_SAVE_LOCATION			= 700;
	
	
}
