/*
 * Gives the interaction servlet's keys and request codes for favorites, push registration, storing
 * social-login credentials and recording purchase data. The codes from 100 to 800 skip 300 and
 * 400, and every one is distinct.
 */
package com.melvitra.shared.salzkammergut.iface;

public interface IInteractionServlet {
	// url
	public final static String SERVLET_URL			= "interactionservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
    public final static String  P_UAID					        = "uaid";
	public final static String	P_UAID_TOKEN			    	= "token";
	public final static String	P_PARTNERCLIENTID			    = "partnerclient";
	public final static String	P_REGISTRATION_TOKEN			= "registration_token";
	public final static String	P_PLATFORMID			        = "platformid";
    public final static String  P_PROVID                        = "provid";
	/**
	 * P_ITEMID is the string "id" here, not "itemid" as in the preisjaeger and radio interaction
	 * interfaces.
	 */
	public final static String	P_ITEMID					    = "id";
    public final static String  P_TYPEID                        = "typeid";
    public final static String  P_REGION_ID                     = "regionid";
    public final static String  P_DATE_ID                       = "dateid";
	
	/**
	 * The two credential keys are sent together under REQ_STORE_FB_CRED.
	 */
	public  final static String	P_FB_USER					    = "fb_user";
	public  final static String	P_FB_TOKEN					    = "fb_token";
	
	/**
	 * The purchase time and number keys go with REQ_SAVE_PURCHASE_STAT.
	 */
	public  final static String	P_PURCHASE_TIME				    = "purchase_time";
	public  final static String	P_NUMBER					    = "number";
	
	public final static int REQ_ADD_FAVORITE				    = 100;
	public final static int REQ_REMOVE_FAVORITE				    = 200;
	public final static int REQ_REGISTER_PUSH				    = 500;
	public final static int REQ_REMOVE_PUSH					    = 600;

	public final static int REQ_STORE_FB_CRED				    = 700;
	public final static int REQ_SAVE_PURCHASE_STAT				= 800;
	
}
