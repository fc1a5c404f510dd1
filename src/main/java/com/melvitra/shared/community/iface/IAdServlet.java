package com.melvitra.shared.community.iface;

/**
 * Ad request keys; constant names differ from the keys sent.
 */
public interface IAdServlet {

	public static final String SERVLET_URL 	= "adservlet";

	/* Request codes for given servlet */
	public static final int	REQ_IQMOBILE_AD 	= 0x01;
	
	/* Parameter names for given servlet */
	public static final String P_AD_PARTNERCLIENTID	= "partnerClientID";
	/**
	 * The key on the wire is "ads_reg_number", whatever the constant name says.
	 */
	public static final String P_AD_TYPE			= "ads_reg_number";
	public static final String P_AD_DEVICE_CLASS	= "dg";
	public static final String P_REQUEST_TYPE		= "request";	// Keys: request
																	// Values: numeric
}
