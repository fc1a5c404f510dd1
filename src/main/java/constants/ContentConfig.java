package constants;

public class ContentConfig {

	/**
	 * Event.
	 */
	public static final int TYPE_EVENT = 100;
	
	/**
	 * Real estate.
	 */
	public static final int TYPE_REAL_ESTATE = 200;
	
	/**
	 * Classified ads.
	 */
	public static final int TYPE_CLASSIFIED_ADS = 300;
	
	/**
	 * Job ads.
	 */
	public static final int TYPE_JOB_ADS = 500;
	
	/**
	 * Coupon.
	 */
	public static final int TYPE_COUPON = 400;
	
	/**
	 * Info Object.
	 */
	public static final int TYPE_INFO = 600;
	
	// info objects
	public static final int TYPE_INFO_SHOP = 610;
	/**
	 * Info subtypes sit inside their parent's hundred: 610 to 630 under TYPE_INFO 600, just as the
	 * tent location 710 sits under TYPE_LOCATION 700.
	 */
	public static final int TYPE_INFO_CINEMA = 620;
	public static final int TYPE_INFO_SIMPLE_MAP = 630; 

	/**
	 * Location.
	 */
	public static final int TYPE_LOCATION = 700;
	
	// locations
	public static final int TYPE_LOCATION_TENT = 710;
	
	/**
	 * General rating.
	 */
	public static final int RATE_TYPE_GENERAL = 1;
	
	/**
	 * Country code for Austria
	 */
	public static final String COUNTRY_CODE_AT = "at";
	
}
