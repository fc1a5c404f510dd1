/*
 * Defines the interaction servlet's keys and request codes for favorites, voting, push categories
 * and push registration. Plain keys identify the caller and item. A separate set of "fav_" keys
 * describes the favorite itself, and the request codes select which operation a request performs.
 */
package com.melvitra.shared.radio.iface;

public interface IInteractionServlet {
	// url
	public final static String SERVLET_URL			= "interactionservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
	public final static String P_UAID				= "uaid";
	public final static String P_TOKEN			    = "token";
	public final static String P_PARTNERCLIENTID	= "partnerclient";
	public final static String P_REGISTRATION_TOKEN	= "registration_token";
	public final static String P_PLATFORMID			= "platformid";
	public final static String P_TYPE				= "type";
	public final static String P_PROVID				= "provid";
	public final static String P_ITEM_ID			= "itemid";
	
	/**
	 * Each "fav_" key is a different string from P_UAID, P_TOKEN, P_TYPE, P_PROVID, P_ITEM_ID and
	 * P_CHANNEL_ID, so both sets can appear in one query string without overwriting each other.
	 */
	public final static String P_FAVORITE_TOKEN		= "fav_token";
	public final static String P_FAVORITE_TYPE		= "fav_type";
	public final static String P_FAVORITE_PROVID	= "fav_provid";
	public final static String P_FAVORITE_ID		= "fav_id";
	public final static String P_FAVORITE_UAID		= "fav_uaid";
	public final static String P_FAVORITE_CHANNEL_ID = "fav_chan_id";
	
	public final static String	P_CHANNEL_ID					= "channelid";
	
	public final static String P_VALUE = "value";
	
	public final static String P_CAT = "cat";
	
	
	/**
	 * The codes step by 100 from 100 to 600, and every one is distinct.
	 */
	public final static int REQ_FAVORITE_ADD 			= 100;
	public final static int REQ_FAVORITE_DEL 			= 200;
	public final static int REQ_VOTE					= 300;
	public final static int REQ_SAVE_PUSH_CATEGORIES			= 400;
	public final static int REQ_REGISTER_PUSH			= 500;
	public final static int REQ_REMOVE_PUSH			= 600;
	
	
}
