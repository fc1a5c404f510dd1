package com.melvitra.shared.job.iface;

/**
 * Interface for the HandShakeServlet, holding needed constants for
 * parameters and more.
 * 
 */
public interface IHandShakeServlet {
	
	/**
	 * The URL of the servlet, under which it is permanently installed.
	 */
	public static final String SERVLET_URL = "handshakeservlet";
	
	/** Parameter for dispatching the users, needs to be combined with {@link #REQ_DISPATCH} */
	public static final String P_REQUEST_TYPE = "request";

	/** Parameter for the users id */
	public static final String P_BIND_UAID = "uaid";
	
	/** Parameter for the users token, bound to his uaid */
	public static final String P_BIND_TOKEN = "token";
	
	/** Parameter for the device id */
	public static final String P_DEVICE_UDID = "udid";
	
	/** Parameter for application version */
	public static final String P_VERSION = "version";
	
	/** Parameter for protocol version */
	public static final String P_PROTOCOL_VER = "protocol";
	
	/** Parameter for model and platform information */
	public static final String P_PLATFORM_ID = "platform";
	
	/** Parameter for the partner client */
	public static final String P_PARTNERCLIENT_ID = "partnerclient";
		
	/** Constant for the dispatch request, combined with {@link #P_REQUEST_TYPE} */
	public static final int REQ_DISPATCH = 10;

	/** 
	 * Constant for the direct request of a UAID, should get assigned. Has to be combined
	 * with the parameter @see {@link #P_REQUEST_TYPE}
	 */
	public static final int REQ_REQUEST_UAID = 20;
	
	/**
	 * Constant for a user-specific binding from a UAID. Has to be combined
	 * with the parameter @see {@link #P_REQUEST_TYPE}
	 */
	public static final int REQ_BIND_UAID = 30;
	
	/**
	 * Constant for a user-specific removing of a UAID. Has to be combined
	 * with the parameter @see {@link #P_REQUEST_TYPE}
	 */
	public static final int REQ_FREE_UAID = 40;	
	
}
