/*
 * Gives the info servlet's path segment, its three detail keys and its one request code, 1. These
 * use the same strings as the preisjaeger info interface.
 */
package com.melvitra.shared.radio.iface;

public interface IInfoServlet {
	// url
	public final static String SERVLET_URL			= "infoservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
	public final static String	P_DETAIL_TYPE					= "type";
	public final static String	P_DETAIL_CID			    	= "cid";
	public final static String	P_DETAIL_ID					= "id";
	
	
	public final static int REQ_GET_Detail 				= 1;
	
}
