/*
 * Declares the list servlet's path segment, its many filter and paging keys, and about thirty
 * request codes. The keys cover date ranges, categories, stars, place, region, language, position,
 * search text and tour attributes such as length, duration and difficulty. The codes pick which
 * list is returned, and a group of lists comes in pairs of a base code and a sublist code. Because
 * the values are compile-time constants, a renumbered code changes behaviour only in code compiled
 * against the new value.
 */
package com.melvitra.shared.salzkammergut.iface;

public interface IListServlet {
	// url
	public final static String SERVLET_URL			= "listservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter - Request
	public final static String P_UAID					= "uaid";
	/**
	 * Here, too, the UAID token key is "token" rather than "uaidtoken".
	 */
	public final static String P_UAID_TOKEN			    = "token";
	
    public final static String  P_STARTDATE                 = "startdate";
    public final static String  P_ENDDATE                 = "enddate";
	public final static String  P_CATEGORY                 = "category";
	public final static String  P_STARS                 = "stars";
	public final static String  P_PLACE                 = "place";
	
	public final static String P_PARTNERCLIENTID		= "partnerclient";
    public final static String P_LANGUAGE               = "lang";
    public final static String P_REGIONID               = "regionid";
	public final static String P_PLATFORMID				= "platformid";
    public final static String P_PAGING_INDEX           = "pagingindex";
    public final static String P_PAGING_RESULTS         = "pagingresults";
	public final static String P_ITEM_ID			 	= "id";
	public final static String P_ITEM_PROV_ID			= "cid";
    public final static String P_TYPE                   = "type";
    /**
     * The short "lat" and "lng" keys differ from the "latitude" and "longitude" used by
     * IInfoServlet in this package, so code that builds both requests must use each interface's
     * own constant.
     */
    public final static String P_LATITUDE               = "lat";
    public final static String P_LONGITUDE              = "lng";
    public final static String P_SEARCHTEXT             = "searchtext";
    public final static String P_FILTER_ID              = "filterid";
    public final static String P_AREA                   = "area";
	
	/**
	 * The tour filters come as minimum and maximum pairs for length and duration, plus difficulty
	 * and a buggy-capability key.
	 */
	public final static String P_BUGGY_CAP				= "buggy_capability";
	public final static String P_MIN_LENGTH				= "min_length";
	public final static String P_MAX_LENGTH				= "max_length";
	public final static String P_DIFFICULTY				= "difficulty";
	public final static String P_MIN_DURATION			= "min_duration";
	public final static String P_MAX_DURATION			= "max_duration";
	
	
	/**
	 * Where a list has a sublist, the sublist code is the base code plus 50. Examples are region
	 * at 600 and 650, hotel at 700 and 750, and restaurant at 1000 and 1050.
	 */
	public final static int REQ_GET_SEASONS						= 100;
	public final static int REQ_GET_THEMES						= 200;
	public final static int REQ_GET_CHILD_THEMES				= 300;
	public final static int REQ_GET_SUB_THEME_LIST			    = 400;
	public final static int REQ_GET_PACKAGE_LIST				= 500;
	public final static int REQ_GET_REGION_LIST					= 600;
	public final static int REQ_GET_REGION_SUBLIST				= 650;
	public final static int REQ_GET_HOTEL_LIST					= 700;
	public final static int REQ_GET_HOTEL_SUBLIST				= 750;
	public final static int REQ_GET_IMAGE_LIST_BY_ID			= 800;
    /**
     * The two search variants differ by 10, at 900 and 910.
     */
    public final static int REQ_GET_SEARCH_WEBPAGE	            = 900;
    public final static int REQ_GET_SEARCH_APP	                = 910;
    public final static int REQ_GET_RESTAURANT_LIST	            = 1000;
    public final static int REQ_GET_RESTAURANT_SUBLIST	        = 1050;
    public final static int REQ_GET_EVENT_LIST	                = 1100;
    public final static int REQ_GET_EVENT_SUBLIST	            = 1150;
    public final static int REQ_GET_FAVORITE_LIST	            = 1200;
	
	/**
	 * From here on, the declaration order does not follow value order: 1500, 1550, 1400, 1300 and
	 * 2200 come first, then the 2100 to 1600 block. Across the whole interface every code is
	 * distinct, and 2200 is the highest.
	 */
	public final static int REQ_EXPLORE      	                = 1500;
	public final static int REQ_EXPLORE_CATEGORIES	            = 1550;
    public final static int REQ_INSPIRE      	                = 1400;
    public final static int REQ_GET_NEAR_BY	                    = 1300;
    public final static int REQ_GET_IN_APP_PURCHASE_IDENT_LIST  = 2200;
    
	public final static int REQ_GET_SIGHTSEEING_LIST	        = 2100;
	public final static int REQ_GET_TOURIST_INFORMATION_LIST	= 2000;
	public final static int REQ_GET_ADVENTURE_LIST	            = 1800;
	public final static int REQ_GET_WEBCAMS_LIST	            = 1900;
	/**
	 * Infrastructure and shopping follow the same base-plus-50 sublist rule, at 1600 and 1650 and
	 * at 1700 and 1750.
	 */
	public final static int REQ_GET_INFRASTRUCUTRE_LIST  	    = 1600;
	public final static int REQ_GET_INFRASTRUCUTRE_SUBLIST  	= 1650;
	public final static int REQ_GET_SHOPPING_LIST  	            = 1700;
	public final static int REQ_GET_SHOPPING_SUBLIST  	        = 1750;
	
}
