package constants;

/**
 * This class holds constants for subelements 
 * that can be used within a product line or app
 * 
 */
public final class SubElementConfig {
	
	// list element like TicketTip 
	public static final int LIST_ELEMENT	 	= 1;

	// webview to be opened
	public static final int WEBVIEW_ELEMENT		= 2;

	// detail element
	public static final int DETAIL_ELEMENT	 	= 0;

}
