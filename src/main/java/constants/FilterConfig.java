package constants;

/**
 * Filter ids are 1 for tours and 2 for events, and they must stay distinct.
 */
public class FilterConfig {
	
	/**
	 * Filter tours
	 */
	public static final int FILTER_TOURS = 1;
	
	/**
	 * Filter events
	 */
	public static final int FILTER_EVENT = 2;
	
}
