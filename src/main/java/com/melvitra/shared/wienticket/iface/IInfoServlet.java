package com.melvitra.shared.wienticket.iface;

/**
 * Holds a subset of the tourist info servlet's parameters, with the same names and the same detail
 * request code 1.
 */
public interface IInfoServlet {
	
    public final static String SERVLET_URL = "infoservlet";
    
    /**
     * Request type for DetailServlet.
     */
    public final static String P_REQUEST_TYPE = "request";
    
    // details
    public final static int REQ_GET_DETAIL = 1;
    
    /**
     * User id.
     */
    public final static String P_UAID = "uaid";
    
    /**
     * User token.
     */
    public final static String P_UAID_TOKEN = "token";
    
    /**
     * Detail ID
     */
    public final static String P_DETAIL_ID = "id";
    
    /**
     * Detail Cooperation ID
     */
    public final static String P_DETAIL_CID = "cid";
    
    /**
     * Detail Type ID
     */
    public final static String P_DETAIL_TYPE = "type";

}
