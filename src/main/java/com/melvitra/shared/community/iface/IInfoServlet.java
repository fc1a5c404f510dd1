package com.melvitra.shared.community.iface;

public interface IInfoServlet {

	public static final String SERVLET_URL = "infoservlet";

	/* Request codes for given servlet */
	public static final int	REQ_GET_DETAIL                 = 0x01;
	public static final int REQ_GET_CONVERSATION_PARTNER   = 0x64;

	/* Parameter names for given servlet */
	public static final String P_DETAIL_CID			= "cid";		// Keys: cid
																	// Values: numeric
	public static final String P_DETAIL_ID			= "id";			// Keys: id
																	// Values: numeric
	public static final String P_DETAIL_TYPE		= "type";		// Keys: type
																	// Values: int
	
	public static final String P_REQUEST_TYPE		= "request";	// Keys: request
																	// Values: numeric
	public static final String P_CONVERSATION_ID	= "convid";		// Keys: convid
																	// Values: numeric
}
