/*
 * Constants for the handshake servlet: its URL segment, the parameter keys, and four request codes
 * spaced ten apart.
 */
package com.melvitra.shared.itourism.iface;

public interface IHandShakeServlet 
{
	public static final String SERVLET_URL = "handshakeservlet";
    public final static String P_REQUEST_TYPE = "request";
    public final static String P_PARTNERCLIENT_ID = "partnerclient";
    public final static String P_DEVICE_UDID   = "udid";
    public final static String P_PLATFORM_ID   = "platform";
    public final static String P_VERSION       = "version";
    public final static String P_BIND_UAID     = "uaid";
    public final static String P_BIND_TOKEN    = "token";
    public final static String P_PROTOCOL_VER  = "protocol";
    /**
     * The request codes 10, 20, 30 and 40 are distinct, so a new code must not reuse any of them.
     */
    public final static int REQ_DISPATCH       = 10;
    public final static int REQ_REQUEST_UAID   = 20;
    public final static int REQ_BIND_UAID      = 30;
    public final static int REQ_FREE_UAID    = 40;
}
