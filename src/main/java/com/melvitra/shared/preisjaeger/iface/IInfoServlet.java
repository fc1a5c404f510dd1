/*
 * Holds the info servlet's path segment, its parameter keys and two request codes. The detail keys
 * are the plain strings "type", "cid" and "id".
 */
package com.melvitra.shared.preisjaeger.iface;

public interface IInfoServlet {
    
    public static final String SERVLET_URL = "infoservlet";
    
    public static final String P_UAID = "uaid";
    public static final String P_UAID_TOKEN = "uaidtoken";
    
    public static final String P_PARTNERCLIENTID = "partnerclient";
    
    public static final String P_REQUEST_TYPE = "request";
    
    public static final String P_DETAIL_TYPE = "type";
    public static final String P_DETAIL_CID = "cid";
    public static final String P_DETAIL_ID = "id";
    
    /**
     * The two codes, 1 and 2, are distinct.
     */
    public static final int REQ_GET_DETAIL = 1;
    public static final int REQ_GET_CONFIGURATION = 2;

}
