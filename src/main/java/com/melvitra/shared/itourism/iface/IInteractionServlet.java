/*
 * Constants for the interaction servlet: its URL segment, the parameter keys and five request
 * codes.
 */
package com.melvitra.shared.itourism.iface;

/**
 * Interface for the InteractionServlet.
 */
public interface IInteractionServlet 
{
	public static final String SERVLET_URL     			= "interactionservlet";
	public final static String P_REQUEST_TYPE 			= "request";
	public final static String P_UAID    	  			= "uaid";
	public final static String P_UAID_TOKEN   	  		= "uaid_token";
	/**
	 * "clientid" and "partnerclient" are separate keys, so a value sent under one is not found
	 * under the other.
	 */
	public final static String P_CLIENTID       		= "clientid";
	public final static String P_PLATFORMID       		= "platformid";
	public final static String P_PARTNERCLIENTID		= "partnerclient";
	public final static String P_REGISTRATION_TOKEN 	= "registration_token";
	public final static String P_COUPON_ID				= "cid";
	public final static String P_TEL_NUMBER				= "telnumber";
	public final static String P_PERSON_NAME			= "name";
	public final static String P_PERSON_SURNAME			= "surname";
	public final static String P_PERSON_MAIL			= "mail";
	/**
	 * The request codes are hundreds with no 400. REQ_ADD_NEWSLETTER shares the value 200 with
	 * IListServlet.REQ_PHOTO_ALBUM_LIST, so a code is unique only within one servlet.
	 */
	public final static int REQ_SEND_CALLBACK 			= 100;
	public final static int REQ_ADD_NEWSLETTER			= 200;
	public final static int REQ_COUPON_USED				= 300;
	public final static int REQ_REGISTER_PUSH 			= 500;
	public final static int REQ_REMOVE_PUSH 			= 600;
}
