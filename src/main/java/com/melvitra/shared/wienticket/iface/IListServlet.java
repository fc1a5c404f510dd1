package com.melvitra.shared.wienticket.iface;

/**
 * Request codes run from 100 to 1100 in steps of 100, with 700 declared after 800. They must stay
 * unique because they share the one "request" parameter.
 */
public interface IListServlet {
	
    /**
     * The token key is called P_TOKEN here, but it sends the same "token" name as P_UAID_TOKEN in
     * the other servlets. Location keys are "latitude" and "longitude".
     */
    public final static String SERVLET_URL = "listservlet";
    
    /**
     * Request type for ListServlet.
     */
    public final static String P_REQUEST_TYPE = "request";
    
    /**
     * multiple locations.
     */
    public final static String P_ALL = "all";
    
    /**
     * Latitude.
     */
    public final static String P_LATITUDE = "latitude";
    
    /**
     * Longitude.
     */
    public final static String P_LONGITUDE = "longitude";
    
    // events within given range with location (lat,long)
    public final static int REQ_GET_EVENTS = 100;
    
    // categories
    public final static int REQ_GET_CATEGORIES = 200;
    
    // highlights
    public final static int REQ_GET_HIGHTLIGHTS = 300;
    
    // videos
    public final static int REQ_GET_VIDEOS = 400;
    
    // photo albums
    public final static int REQ_GET_PHOTO_ALBUM = 500;
    
    // photos of album
    public final static int REQ_GET_PHOTOS = 600;
    
    // wienticket news
    public final static int REQ_GET_NEWS = 800;
    
    // wienticket booking offices
    public final static int REQ_GET_BOOKING_OFFICES = 700;
    
    // wienticket favorites
    public final static int REQ_GET_FAVORITE = 900;
    
    // Dates
    public final static int REQ_GET_DATES = 1000;

    // Coordinated Events
    public final static int REQ_GET_COORDINATED_EVENTS = 1100;
    
    /** 
     * Starting date.
     */
    public final static String P_STARTDATE = "startdate";
    
    /** 
     * Ending date.
     */
    public final static String P_ENDDATE = "enddate";
    
    /** 
     * Identifies the item.
     */
    public final static String P_ITEMID = "id";
    
    /**
     * Identifies the provider id of the item.
     */
    public final static String P_PROVID = "provid";

    /** 
     * Search string.
     */
    public final static String P_SEARCHTEXT = "searchtext";
    
    /** 
     * Identifies the Category.
     */
    public final static String P_CATEGORYID = "categoryid";
    
    /**
     * Paging index
     */
    public final static String P_PAGING_INDEX = "pagingindex"; 
    
    /**
     * Number of result
     */
    public final static String P_PAGING_RESULTS = "pagingresults";

    /**
     * User id.
     */
    public final static String P_UAID = "uaid";
    
    /**
     * Token
     */
	public final static String P_TOKEN = "token";
	 
    /**
     * Type ID
     */
    public final static String P_TYPEID = "typeid";    
}
