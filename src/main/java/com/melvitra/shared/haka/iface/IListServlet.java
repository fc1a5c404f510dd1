/*
 * Defines the codes and keys a client puts in a list-servlet request: four request-type integers
 * for welcome content, album lists, content lists and the partner, the servlet's URL name, and
 * string keys for paging, UAID authentication, location, partner-client filtering and item ids. A
 * handler can tell requests apart only while each code stays unique within this interface; they
 * step by ten from 110 to 140.
 */
package com.melvitra.shared.haka.iface;

public interface IListServlet {
	
	/*--------------------------------------------------------------------
	 * CORE MESSAGING
	 *--------------------------------------------------------------------
	 */
	
	public static final int REQ_GET_WELCOME_CONTENT             = 110;
	public static final int REQ_GET_CONTENT_ALBUMS_LIST         = 120;
	public static final int REQ_GET_CONTENT_LIST                = 130;
	
	public static final int REQ_GET_PARTNER        = 140;

	
/*---------------------------------------------------------------------
* Support Section
*---------------------------------------------------------------------
*/
	
    public static final String SERVLET_URL                      = "listservlet";
	
	public static final String P_REQUEST_TYPE                = "request";
	public static final String P_PAGING_RESULTS              = "pagingresults";
	public static final String P_PAGING_INDEX                = "pagingindex";
	
	/**
	 * The UAID and its token go under two distinct keys, "uaid" and "uaid_token", so both can be
	 * sent in one request.
	 */
	public static final String P_UAID =       "uaid";
	public static final String P_UAID_TOKEN = "uaid_token";
	
	/*
	 * ---------------------------------------------------------------------
	 * 	allows filter for location based results 
	 * ---------------------------------------------------------------------
	 */
	
	public static final String P_LATITUDE = "latitude";
	public static final String P_LONGITUDE = "longitude";
	
	/*
	 * ---------------------------------------------------------------------
	 * allows filter for app specific results 
	 * ---------------------------------------------------------------------
	 */
	
	public static final String P_PARTNERCLIENTID = "partnerclient";
	
	/*
	 * ---------------------------------------------------------------------
	 * IDs support
	 * ---------------------------------------------------------------------
	 */

	public static final String P_ITEM_ID          = "id";
	/**
	 * Uses the key "cid", distinct from "id" above, so one request can carry both ids.
	 */
	public static final String P_ITEM_PROV_ID     = "cid";

}
