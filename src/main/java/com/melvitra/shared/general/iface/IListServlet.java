/*
 * Holds the path "listservlet", parameter names for item IDs, paging and UAID, and the request
 * codes for list queries. All codes are distinct: steps of ten from 110 to 240, then 300, 400, 500
 * to 520, 550, 600 and 650.
 */
package com.melvitra.shared.general.iface;

public interface IListServlet {

	public static final String SERVLET_URL = "listservlet";
	
	public static final String P_REQUEST_TYPE 		= "request";
	public static final String P_PARTNERCLIENTID 	= "partnerclient";
	/**
	 * This key is "premium_stat", while IInteractionServlet names premium status "premium".
	 */
	public static final String P_PREMIUM_STATUS 	= "premium_stat";
	
	// Specific IDs for DetailItem-Lists
	public static final String P_ITEM_ID			= "id";
	public static final String P_ITEM_PROV_ID		= "cid";
	
	// Paging
	public static final String P_PAGING_INDEX 		= "pagingindex";
	public static final String P_PAGING_RESULTS 	= "pagingresults";
	
	// UAID
	public static final String P_UAID 				= "uaid";
	public static final String P_UAID_TOKEN 		= "uaid_token";

	//Request-Types
	public static final int REQ_GET_WELCOME_CONTENT		= 110;
	
	public static final int REQ_GET_TAB1_CONTENT		= 120;
	public static final int REQ_GET_TAB1_CONTENTBYID	= 130;
	
	public static final int REQ_GET_TAB2_CONTENT		= 140;
	public static final int REQ_GET_TAB2_CONTENTBYID	= 150;

	public static final int REQ_GET_TAB3_CONTENT		= 160;
	public static final int REQ_GET_TAB3_CONTENTBYID	= 170;
	
	public static final int REQ_VIDEO_LIST				= 180;

	public static final int REQ_EVENTS_LIST				= 190;
	
	public static final int REQ_PHOTO_ALBUM_LIST		= 200;
	public static final int REQ_PHOTO_LIST				= 210;
	
	public static final int REQ_GREETING_CARD_LIST				= 220;
	
	public static final int REQ_GET_COUPON				= 230;
	
	public static final int REQ_GET_PLACES				= 240;
	
	/**
	 * Places by ID uses 300 rather than 250, so the pattern of adding ten for the by-ID code does
	 * not hold here.
	 */
	public static final int REQ_GET_PLACES_BYID				= 300;
	
	public static final int REQ_GET_IMAGES			= 400;
	
	public static final int REQ_GET_BASE_OFFERS			= 500;
	public static final int REQ_GET_STAMM_OFFERS		= 510;
	public static final int REQ_GET_PREMIUM_OFFERS		= 520;
	public static final int REQ_GET_OFFERS_BY_ID		= 550;
	
	public static final int REQ_GET_TEAM				= 600;
	public static final int REQ_GET_TEAM_BY_ID			= 650;

}
