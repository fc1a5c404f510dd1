/*
 * Names the constants that the hotel info servlet and its callers share: the single detail request
 * code 1, the servlet's URL name, and the keys for UAID authentication, partner-client filtering
 * and detail ids. Interface fields are compile-time constants, so a changed value reaches a class
 * using it only after that class is recompiled.
 */
package com.melvitra.shared.hotel.iface;

public interface IInfoServlet {

	public static final int REQ_GET_DETAIL 							= 1;	

/*---------------------------------------------------------------------
* Begin Support Section
*---------------------------------------------------------------------
*/
	
    public static final String SERVLET_URL = "infoservlet";
	public static final String P_REQUEST_TYPE = "request";
	
/*
	 * ---------------------------------------------------------------------
	 * filter attributes and partnerclient
	 * ---------------------------------------------------------------------
	 */
		
	public static final String P_UAID            = "uaid";
	public static final String P_UAID_TOKEN      = "uaid_token";
	
	public static final String P_PARTNERCLIENTID = "partnerclient";
	
	/*
	 * ---------------------------------------------------------------------
	 * IDs support
	 * ---------------------------------------------------------------------
	 */

	public static final String P_DETAIL_ID =   "id";
	/**
	 * Key "cid" is kept apart from "id" so one request can carry both values.
	 */
	public static final String P_DETAIL_CID =  "cid";
	public static final String P_DETAIL_TYPE = "type";
	
/*---------------------------------------------------------------------
* End Support Section
*---------------------------------------------------------------------
*/
}
