package com.melvitra.shared.tourist.iface;

/**
 * Request codes are grouped in hundreds but are not declared in numeric order. Every value must
 * stay unique within this interface, because all of them travel in the single "request" parameter.
 */
public interface IListServlet {

	/**
	 * The item keys reuse "id" and "cid", the same names the tourist info servlet uses for
	 * P_DETAIL_ID and P_DETAIL_CID. The location keys differ, though ("lat" and "lng" here), so a
	 * client has to take each name from the interface of the servlet it calls.
	 */
	public final static String SERVLET_URL = "listservlet";

    /**
     * Request type for ListServlet. 
     */
	public final static String P_REQUEST_TYPE = "request";

    /** 
     * Language.
     */
	public final static String P_LANGUAGE = "lang";

    /** 
     * Starting date. 
     */
	public final static String P_STARTDATE = "startdate";

    /** 
     * Ending date. 
     */
	public final static String P_ENDDATE = "enddate";

    /** 
     * Latitude.
     */
	public final static String P_LATITUDE = "lat";

    /** 
     * Longitude. 
     */
	public final static String P_LONGITUDE = "lng";

    /** 
     * Category.
     */
	public final static String P_CATEGORY = "category";

	/**
	 * area.
	 */
	public final static String P_AREA = "area";
	
    /** 
     * Place. 
     */
	public final static String P_PLACE = "place";

    /**
     * Type. 
     */
	public final static String P_TYPE = "type";
	
    /** 
     * Stars. 
     */
	public final static String P_STARS = "stars";

	/** 
     * Difficulty. 
     */
	public final static String P_DIFFICULTY = "difficulty";
	
	/** 
     * Buggy capability. 
     */
	public final static String P_BUGGY_CAP = "buggy_capability";
	
    /** 
     * Identifies the client application. 
     */
	public final static String P_CLIENTID = "clientid";

    /** 
     * Identifies the item. 
     */
	public final static String P_ITEM_ID = "id";
	
	/**
	 * Identifies the provider id of the item.
	 */
	public final static String P_ITEM_PROV_ID = "cid";

    /** 
     * Identifies the filter. 
     */
	public final static String P_FILTER_ID = "filterid";

    /** 
     * User id. 
     */
	public final static String P_UAID = "uaid";
	
	/** 
     * User token. 
     */
	public final static String P_UAID_TOKEN = "token";

    /** 
     * Region id. 
     */
	public final static String P_REGIONID = "regionid";

	/**
	 * Paging index
	 */
	public final static String P_PAGING_INDEX = "pagingindex"; 
	
	/**
	 * Number of result
	 */
	public final static String P_PAGING_RESULTS = "pagingresults";
	
	/**
	 * Search text
	 */
	public final static String P_SEARCHTEXT = "searchtext";
	
	// event list
	public final static int REQ_GET_EVENT_LIST = 1100;
	
	// restaurant list
	public final static int REQ_GET_RESTAURANT_LIST = 1000;

	// get hotel list
	public final static int REQ_GET_HOTEL_LIST = 700;

	// get image list by id
	public final static int REQ_GET_IMAGE_LIST_BY_ID = 800;
	
	// get sightseeing list
	public final static int REQ_GET_SIGHTSEEING_LIST = 2100;

	// get hiking trail list
	public final static int REQ_GET_HIKING_TRAIL_LIST = 2200;
	
	// get biking trail list
	public final static int REQ_GET_BIKING_TRAIL_LIST = 2300;
	
	// get hiring list (bikes)
	public final static int REQ_GET_HIRING_LIST = 2400;
}
