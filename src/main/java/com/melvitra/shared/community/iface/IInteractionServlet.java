/*
 * Lists the community interaction servlet's path, its ten request codes, the parameter keys they
 * use and the error codes it reports. Request codes run in steps of 100, from 100 to 1000.
 */
package com.melvitra.shared.community.iface;

public interface IInteractionServlet {

	public static final String SERVLET_URL 		= "interactionservlet";
	
	/* Request codes for given servlet */
	public static final int	REQ_CHECKIN	            = 0x64;
	public static final int REQ_ATTEND				= 0xc8;
	public static final int REQ_UNATTEND			= 0x012c;
	public static final int REQ_RATE_CONTENT		= 0x0190;
	public static final int REQ_LIKE_CONTENT		= 0x01f4;
	public static final int REQ_SET_PROFILE_PARAMS	= 0x0258;
	public static final int REQ_SSO_CONNECT			= 0x02bc;
	public static final int REQ_COUNT_GIFT			= 0x0320;
    public static final int REQ_REGISTER_PUSH       = 0x0384;
    public static final int REQ_REMOVE_PUSH         = 0x03e8;
    
    /* Parameter names for given servlet */
	public static final String P_REQUEST_TYPE		= "request";	// Keys: request
																	// Values: numeric
	public static final String P_ITEM_ID			= "id";			// Keys: id
																	// Values: numeric
	public static final String P_ITEM_PROV_ID		= "cid";		// Keys: cid
																	// Values: numeric
	public static final String P_ITEM_TYPE			= "type";		// Keys: type
																	// Values: int
	public static final String P_ITEM_VALUE			= "value";		// Keys: value
																	// Values: int
	public static final String P_ITEM_COMMUNITY_USER    	= "username";
	public static final String P_ITEM_COMMUNITY_PASSWORD 	= "password";
	public static final String P_ITEM_COMMUNITY_ID			= "communityid";
	
	public static final String P_PARTNERCLIENTID	= "partnerclient";

    /**
     * platformid here and platform_id in P_PLATFORM_ID are two distinct key strings, so swapping
     * these constants changes which key is sent.
     */
    public static final String P_PLATFORMID         = "platformid";

    public static final String P_REGISTRATION_TOKEN = "registration_token";
    
    public static final String P_PLATFORM_ID        = "platform_id";
    
    /* Error codes reported by this servlet */
	public static final int ERR_CHECKIN_RANGE					= 0x64;
	/**
	 * Error codes reuse the request-code numbers 100, 200, 300 and 400, so an error value cannot
	 * be told from a request value by number alone. The list is also not sorted: 210 and 250 are
	 * declared after 300.
	 */
	public static final int ERR_CHECKIN_TIME					= 0xc8;
	public static final int ERR_RATE_CONTENT_LIMIT_REACHED		= 0x012c;
	public static final int ERR_VOTE_TIME						= 0xd2;
	public static final int ERR_ALREADY_CHECKEDIN				= 0xfa;
	public static final int ERR_ATTEND_NOT_POSSIBLE 			= 0x0190;
	/**
	 * 501 and 502 sit just above REQ_LIKE_CONTENT at 500, in the same way that 701 and 702 sit
	 * above REQ_SSO_CONNECT and 801 sits above REQ_COUNT_GIFT.
	 */
	public static final int ERR_NOT_CONNECTED_TO_FACEBOOK		= 0x01f5;
	public static final int ERR_INVALID_FB_TOKEN 				= 0x01f6;
	public static final int ERR_SSO_CONNECT_COMMUNITY_UNKNOWN   = 0x02bd;
	public static final int ERR_SSO_CONNECT_CREDENTIALS_INCORRECT = 0x02be;
	public static final int ERR_UNAUTHORIZED_DEMO_USER			= 0x0321;
}
