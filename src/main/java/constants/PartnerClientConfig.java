/*
 * Holds the integer IDs that tell partner clients apart, plus four static predicates that sort an
 * ID into a category by its numeric range alone. The predicates test ranges and never read the
 * constants, so any ID inside a range is classified by that range, whatever group comment it sits
 * under. A new ID placed inside a range is picked up without touching the methods. The class holds
 * only statics and cannot be instantiated.
 */
package constants;

public class PartnerClientConfig {

	/**
	 * Private so that the class is used only through its static members.
	 */
	private PartnerClientConfig() {}

	// Festival
	public static final int PARTNER_CLIENT_ROSENHEIM						= 101;

	/**
	 * The values 50, 60 and 70 are also keys that ServerTypeConfig.getServerTypeByPartnerClientID
	 * maps to a server type.
	 */
	public static final int PARTNER_CLIENT_WIENTICKET						= 50;

	public static final int PARTNER_CLIENT_SALZKAMMERGUT					= 60;

	public static final int PARTNER_CLIENT_TOURIST_ENNS						= 70;
	
	// Clubs
	public static final int PARTNER_CLIENT_CLUB_EMPIRE_ST_MARTIN			= 100001;
	public static final int PARTNER_CLIENT_CLUB_EVERS						= 100002;
	public static final int PARTNER_CLIENT_CLUB_ROX_LINZ					= 100003;
	public static final int PARTNER_CLIENT_CLUB_LUSTHOUSE_HAAG				= 100004;
	public static final int PARTNER_CLIENT_CLUB_ICLUB_GRAZ					= 100201;
	public static final int PARTNER_CLIENT_CLUB_ICLUB_LEIBNITZ				= 100202;
	public static final int PARTNER_CLIENT_CARLOVERS						= 400201;
	public static final int PARTNER_CLIENT_CLUB_FAR_OUT_BIELEFELD			= 100301;
	public static final int PARTNER_CLIENT_CLUB_POSTHOF_LINZ				= 100401;
	public static final int PARTNER_CLIENT_CLUB_POSTHOF_LINZ_2				= 100402;
	
	public static final int PARTNER_CLIENT_CLUB_NACHTWERFT					= 100501;
	public static final int PARTNER_CLIENT_CLUB_K3_WIEN						= 100503;
	public static final int PARTNER_CLIENT_CLUB_K3_LINZ						= 100504;
	public static final int PARTNER_CLIENT_CLUB_EMPIRE_WIEN					= 100502;
	public static final int PARTNER_CLIENT_CLUB_DISCO_BALI					= 100701;
	public static final int PARTNER_CLIENT_CLUB_EXTRA_NACHTLEBEN			= 100702;
	public static final int PARTNER_CLIENT_CLUB_COUTURE						= 100801;
	public static final int PARTNER_CLIENT_CLUB_C4_DANCECLUB				= 100901;
	
	/**
	 * The consecutive values 100101 through 100111 all lie in the 100000..199999 band, so
	 * isClubBarClient(100110) returns true.
	 */
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_GRAZ				= 100101;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_LIEZEN				= 100102;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_BAERNBACH			= 100103;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_KLAGENFURT			= 100104;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_NIKLASDORF			= 100105;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_BABYO				= 100106;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_GRANITZER			= 100107;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_TOLLHAUS_WEIZ		= 100108;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_TOLLHAUS_NEUMARKT	= 100109;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_MAUSEFALLE_GRAZ	= 100110;
	public static final int PARTNER_CLIENT_CLUB_BOLLWERK_ALMRAUSCH_WEIZ		= 100111;

	public static final int PARTNER_CLIENT_CLUB_MAUSEFALLE_SCHWEIZ			= 101001;
	public static final int PARTNER_CLIENT_CLUB_OUTBACK_ROADHOUSE			= 102001;
	public static final int PARTNER_CLIENT_CLUB_FORSTERALM_CLUBBING			= 103001;
	public static final int PARTNER_CLIENT_CLUB_FUN_RELOADED				= 104001;
	
	/**
	 * Declaration order differs from numeric order here, since 100607 comes before 100606; each
	 * client is identified by its value, not by its position.
	 */
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE_FIFTY_FIFTY		= 100601;
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE_BEL_WEIBERN		= 100602;
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE_ISOLA_BELLA		= 100603;
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE_KKDU				= 100604;
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE_SUGAR_FREE		= 100605;
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE_SUGAR_FREE_SATTLEDT = 100607;
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE_WATERGATE		= 100606;
	public static final int PARTNER_CLIENT_CLUB_LOKALRUNDE					= 100608;
	
