/*
 * Holds the path segment, a single JSON-string key and one request code, 100, for saving
 * market-research data.
 */
package com.melvitra.shared.research.iface;

public interface IInteractionServlet {
	// url
	public final static String SERVLET_URL	    = "interactionservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE	= "request";
	
	// Parameter
	public final static String P_JSONSTRING		= "jsonstring";
	
	
	public final static int REQ_SAVE_MARKETRESEARCH			= 100;
}
