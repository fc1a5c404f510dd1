/*
 * Declares the handshake servlet's path segment, its parameter keys and four request codes. The
 * keys and code values match the preisjaeger IHandShakeServlet exactly. The only difference is
 * that this version lacks P_CLIENT_AUTH, so the two interfaces can be swapped only where the
 * client-auth key is not needed.
 */
package com.melvitra.shared.radio.iface;

public interface IHandShakeServlet {
	// url
	public final static String SERVLET_URL			= "handshakeservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
	public final static String P_PROTOCOL_VER = "protocol";
	public final static String P_VERSION = "version";
	public final static String P_PARTNERCLIENT_ID = "partnerclient";
	public final static String P_PLATFORM_ID = "platform";
	
	// binding parameter
	public final static String P_BIND_UAID = "uaid";
	public final static String P_BIND_TOKEN = "token";
	public final static String P_DEVICE_UDID = "udid";
	
	/**
	 * Codes 10 to 40 are spaced ten apart.
	 */
	public final static int REQ_DISPATCH 			= 10;
	public final static int REQ_REQUEST_UAID 		= 20;
	public final static int REQ_BIND_UAID 			= 30;
	public final static int REQ_FREE_UAID 			= 40;
	
}
