/*
 * Declares the list servlet's path segment, two paging keys and four request codes. The codes step
 * by 100 from 100 to 400.
 */
package com.melvitra.shared.research.iface;

public interface IListServlet {
	// url
	public final static String SERVLET_URL			= "listservlet";
	
	// Basic-Request
	public final static String P_REQUEST_TYPE		= "request";
	
	// Parameter
	public final static String P_PAGING_INDEX		= "pagingindex";
	public final static String P_PAGING_RESULTS		= "pagingresults";
	
	public final static int REQ_GET_AGE_GROUPS			= 100;
	public final static int REQ_GET_RADIO_STATIONS 		= 200;
	public final static int REQ_GET_MUSIC_FILES 	= 300;
	public final static int REQ_GET_TUTORIAL 	= 400;
}
