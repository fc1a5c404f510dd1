package com.melvitra.shared.handshake.iface;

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
	 * Unlike the haka, hotel and innsbruck handshake interfaces, this one defines no code 40.
	 * Codes 10 to 30 have the same values as in those copies.
	 */
	public static final int REQ_REQUEST_UAID = 20;
	public static final int REQ_BIND_UAID = 30;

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
	 * The wire names here match the other handshake interfaces. Renaming one breaks clients that
	 * still send the old key.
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
	 * The bind value is sent under "token". The innsbruck info and interaction servlets use the
	 * same string for their UAID token.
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
	 * The "partnerclient" key is shared with P_PARTNERCLIENTID of the other servlets.
	 */
	public static final String P_DEVICE_UDID = "udid";

	/*
	 * ---------------------------------------------------------------------
	 * end of support section
	 * ---------------------------------------------------------------------
	 */

}
