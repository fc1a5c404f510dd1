/*
 * Names the list servlet's path segment, parameter keys and request codes. The paging keys give a
 * start index and a result count.
 */
package com.melvitra.shared.preisjaeger.iface;

public interface IListServlet {
    
    public static final String SERVLET_URL = "listservlet";
    
    public static final String P_UAID = "uaid";
    public static final String P_UAID_TOKEN = "uaidtoken";
    
    public static final String P_REQUEST_TYPE = "request";
    
    /**
     * P_ITEM_PROV_ID is sent as "cid", the same string IInfoServlet uses for P_DETAIL_CID.
     */
    public static final String P_ITEM_PROV_ID = "cid";
    public static final String P_ITEM_ID = "id";
    
    // Paging variables
    public static final String P_PAGING_INDEX = "pagingindex";
    public static final String P_PAGING_RESULTS = "pagingresults";
    
    public static final String P_LOCFILTER = "locfilter";
    
    
    /**
     * The codes step by 100 from 100 to 400.
     */
    public static final int REQ_GET_DEAL_LIST = 100;
    public static final int REQ_GET_COMMENT_BY_DEAL = 200;
    public static final int REQ_GET_FAVORITE_LIST = 300;
    public static final int REQ_GET_PUSH_CATEGORIES = 400;

}
