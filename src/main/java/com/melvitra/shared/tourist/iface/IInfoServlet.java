package com.melvitra.shared.tourist.iface;

/**
 * Parameter names and request codes for the tourist info servlet. The location keys here are
 * "latitude" and "longitude", not the "lat" and "lng" that the tourist list servlet uses.
 */
public interface IInfoServlet {
	
	/**
	 * This is the same path as the wienticket info servlet, so only the package tells the two
	 * apart.
	 */
	public final static String SERVLET_URL = "infoservlet";
	
	/**
	 * Request type for DetailServlet.
	 */
	public final static String P_REQUEST_TYPE = "request";
	
	// details
	public final static int REQ_GET_DETAIL = 1;

	/**
	 * Language
	 */
	public final static String P_LANGUAGE = "lang";
		
	/**
	 * user id
	 */
	public final static String P_UAID = "uaid";
	
	/**
	 * user token
	 */
	public final static String P_UAID_TOKEN = "token";
	
	/**
	 * Identifies the client application.
	 */
	public final static String P_CLIENTID = "clientid";
	/** 
	 * Latitude of location.
	 */
	public final static String P_LATITUDE = "latitude";
	
	/** 
	 * Longitude of location.
	 */
	public final static String P_LONGITUDE = "longitude";

	/**
	 * Partner Client Id
	 */
	public final static String P_PARTNERCLIENTID = "partnerclient";
	
	/**
	 * Detail ID
	 */
	public final static String P_DETAIL_ID = "id";
	
	/**
	 * Detail Cooperation ID
	 */
	public final static String P_DETAIL_CID = "cid";
	
	/**
	 * Detail Type ID
	 */
	public final static String P_DETAIL_TYPE = "type";

}
