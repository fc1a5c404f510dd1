/*
 * Lists the request-type codes and key names used to ask the list servlet for hotel, restaurant
 * and offer content, videos, events, photos, greeting cards, coupons and places. Each code is a
 * distinct integer within this interface, so a handler can branch on it; the keys cover paging,
 * UAID authentication, partner-client filtering and item ids.
 */
package com.melvitra.shared.hotel.iface;

public interface IListServlet {
		
	/*--------------------------------------------------------------------
	 * CORE MESSAGING
	 *--------------------------------------------------------------------
	 */
	
	public static final int REQ_GET_WELCOME_CONTENT          = 110;
	/**
	 * The hotel, restaurant and offer codes come in pairs, a plain code and a BYID code ten
	 * higher, for example 120 and 130 for hotel content.
	 */
	public static final int REQ_GET_HOTEL_CONTENT       	 = 120;
	public static final int REQ_GET_HOTEL_CONTENTBYID        = 130;
	public static final int REQ_GET_RESTAURANT_CONTENT  	 = 140;
	public static final int REQ_GET_RESTAURANT_CONTENTBYID   = 150;
	public static final int REQ_GET_OFFER_CONTENT            = 160;
	public static final int REQ_GET_OFFER_CONTENTBYID        = 170;
	
	public static final int REQ_VIDEO_LIST                   = 180;
	
	public static final int REQ_EVENTS_LIST                  = 190;
	public static final int REQ_PHOTO_ALBUM_LIST             = 200;
	public static final int REQ_PHOTO_LIST                   = 210;
	public static final int REQ_GREETING_CARD_LIST           = 220;
	
	public static final int REQ_GET_COUPON                   = 230;
	
	public static final int REQ_GET_PLACES                   = 240;
	
	/**
	 * Breaks that pairing: the by-id code for places is 300, sixty above REQ_GET_PLACES at 240.
	 */
	public static final int REQ_GET_PLACES_BYID              = 300;
	
	
	/**
	 * Value 400 lies outside the 110 to 300 range of the other codes and clashes with none of
	 * them.
	 */
	public static final int REQ_GET_INCERT_COUPONS           = 400;

	
/*---------------------------------------------------------------------
* Support Section
*---------------------------------------------------------------------
*/
	
    public static final String SERVLET_URL                      = "listservlet";
	
	public static final String P_REQUEST_TYPE                = "request";
	public static final String P_PAGING_RESULTS              = "pagingresults";
	public static final String P_PAGING_INDEX                = "pagingindex";
	
	public static final String P_UAID =       "uaid";
	public static final String P_UAID_TOKEN = "uaid_token";
	
	/*
	 * ---------------------------------------------------------------------
	 * allows app specific results
	 * ---------------------------------------------------------------------
	 */
	
	public static final String P_PARTNERCLIENTID = "partnerclient";
	
	/*
	 * ---------------------------------------------------------------------
	 * IDs support
	 * ---------------------------------------------------------------------
	 */

	public static final String P_ITEM_ID          = "id";
	public static final String P_ITEM_PROV_ID     = "cid";

}