	// Hotels
	public static final int PARTNER_CLIENT_HOTEL_TEST						= 200000;
	/**
	 * Hotel IDs start one above 200000 because isHotelClient uses strict bounds: 200001 passes,
	 * while 200000 on the line above returns false.
	 */
	public static final int PARTNER_CLIENT_HOTEL_MUEHLDORF					= 200001;
	public static final int PARTNER_CLIENT_HOTEL_ALMESBERGER				= 200101;
	public static final int PARTNER_CLIENT_HOTEL_INNSHOLZ					= 200102;
	public static final int PARTNER_CLIENT_HOTEL_CHRISTKINDLWIRT			= 200201;
	public static final int PARTNER_CLIENT_HOTEL_GUGLWALD					= 200301;
	public static final int PARTNER_CLIENT_HOTEL_SPITZ_LINZ					= 200401;
	public static final int PARTNER_CLIENT_HOTEL_PARADIES					= 200501;
	public static final int PARTNER_CLIENT_HOTEL_VERMALA					= 200601;
	public static final int PARTNER_CLIENT_HOTEL_MARTEN						= 200701;
	
	// Tourism
	public static final int PARTNER_CLIENT_ITOURISM_FELDKIRCHEN				= 300001;
	public static final int PARTNER_CLIENT_ITOURISM_TEST					= 300000;
	
	// recreation
	public static final int PARTNER_CLIENT_SEGWAY_STEYR						= 400001;
	// Jobsuche
	public static final int PARTNER_CLIENT_JOB_CAREER_MOVES					= 7001;
	public static final int PARTNER_CLIENT_GUMPLMAYR						= 400301;
	// Radio
	public static final int PARTNER_CLIENT_RADIO_LIFE_RADIO_ID				= 10001;
	/**
	 * ServerTypeConfig also maps 10002 to a server type, and like 10001 it falls in the
	 * 10000..19999 band that isRadioClient checks.
	 */
	public static final int PARTNER_CLIENT_RADIO_LIFE_RADIO_RESEARCH		= 10002;
	public static final int PARTNER_CLIENT_UNICUSA							= 400101;
	public static final int PARTNER_CLIENT_ADELSBERGER						= 400401;

	
	/**
	 * The small IDs 20, 30, 40 and 41 lie outside every range tested below, so all four predicates
	 * return false for them.
	 */
	public static final int PARTNER_CLIENT_HAKA_KUECHE						= 20;
	public static final int PARTNER_CLIENT_PREISJAEGER						= 30;
	public static final int PARTNER_CLIENT_INNSBRUCK						= 40;
	public static final int PARTNER_CLIENT_INNSBRUCK_VILLAGES				= 41;

	public static final int PARTNER_CLIENT_IGENERAL_TEST					= 400000;
	
	// iPhone PUSH
	public static final int PARTNER_CLIENT_PUSH_WKO_TIROL					= 1001;
	
	
	/**
	 * Every ID in this block is below 10000, so by range none of them counts as a club, radio or
	 * hotel client.
	 */
	public static final int PartnerClientMelvitraID = 1;
	public static final int PartnerClientSzene1ID = 4;
	public static final int PartnerClientSonyFanta4ID = 5001;
	public static final int PartnerClientKarriereATID = 6001;
	public static final int PartnerClientOrangeATID = 8;
	public static final int PartnerClientMobizID = 7;
	public static final int PartnerClientTeleringID = 12;
	public static final int PartnerClientHayflyID = 13;
	/**
	 * 14 is the one value that isFestivalClient accepts outside its 100..1000 range.
	 */
	public static final int PartnerClientWiesnAppID = 14;
	public static final int PartnerClientLoveAtID = 15;

	
	/**
	 * The bounds are inclusive, so 100000 and 199999 both count; 100001 and 104001 return true.
	 */
	public static final boolean isClubBarClient(int _partnerClientID) {
		return (_partnerClientID >= 100000 && _partnerClientID <= 199999);
	}
	

	/**
	 * The band 10000..19999 is inclusive: 10001 and 10002 return true, while 7001 returns false.
	 */
	public static final boolean isRadioClient(int _partnerClientID) {
		return (_partnerClientID >= 10000 && _partnerClientID <= 19999);		
	}
	

	/**
	 * Returns true for 100..1000 inclusive or for exactly 14. For example, 101 passes by the
	 * range, 14 by the equality, and 1001 fails both.
	 */
	public static final boolean isFestivalClient(int _partnerClientID) {
		return (_partnerClientID >= 100 && _partnerClientID <= 1000) || _partnerClientID == 14;				
	}
	

	/**
	 * The bounds are exclusive, so 200000 and 300000 return false and only 200001..299999 count;
	 * 200701 returns true.
	 */
	public static final boolean isHotelClient(int _partnerClientID) {
		return (_partnerClientID > 200000 && _partnerClientID < 300000);		
	}
}
