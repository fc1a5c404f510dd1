/*
 * Defines the path segment, request parameter names and integer request codes for a handshake
 * servlet. Interface fields are implicitly public static final compile-time constants, so callers
 * inline the values and must be recompiled if any value changes.
 */
package com.melvitra.shared.preisjaeger.iface;

public interface IHandShakeServlet {
	// url
	public static final String SERVLET_URL = "handshakeservlet";
	
	// Basic-Request
	public static final String P_REQUEST_TYPE = "request";
	
	// Parameter
	public static final String P_PROTOCOL_VER = "protocol";
	public static final String P_VERSION = "version";
	public static final String P_PARTNERCLIENT_ID = "partnerclient";
	public static final String P_PLATFORM_ID = "platform";
	
	// authorisation
	public static final String P_CLIENT_AUTH = "clientauth";
	
	// binding parameter
	public static final String P_BIND_UAID = "uaid";
	public static final String P_BIND_TOKEN = "token";
	public static final String P_DEVICE_UDID = "udid";
	
	/**
	 * The four request codes are spaced ten apart, from 10 to 40, and are all distinct.
	 */
	public static final int REQ_DISPATCH 			= 10;
	public static final int REQ_REQUEST_UAID 		= 20;
	public static final int REQ_BIND_UAID 			= 30;
	public static final int REQ_FREE_UAID 			= 40;
	
}
