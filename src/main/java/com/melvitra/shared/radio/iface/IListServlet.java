/*
 * Names the list servlet's path segment, its parameter keys and ten request codes. The keys cover
 * item and weather-district lookups, song search by title, artist field and date-time parts,
 * favorites, and a token. As with the other interfaces, the values are compile-time constants
 * copied into any code that uses them.
 */
package com.melvitra.shared.radio.iface;

public interface IListServlet {
	// url
	public final static String SERVLET_URL			= "listservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter - Request
	public final static String P_UAID				= "uaid";
	public final static String P_ID				= "id";
	public final static String P_WEATHER_DISTRICT	= "district";
	
	// search
	public final static String P_SEARCH_TITLE		= "title";
	public final static String P_SEARCH_INTERPRET	= "interpret";
	
	/**
	 * The date and time of a search are split across five keys, from "year" down to "min".
	 */
	public final static String P_SEARCH_YEAR		= "year";
	public final static String P_SEARCH_MONTH		= "month";
	public final static String P_SEARCH_DAY			= "day";
	
	public final static String P_SEARCH_HOUR		= "hour";
	public final static String P_SEARCH_MINUTE		= "min";
	
	// Parameter Favorite
	public final static String P_FAVORITE_TYPE		= "fav_type";
	public final static String P_FAVORITE_UAID		= "fav_uaid";
	/**
	 * P_FAVORITE_UAID_TOKEN is "fav_token", a different string from P_TOKEN, "token".
	 */
	public final static String P_FAVORITE_UAID_TOKEN= "fav_token";
	
	// Parameter - token request
	public final static String P_TOKEN = "token";
	
	// Request-Methoden sortiert nach alphabet
	public final static int REQ_FAVORITES			    = 190;
	public final static int REQ_GET_CHANNELS			= 110;
	public final static int REQ_GET_COVER_FLOW			= 120;
	public final static int REQ_GET_FACEBOOK_CHANNELS	= 150;
	public final static int REQ_GET_NEWS				= 130;
	public final static int REQ_GET_PUSH_CATEGORIES		= 200;
	public final static int REQ_GET_TRAFFIC				= 140;
	public final static int REQ_SEARCH_SONGS			= 160;
	public final static  int REQ_WEATHER				= 170;
	public final static int REQ_WEATHER_LIST			= 180;
}
