/*
 * Constants for the info servlet: its URL segment, the parameter keys and its single request code.
 */
package com.melvitra.shared.itourism.iface;

/**
 * Interface for the InfoServlet.
 */
public interface IInfoServlet 
{
	public static final String SERVLET_URL     		= "infoservlet";
	public final static String P_REQUEST_TYPE 		= "request";
	public final static String P_UAID    	  		= "uaid";
	public final static String P_UAID_TOKEN   		= "uaid_token";
	public final static String P_PARTNERCLIENTID	= "partnerclient";
	public final static String P_DETAIL_TYPE 		= "type";
	public final static String P_DETAIL_ID   		= "id";
	/**
	 * This key is the string "cid", the same key that IInteractionServlet and IListServlet use for
	 * their coupon and provider ids.
	 */
	public final static String P_DETAIL_CID   		= "cid";
	public final static int REQ_GET_DETAIL    		= 1;
}
