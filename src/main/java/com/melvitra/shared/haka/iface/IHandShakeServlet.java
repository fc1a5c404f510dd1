package com.melvitra.shared.haka.iface;

/**
 * This interface gives the definitions for the HandShakeServlet.
 * 
 */
public interface IHandShakeServlet {

	/**
	 * 
	 * Servlet Interface description
	 * 
	 * 
	 * HandShakeServlet supports the following services
	 * 
	 * - Request UAID (Von dem Phone wird initial abgefragt ob es bereits eine
	 * UAID hat, wenn nicht wird sie dann geholt bei der Testversion und es[
	 * (if app is started for the first time) - Dispatch (Von dem Phone wird
	 * initial schon abgefragt ob die version ok ist* also ganz am anfang )
	 */

	/*
	 * ---------------------------------------------------------------------
	 * defines the request types for the handshakeservlet
	 * ---------------------------------------------------------------------
	 */

	public static final int REQ_DISPATCH = 10;
	/**
	 * Each request code is the value sent under P_REQUEST_TYPE and must stay distinct within this
	 * servlet. Codes step by 10, so 20 and 30 follow REQ_DISPATCH at 10.
	 */
	public static final int REQ_REQUEST_UAID = 20;
	public static final int REQ_BIND_UAID = 30;
	/**
	 * Code 40 also appears in the hotel and innsbruck handshake interfaces but not in the
	 * handshake package copy.
	 */
	public static final int REQ_FREE_UAID = 40; // OPTIONAL FEATURE TO REMOVE
												// ENTRIES FROM DB

	/*
	 * ---------------------------------------------------------------------
	 * begin of support section
	 * ---------------------------------------------------------------------
	 */

	/**
	 * defines servlet URL
	 */
	public static final String SERVLET_URL = "handshakeservlet";

	/**
	 * defines the paramter keys for request type
	 */
	public static final String P_PROTOCOL_VER = "protocol";
	/**
	 * These strings are the wire names of the request parameters. Client and server must use the
	 * same spelling.
	 */
	public static final String P_REQUEST_TYPE = "request";
	public static final String P_PLATFORM_ID = "platform";
	public static final String P_VERSION = "version";

	/*
	 * ---------------------------------------------------------------------
	 * -------------------------------- binds stgf token to uaid
	 * ---------------------------------------------------------------------
	 * --------------------------------
	 */
	public static final String P_BIND_UAID = "uaid";
	/**
	 * P_BIND_UAID uses the same key string "uaid" as P_UAID in the info, interaction and list
	 * servlets of this package.
	 */
	public static final String P_BIND_TOKEN = "token";

	/*
	 * ---------------------------------------------------------------------
	 * -------------------------------- registers a device to a client-partner
	 * application (optional)
	 * ---------------------------------------------------------------------
	 * --------------------------------
	 */

	public static final String P_PARTNERCLIENT_ID = "partnerclient";
	/**
	 * "partnerclient" is the same key the other servlets call P_PARTNERCLIENTID. Only the Java
	 * name differs.
	 */
	public static final String P_DEVICE_UDID = "udid";

	/*
	 * ---------------------------------------------------------------------
	 * end of support section
	 * ---------------------------------------------------------------------
	 */

}
