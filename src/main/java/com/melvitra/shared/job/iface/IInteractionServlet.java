package com.melvitra.shared.job.iface;

/**
 * Interface for the InteractionServlet, holding needed constants for
 * parameters and more.
 * 
 */
public interface IInteractionServlet {

	/**
	 * The URL of the servlet, under which it is permanently installed.
	 */
	public static final String SERVLET_URL = "interactionservlet";
	
	/** Parameter for the dispatcher */
	public static final String P_REQUEST_TYPE = "request";
	
	/** Parameter to define the User Account ID */
	public static final String P_UAID = "uaid";
	
	/** Parameter to define the token of the User Account ID */
	public static final String P_UAID_TOKEN = "uaid_token";
	
	/** Parameter to define the ID of the Job */
	public static final String P_JOB_ID = "job_id";
	
	/** Parameter to define the ID of the Company */
	public static final String P_COMPANY_ID = "company_id";
	
	/** Parameter to define the search-term of a job-alarm */
	public static final String P_JOB_ALARM_SEARCH_TERM = "searchTerm";
	
	/** Parameter to define the ID of a job-alarm */
	public static final String P_JOB_ALARM_ID = "job_alarm_id";
	
	/** Parameter to define the location of a job-alarm */
	public static final String P_JOB_ALARM_LOCATION = "location";
	
	/** Parameter to define the radius of a job-alarm */
	public static final String P_JOB_ALARM_LBS_RADIUS = "radius";
		
	/** Parameter to define the name or title of a job-alarm */
	public static final String P_JOB_ALARM_NAME = "name";
	
	/** Parameter to define the category ID of a job-alarm */
	public static final String P_JOB_ALARM_CATEGORY_ID = "categoryId";
	
	/** Parameter for longitude */
	public static final String P_JOB_ALARM_LBS_LONGITUDE = "longitude";
	
	/** Parameter for lattitude */
	public static final String P_JOB_ALARM_LBS_LATITUDE = "latitude";
	
	/** Parameter for client id */
	public static final String P_CLIENTID = "clientid";
	
	/** Parameter for platform id */
	public static final String P_PLATFORMID = "platformid";
	
	/** Parameter for the registration token */
	public static final String P_REGISTRATION_TOKEN = "registration_token";
	
	/** Parameter for favorites */
	public static final String P_FAVORITE_UAID = "fav_uaid";
	
	/** Parameter for favorites */
	public static final String P_FAVORITE_TOKEN = "fav_token";
	
	/** Parameter for favorites */
	public static final String P_FAVORITE_JOB_ID = "fav_job_id";
		
	/** Constant for adding/registering for a job-alarm */
	public static final int REQ_JOB_ALARM_ADD = 100;
	
	/** Constant for removing/unregistering for a job-alarm */
	public static final int REQ_JOB_ALARM_DEL = 200;
	
	/** Constant for adding a favorite */
	public static final int REQ_FAVORITE_ADD = 300;
	
	/** Constant for removing a favorite */
	public static final int REQ_FAVORITE_DEL = 400;
	
	/** Constant for registering device for push */
	public static final int REQ_REGISTER_PUSH = 500;
	
	/** Constant for removing device from push */
	public static final int REQ_REMOVE_PUSH = 600;
	
	/** Constant for reading a job-alarm */
	public static final int REQ_JOBALARM_READ = 700;
		
}
