package com.melvitra.shared.job.iface;

/**
 * Interface for the ListServlet within the JobProject, holding needed constants for
 * parameters and more.
 * 
 */
public interface IListServlet {
	/**
	 * The name of the servlet url under which to reach the ListServlet.
	 */
	public static final String SERVLET_URL = "listservlet";
	
	/** Parameter for dispatching the users, needs to be combined with one of the REQ_ constants */
	public static final String P_REQUEST_TYPE = "request";
	
	/** Parameter for the user-id */
	public static final String P_UAID = "uaid";
	
	/** Parameter for the user-token for the uaid */
	public static final String P_UAID_TOKEN = "uaid_token";
	
	/** Parameter for the paging in combination with @see {@link #P_INDEX_START} */
	public static final String P_INDEX_NUM_RESULTS = "index_num_results";
	
	/** Parameter for the start-index for the paging, combined with @see {@link #P_INDEX_NUM_RESULTS} */
	public static final String P_INDEX_START = "index_start";
	
	/** Parameter for the search term if any */
	public static final String P_SEARCH_TERM = "searchTerm";
	
	/** Parameter for the category if any */
	public static final String P_CATEGORY = "category";
	
	/** Parameter for the sort of categories if any */
	public static final String P_SORT_CATEGORY = "sortcategory";
	
	/** Parameter for the location if any */
	public static final String P_LOCATION = "location";
	
	/** Parameter for the company id if any */
	public static final String P_COMPANY_ID = "companyId";
	
	/** Parameter for the location radius if any */
	public static final String P_LOCATION_RADIUS = "locationRadius";
	
	/** Parameter for the LBS coordinate if any */
	public static final String P_LBS_LONGITUDE = "longitude";
	
	/** Parameter for the LBS coordinate if any */
	public static final String P_LBS_LATITUDE = "latitude";
	
	/** Parameter for the item id if any */
	public static final String P_ITEM_ID = "id";
	
	/** Request for jobsearch query */
	public static final int REQ_GET_JOB_LIST = 700;
	
	/** Request for the job-alarms */
	public static final int REQ_GET_JOB_ALARM_LIST = 600;
	
	/** Request for the detail of the jobs */
	public static final int REQ_JOB_DETAIL = 200;
	
	/** Request for the news */
	public static final int REQ_GET_NEWS = 300;
	
	/** Request for the list of companies */
	public static final int REQ_GET_COMPANY_LIST = 400;
	
	/** Request for a company by its id */
	public static final int REQ_GET_COMPANY_BY_ID = 500;
	
	/** Request for the list of branches */
	public static final int REQ_GET_BRANCH_LIST = 800;
	
	/** Request for the favorites */
	public static final int REQ_GET_FAVORITES = 900;
	
	/** Request for the categories */
	public static final int REQ_GET_CATEGORIES = 1000;
	
	/** Sort-parameter to sort items by time */
	public static final String V_SORT_TIME = "2";
	
	/** Sort-parameter to sort items by distance */
	public static final String V_SORT_DISTANCE = "1";

}
