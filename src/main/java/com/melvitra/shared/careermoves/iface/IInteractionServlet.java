/*
 * Names the servlet path, the numeric request codes and the query parameter keys for job-alarm and
 * push-registration requests, with the request code itself sent under the request key.
 */
package com.melvitra.shared.careermoves.iface;

public interface IInteractionServlet {

	public static final String SERVLET_URL = "interactionservlet";

	/* Request codes for given servlet */
	public static final int REQ_JOB_ALARM_ADD         	= 0x64;
	/**
	 * Request codes step in hundreds: 100, 200, 500, 600 and 700. The values 600 and 700 are also
	 * used by REQ_GET_JOB_ALARM_LIST and REQ_GET_JOB_LIST in the career list servlet, so a code
	 * identifies a request only together with SERVLET_URL.
	 */
	public static final int REQ_JOB_ALARM_DEL         	= 0xc8;
    public static final int REQ_REGISTER_PUSH           = 0x01f4;
    public static final int REQ_REMOVE_PUSH             = 0x0258;
    public static final int REQ_JOBALARM_READ           = 0x02bc;

	/* Parameter names for given servlet */
	public static final String P_REQUEST_TYPE		= "request";	// Keys: request
																	// Values: numeric

    public static final String P_PROVID             = "provid";     // Keys: provid
                                                                    // Values: numeric
    
    public static final String P_UAID               = "uaid";       // Keys: uaid
                                                                    // Values: numeric
    
    public static final String P_PLATFORMID         = "platformid";       // Keys: platformid
                                                                    // Values: numeric
    public static final String P_UAID_TOKEN               = "uaid_token";       // Keys: uaid_token
                                                                    // Values: numeric
	
    public static final String P_PARTNERCLIENTID	= "partnerclient";

    public static final String P_ITEMID             = "id";

    public static final String P_JOB_ALARM_NAME     = "name";
	/**
	 * searchTerm and location are the same key strings the list servlet uses for its search. The
	 * alarm's own id goes under job_alarm_id rather than the id key of P_ITEMID.
	 */
	public static final String P_JOB_ALARM_SEARCH_TERM = "searchTerm";
	public static final String P_JOB_ALARM_LOCATION = "location";
	public static final String P_JOB_ALARM_CATEGORY_ID = "categoryId";
	public static final String P_JOB_ALARM_ID       = "job_alarm_id";
	
	public static final String P_REGISTRATION_TOKEN = "registration_token";

}
