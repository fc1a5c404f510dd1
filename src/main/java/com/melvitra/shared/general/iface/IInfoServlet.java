/*
 * Holds the path "infoservlet", parameter names for type, id and cid, and a single request code,
 * REQ_GET_DETAIL with value 1; its UAID keys match those in the interaction and list interfaces.
 */
package com.melvitra.shared.general.iface;

public interface IInfoServlet {

	public static final String SERVLET_URL = "infoservlet";

	public static final String P_REQUEST_TYPE 		= "request";
	public static final String P_PARTNERCLIENTID 	= "partnerclient";
	public static final String P_DETAIL_TYPE		= "type";
	public static final String P_DETAIL_ID			= "id";
	public static final String P_DETAIL_CID			= "cid";


	// UAID
	public static final String P_UAID 				= "uaid";
	public static final String P_UAID_TOKEN 		= "uaid_token";
	
	//Request-Types
	public static final int REQ_GET_DETAIL	= 1;

}
