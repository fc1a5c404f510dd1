package com.melvitra.shared.hotel.iface;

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
	public static final String SERVLET_URL     = "interactionservlet";
	/**
	 * All request codes of this servlet, 100, 200, 300, 500 and 600, are sent under this key and
	 * must stay distinct.
	 */
	public static final String P_REQUEST_TYPE  = "request";

/*---------------------------------------------------------------------
* defines the request types for the interactionservlet
*---------------------------------------------------------------------
*/

/**
 * Optional message to send the hotel that Interaction has taken place
 */
	
	public static final int REQ_SEND_CALLBACK            = 100;

/*---------------------------------------------------------------------
* get addtional content
*---------------------------------------------------------------------
*/

/**
 * 
 * OPTIONALE krankheits predefined request ids
 */	
	/*
	 * Request Type, zum hinzufügen eines Newslettereintrages.
	 */
	
	public static final int REQ_ADD_NEWSLETTER     		=   200;
		
		/*
		 * Request Type, zum einlösen eines coupons.
		 */
		
	public static final int REQ_COUPON_USED  	        =   300;
	
/*---------------------------------------------------------------------
* ---- Support for GCM registration and Token mangement
*---------------------------------------------------------------------
*/
	/*if android -> google, else apple*/
	public static final String P_REGISTRATION_TOKEN =  "registration_token";
	/**
	 * "platformid" differs from the handshake key "platform", so the two servlets name the
	 * platform differently.
	 */
	public static final String P_PLATFORMID =          "platformid";
	public static final String P_CLIENTID =            "clientid";
	
	/**
	 * Push codes continue after the 100 to 300 series of this servlet. Code 400 is not used here.
	 */
	public static final int REQ_REGISTER_PUSH      =  500;
	public static final int REQ_REMOVE_PUSH        =  600;
	
/*
* -------------------------------------------------------------------
* attributes for UAID authentication
*---------------------------------------------------------------------
*/
	
	public static final String P_UAID       =              "uaid";
	/**
	 * These are the same key strings as P_UAID and P_UAID_TOKEN of the hotel info and list
	 * servlets.
	 */
	public static final String P_UAID_TOKEN =              "uaid_token";
	
/**
 * 
 * zusatz attribute für app spezifische lösungen
 */
	
	public static final String P_PARTNERCLIENTID =          "partnerclient";
	
/**
 * 
 * defines Newsletter request attributes
 */	
	public static final String P_PERSON_NAME    =       "name";
	/**
	 * Surname and mail complete the three newsletter fields described above. Each is sent as its
	 * own key.
	 */
	public static final String P_PERSON_SURNAME =       "surname";
	/**
	 * "mail" is the last of the newsletter fields, which are kept separate from the coupon fields
	 * below.
	 */
	public static final String P_PERSON_MAIL    =       "mail";
	
/**
* 
* defines id of the coupon, needed for REQ_COUPON_USED message
*/	
	public static final String P_COUPON_ID      =       "cid";
	
/**
 * 
 * defines the phone number, needed for REQ_COUPON_USED message
 */
	public static final String P_TEL_NUMBER      =     "telnumber";

}
