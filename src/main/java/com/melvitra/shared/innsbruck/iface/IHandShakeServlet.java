package com.melvitra.shared.innsbruck.iface;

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
	 * Codes step by 10 and must stay distinct within this servlet.
	 */
	public static final int REQ_REQUEST_UAID = 20;
	public static final int REQ_BIND_UAID = 30;
	/**
	 * Code 40 is declared here as in the haka and hotel copies.
	 */
	public static final int REQ_FREE_UAID = 40; // OPTIONAL FEATURE TO REMOVE ENTRIES FROM DB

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
	 * These keys match the other handshake interfaces. Client and server must agree on each
	 * spelling.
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
	 * The bind token key "token" is the same string this package's info and interaction servlets
	 * use for P_UAID_TOKEN.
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
	 * "partnerclient" is the same key the list servlet here calls P_PARTNERCLIENT.
	 */
	public static final String P_DEVICE_UDID = "udid";

	/*
	 * ---------------------------------------------------------------------
	 * end of support section
	 * ---------------------------------------------------------------------
	 */

}
