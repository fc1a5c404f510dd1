/*
 * Declares only constants: the servlet path "handshakeservlet", string names of request
 * parameters, and integer request-type codes. Its binding keys are "uaid" and "token", whereas the
 * info, interaction and list interfaces name the token "uaid_token".
 */
package com.melvitra.shared.general.iface;

public interface IHandShakeServlet {

	public static final String SERVLET_URL = "handshakeservlet";

	public static final String P_REQUEST_TYPE 		= "request";
	public static final String P_PARTNERCLIENT_ID	= "partnerclient";
	public static final String P_VERSION			= "version";
	public static final String P_PLATFORM_ID		= "platform";
	public static final String P_PROTOCOL_VER		= "protocol";
	
	public static final String P_DEVICE_UDID 		= "udid";
	public static final String P_BIND_UAID			= "uaid";
	public static final String P_BIND_TOKEN			= "token";

	
	/**
	 * Request codes run from 10 to 40 in steps of ten and are unique only within this interface.
	 */
	public static final int REQ_DISPATCH		= 10;

	public static final int REQ_REQUEST_UAID 	= 20;
	public static final int REQ_BIND_UAID		= 30;
	public static final int REQ_FREE_UAID		= 40;

}
