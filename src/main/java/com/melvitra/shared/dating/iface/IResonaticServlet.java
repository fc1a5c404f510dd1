/*
 * Holds the constants shared by the servlet and its clients: the servlet path and redirect page,
 * request type codes, error codes, request parameter names and client type values. Interface
 * fields are implicitly public static final, so every class that implements or references this
 * interface reads the same values.
 */
package com.melvitra.shared.dating.iface;

public interface IResonaticServlet {

	// Servlet Info
	public String SERVLET_URL = "resonaticservlet";
	public String REDIRECT_URL = "redirect.htm";

	// Request Types
	public int REQ_ADD_USER = 100;
	public int REQ_UPDATE_USER = 200;
	public int REQ_ANALYSIS = 300;
	public int REQ_DECLINE_MATCHING_REQUEST = 400;
	public int REQ_WEB_INIT = 900;
	public int REQ_WEB_PAGE_RESULTS = 911;
	public int REQ_WEB_PAGE_DATA = 912;
	public int REQ_WEB_PAGE_INVITE = 913;
	public int REQ_WEB_FB_REQUEST_IDS_SAVE = 921;
	public int REQ_WEB_FB_REQUEST_IDS_VALIDATE = 922;
	public int REQ_WEB_RESULT_DETAIL = 931;

	// Error Codes
	public int ERR_REQUIRED_PARAMETER_MISSING = 100;
	public int ERR_USER_ID_NOT_EXISTING = 200;
	public int ERR_WRONG_DATA_FORMAT = 300;
	
	// Parameter Types
	public String P_REQUEST_TYPE = "request";
	public String P_RESULT_ID = "result_id";
	public String P_ITEM_PROV_ID = "cid";
	public String P_USER_ID = "user_id";
	public String P_FB_ID = "fb_id";
	public String P_FB_TOKEN = "fb_sig_session_key";
	public String P_FB_REQUEST_IDS = "request_ids";
	public String P_A_USER_ID = "a_id";
	public String P_B_USER_ID = "b_id";
	public String P_NAME = "name";
	public String P_EMAIL = "mail";
	public String P_BIRTHDAY = "birthday";
	public String P_MOTHER_BIRTHDAY = "mother_birthday";
	public String P_GRANDMOTHER_POSITION = "grandmother_position";
	public String P_MOTHER_POSITION = "mother_position";
	public String P_CLIENT_TYPE = "client_type";
	
	// Parameter Values
	public int V_CLIENT_TYPE_WEB_RESONATIC = 101;
	public int V_CLIENT_TYPE_WEB_RADIO_NRG = 102;
	public int V_CLIENT_TYPE_MOBILE_ANDROID = 201;
	public int V_CLIENT_TYPE_MOBILE_IOS = 202;
}
