/*
 * Holds int codes that tell full-screen and banner ad types apart.
 */
package constants;

public class AdConfig {

	/**
	 * Full screen ads.
	 */
	public static final int AD_TYPE_FULLSCREEN = 1;
	
	public static final int AD_TYPE_BANNER = 2;
	
}
