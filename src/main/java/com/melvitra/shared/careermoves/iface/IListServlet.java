/*
 * Declares the list servlet's path, its request codes 600, 700 and 1000, and the keys for
 * searching, paging and sorting.
 */
package com.melvitra.shared.careermoves.iface;

public interface IListServlet {

	public static final String SERVLET_URL = "listservlet";

	/* Request codes for given servlet */
	public static final int	REQ_GET_JOB_ALARM_LIST  = 0x0258;
	public static final int	REQ_GET_JOB_LIST        = 0x02bc;
	public static final int REQ_GET_CATEGORIES      = 0x03e8;

	/* Parameter names for given servlet */
	public static final String P_REQUEST_TYPE		= "request";	// Keys: request
																	// Values: numeric
	public static final String P_UAID               = "uaid";       // Keys: uaid
                                                                    // Values: numeric
	
	public static final String P_UAID_TOKEN               = "uaid_token";       // Keys: uaid_token
                                                                    // Values: numeric

	public final static String P_SORT_CATEGORY      = "sortcategory";
	public final static String P_SEARCH_TERM        = "searchTerm";
	public final static String P_LOCATION           = "location";
	public final static String P_CATEGORY           = "category";
	/**
	 * Paging is expressed as a start index plus a result count, sent under these two keys.
	 */
	public final static String P_INDEX_START        = "index_start";
	public final static String P_INDEX_NUM_RESULTS  = "index_num_results";
	public final static String P_ITEM_ID            = "id";
	
	/**
	 * V_SORT_TIME is a String holding "2", so it can be passed directly as a parameter value
	 * without conversion.
	 */
	public final static String V_SORT_TIME			= "2";
	
}
