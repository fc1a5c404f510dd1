/*
 * Constants for the list servlet: its URL segment, the parameter keys for item and paging
 * selection, and the list request codes.
 */
package com.melvitra.shared.itourism.iface;

/**
 * Interface for the ListServlet.
 */
public interface IListServlet 
{
	public static final String SERVLET_URL     			= "listservlet";
	public final static String P_REQUEST_TYPE 			= "request";
	public final static String P_UAID    	  			= "uaid";
	public final static String P_UAID_TOKEN   	  		= "uaid_token";
	public final static String P_PARTNERCLIENTID		= "partnerclient";
	/**
	 * The provider id uses the key "cid", which IInteractionServlet uses for coupon ids.
	 */
	public final static String P_ITEM_PROV_ID			= "cid";
	public final static String P_ITEM_ID				= "id";
	public final static String P_PAGING_INDEX 			= "pagingindex";
	public final static String P_PAGING_RESULTS			= "pagingresults";
	public final static int REQ_VIDEO_LIST				= 180;
	public final static int REQ_EVENTS_LIST				= 190;
	public final static int REQ_PHOTO_ALBUM_LIST		= 200;
	public final static int REQ_PHOTO_LIST				= 210;
	public final static int REQ_GREETING_CARD_LIST		= 220;
	public final static int REQ_GET_COUPON				= 230;
	public final static int REQ_GET_PLACES				= 240;
	/**
	 * REQ_GET_PLACES_END is twenty above REQ_GET_PLACES, and no code between them is declared.
	 */
	public final static int REQ_GET_PLACES_END			= 260;
	public final static int REQ_GET_PLACES_BYID			= 300;
	/**
	 * This code is declared last but has the lowest value, 110, so check every value before adding
	 * a code.
	 */
	public final static int REQ_GET_WELCOME_CONTENT		= 110;
}
