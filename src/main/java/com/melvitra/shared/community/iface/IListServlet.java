package com.melvitra.shared.community.iface;

/**
 * List request codes and the paging keys shared by all list requests.
 */
public interface IListServlet {

	public static final String SERVLET_URL 		= "listservlet";
	
	/* Request codes for given servlet */
	public static final int	REQ_SPECIAL_LIST 	    = 0xc8;
	/**
	 * Codes step by 100: 0x012c = 300 through 0x044c = 1100.
	 */
	public static final int REQ_PHOTO_ALBUM_LIST	= 0x012c;
	public static final int REQ_PHOTO_LIST			= 0x0190;
	public static final int REQ_TEAMMEMBER_LIST		= 0x01f4;
	public static final int REQ_CLUB_FLOOR_LIST		= 0x0258;
	public static final int REQ_EVENTS_LIST			= 0x02bc;
	/**
	 * 0x64 = 100 is the lowest code although it is listed here.
	 */
	public static final int REQ_VIDEO_LIST			= 0x64;
	public static final int REQ_WALL_URLS			= 0x0320;
	public static final int REQ_EVENT_ATTENDEES		= 0x0384;
	public static final int REQ_TENT_ATTENDEES		= 0x044c;
	/**
	 * 0x03e8 = 1000 sits between the attendee codes 900 and 1100.
	 */
	public static final int REQ_NEWS_LIST           = 0x03e8;
	
	/* Parameter names for given servlet */
	public static final String P_REQUEST_TYPE		= "request";	// Keys: request
																	// Values: numeric
	public static final String P_ITEM_PROV_ID		= "cid";		// Keys: cid
																	// Values: numeric
	public static final String P_ITEM_ID			= "id";			// Keys: id
																	// Values: numeric
	public static final String P_ITEM_SOURCE_TYPE	= "stype";		// Keys: stype
																	// Values: numeric
	public static final String P_INDEX_START		= "index_start"; 
	/**
	 * Sent with index_start to page through a list.
	 */
	public static final String P_INDEX_NUM_RESULTS	= "index_num_results";
}
