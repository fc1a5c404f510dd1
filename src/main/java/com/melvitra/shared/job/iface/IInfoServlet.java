package com.melvitra.shared.job.iface;

/**
 * Interface for the InfoServlet, holding needed constants for
 * parameters and more.
 * 
 */
public interface IInfoServlet {
	
	/**
	 * The URL of the servlet, under which it is permanently installed.
	 */
	public static final String SERVLET_URL = "infoservlet";
	
	/** Parameter for the dispatcher */
	public static final String P_REQUEST_TYPE = "request";
	
	/** Parameter to define the conversation ID */
	public static final String P_CONVERSATION_ID = "convid";
	
	/** The parameter identifying a detail by row-id */
	public static final String P_DETAIL_ID = "id";
	
	/** The parameter identifying a detail by comp-id */
	public static final String P_DETAIL_CID = "cid";
	
	/** The parameter identifying a detail by type */
	public static final String P_DETAIL_TYPE = "type";
	
	/** Parameter for longitude */
	public static final String P_LBS_LONGITUDE = "longitude";
	
	/** Parameter for lattitude */
	public static final String P_LBS_LATITUDE = "latitude";
		
	/** Constant for the request to get the details of an item */
	public static final int REQ_GET_DETAIL = 1;
	
}
