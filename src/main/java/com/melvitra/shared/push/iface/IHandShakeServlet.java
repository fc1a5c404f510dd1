/*
 * Defines a smaller handshake contract with a protocol, partner client and platform key and a
 * single dispatch code. It shares its simple name with the preisjaeger and radio versions, so a
 * class that uses two of them needs fully qualified names.
 */
package com.melvitra.shared.push.iface;

public interface IHandShakeServlet {
	// url
	public final static String SERVLET_URL			= "handshakeservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
	public final static String P_PROTOCOL_VER = "protocol";
	public final static String P_PARTNERCLIENT_ID = "partnerclient";
	public final static String P_PLATFORM_ID = "platform";
	
	
	public final static int REQ_DISPATCH 			= 10;
	
}
