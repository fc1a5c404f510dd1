package com.melvitra.shared.clubTerminals.iface;

/**
 * Photo upload uses the same client, token and card keys as the interaction servlet.
 */
public interface IPhotoServlet {

    /**
     * REQ_PHOTO_UPLOAD is 0x64 = 100; length goes with the upload.
     */
    public static final String SERVLET_URL = "photoservlet";

    /* Request codes for given servlet */
    public static final int REQ_PHOTO_UPLOAD            = 0x64;

    /* Parameter names for given servlet */
    public static final String P_REQUEST_TYPE       = "request";	                // Keys: request
                                                                                    // Values: numeric
    public static final String P_CLIENTID           = "clientid";                    // Keys: clientid
                                                                                    // Values: numeric   
    public static final String P_AUTH_TOKEN         = "token";                      // Keys: token
                                                                                    // Values: STRING
    public static final String P_MEMBERCARDID       = "mcid";                       // Keys: mcid
                                                                                    // Values: numeric
    public static final String P_LENGTH             = "length";
}
