/*
 * Defines the info servlet's path segment, its parameter keys and its one request code, 1. The
 * keys cover identity, language, item detail and position.
 */
package com.melvitra.shared.salzkammergut.iface;

public interface IInfoServlet {
	// url
	public final static String SERVLET_URL			= "infoservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
    public final static String  P_UAID						= "uaid";
	public final static String	P_CLIENTID					= "clientid";
	public final static String	P_LANGUAGE					= "lang";
	/**
	 * The UAID token travels as "token" here, whereas the preisjaeger interfaces use "uaidtoken".
	 */
	public final static String	P_UAID_TOKEN			    = "token";
	public final static String	P_PARTNERCLIENTID			= "partnerclient";
	public final static String	P_DETAIL_TYPE					= "type";
	public final static String	P_DETAIL_CID			    	= "cid";
	public final static String	P_DETAIL_ID					= "id";
	/**
	 * The position keys are the full words "latitude" and "longitude", while the list servlet in
	 * this package uses "lat" and "lng".
	 */
	public final static String	P_LATITUDE					= "latitude";
	public final static String	P_LONGITUDE					= "longitude";
	
	public final static int REQ_GET_DETAIL					= 1;
	
}
