package com.melvitra.shared.careermoves.iface;

/**
 * Request codes and parameter keys this client sends to the info servlet; keys are matched exactly
 * as written.
 */
public interface IInfoServlet {

	public static final String SERVLET_URL = "infoservlet";

	/* Request codes for given servlet */
	public static final int	REQ_GET_DETAIL          = 0x01;

	/* Parameter names for given servlet */
	public static final String P_PARTNERCLIENTID	= "partnerclient";

	/**
	 * cid, id and type are sent together to pick one detail.
	 */
	public static final String P_DETAIL_CID         = "cid";        // Keys: cid
                                                                    // Values: numeric
	public static final String P_DETAIL_ID			= "id";			// Keys: id
																	// Values: numeric
	public static final String P_DETAIL_TYPE		= "type";		// Keys: type
																	// Values: int
}
