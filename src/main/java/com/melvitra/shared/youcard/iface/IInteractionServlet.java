package com.melvitra.shared.youcard.iface;

/**
 * Only one request code, 100, is defined here. The member code is sent under the name "code".
 */
public interface IInteractionServlet {
	
    public final static String SERVLET_URL = "interactionservlet";
	
	/**
	 * Request type for InteractionServlet.
	 */
	public final static String P_REQUEST_TYPE = "request";
	
	// details
	public final static int REQ_GET_CARD = 100;
	
	/**
	 * Member code. 
	 */
	public final static String P_MEMBERCODE = "code";
	
	/**
	 * Membercard id. 
	 */
	public final static String P_MEMBERCARD = "membercard";
	
	/**
	 * Device id.
	 */
	public final static String P_DEVICE_ID = "deviceid";
}
