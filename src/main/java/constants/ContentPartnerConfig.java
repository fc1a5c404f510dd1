/*
 * Maps each content partner to a fixed int id, exposed as static constants on a class that cannot
 * be instantiated. The ids are neither contiguous nor declared in ascending order: 32 and 31 come
 * after 101, and 5001 comes last. Code must therefore match exact values rather than rely on
 * ranges or order. Ids 4 and 5 equal CommunitySzene1ID and CommunityFacebookID in CommunityConfig.
 */
package constants;

public class ContentPartnerConfig {
	
	/**
	 * Melvitra data.
	 */
	public final static int CONTENT_PARTNER_MELVITRA_ID = 1;
	
	/**
	 * Symphony data
	 */
	public final static int CONTENT_PARTNER_SYMPHONY = 2;
	
	/**
	 * Szene1.
	 */
	public final static int CONTENT_PARTNER_SZENE1_ID = 4;
	
	/**
	 * Facebook.
	 */
	public final static int CONTENT_PARTNER_FACEBOOK_ID = 5;
	
	/**
	 * Doodle
	 */
	public final static int CONTENT_PARTNER_DOODLE = 6;
	
	/**
	 * mobiz media
	 */
	public final static int CONTENT_PARTNER_MOBIZ_ID = 7;
	
	/**
	 * orange (virtuelle visitenkarte)
	 */
	public final static int CONTENT_PARTNER_ORANGEAT_ID = 8;
	
	/**
	 * foursquare
	 */
	public final static int CONTENT_PARTNER_FOURSQUARE = 9;
	
	/**
	 * last fm music data
	 */
	public final static int CONTENT_PARTNER_LASTFM_ID = 10;
	
	/**
	 * Telering (Kinderhandy)
	 */
	public final static int CONTENT_PARTNER_TELERING_ID = 12;
	
	/**
	 * Wiesn app
	 */
	public final static int CONTENT_PARTNER_WIESN_APP_ID = 14;
	
	/**
	 * wienticket
	 */
	public final static int CONTENT_PARTNER_WIENTICKET = 50;
	
	/**
	 * schneereporter rosenheim
	 */
	public final static int CONTENT_PARTNER_ROSENHEIM_ID = 101;
	
	/**
	 * sparfreunde
	 */
	public static final int CONTENT_PARTNER_SPARFREUNDE = 32;
	
	/**
	 * preisjaeger
	 */
	public static final int CONTENT_PARTNER_PREISJAEGER = 31;

    //sony-fanta4
    public static final int CONTENT_PARTNER_SONY_FANTA4 = 5001;
	
	/**
	 * Private, so the constants can only be reached statically.
	 */
	private ContentPartnerConfig() {
	};
	
}
