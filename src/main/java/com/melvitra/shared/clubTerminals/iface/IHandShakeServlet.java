/*
 * Holds the handshake servlet's path, its single request code 10, and the keys for platform,
 * protocol, version and partner client.
 */
package com.melvitra.shared.clubTerminals.iface;

public interface IHandShakeServlet {

    public static final String SERVLET_URL = "handshakeservlet";

    /* Request codes for given servlet */
    public static final int    REQ_DISPATCH          = 0x0a;

    public static final String P_REQUEST_TYPE        = "request";	                // Keys: request
                                                                                    // Values: numeric
    public static final String P_PLATFORM_ID         = "platform";
    
    /**
     * Protocol and version are sent under separate keys.
     */
    public static final String P_PROTOCOL_VER        = "protocol";
    
    public static final String P_VERSION            = "version";
    public static final String P_PARTNERCLIENT_ID    = "partnerclient";
}
