/*
 * Holds the keys and the single request code for registering a push token. Its REQ_REGISTER_PUSH
 * value of 500 matches the radio and salzkammergut interfaces but not preisjaeger's.
 */
package com.melvitra.shared.push.iface;

public interface IInteractionServlet {
	// url
	public final static String SERVLET_URL			= "interactionservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
	public final static String P_PARTNERCLIENTID 			= "partnerclient";
	public final static String P_PLATFORMID 			= "platformid";
	public final static String P_REGISTRATION_TOKEN 			= "registration_token";
	
	
	public final static int REQ_REGISTER_PUSH 			= 500;
	
	
}
