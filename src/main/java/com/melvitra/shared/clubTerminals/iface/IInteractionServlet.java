package com.melvitra.shared.clubTerminals.iface;

/**
 * Request and error codes here are separate number spaces: 0x64 is both REQ_CHECK_MCID and
 * ERR_SSO_CONNECT_NEEDED.
 */
public interface IInteractionServlet {

    public static final String SERVLET_URL = "interactionservlet";

    /* Request codes for given servlet */
    public static final int REQ_CHECK_MCID              = 0x64;
    /**
     * 0xc8 = 200.
     */
    public static final int REQ_SAVE_SSO_CREDENTIALS    = 0xc8;

    /* Parameter names for given servlet */
    
    public static final String P_REQUEST_TYPE       = "request";	                // Keys: request                                                                // Values: numeric
    /**
     * clientid, token and mcid are the same three keys the photo servlet takes.
     */
    public static final String P_CLIENTID           = "clientid";                    // Keys: clientid
                                                                                    // Values: numeric       
    public static final String P_AUTH_TOKEN         = "token";                      // Keys: token
                                                                                    // Values: STRING
    public static final String P_MEMBERCARDID       = "mcid";                       // Keys: mcid
                                                                                    // Values: numeric

    public static final String P_SSO_USERID         = "ssouserid";                  // Keys: ssouserid
                                                                                    // Values: String

    public static final String P_SSO_TOKEN          = "ssotoken";      // Keys: ssotoken
                                                                                    // Values: String
    
    /* Error codes reported by this servlet */
    public static final int ERR_SSO_CONNECT_NEEDED  = 0x64;
    /**
     * 0xc8 = 200, 0x12c = 300.
     */
    public static final int ERR_INVALID_CARD_TYPE   = 0xc8;
    public static final int ERR_OUT_OF_ORDER        = 0x12c;
}
