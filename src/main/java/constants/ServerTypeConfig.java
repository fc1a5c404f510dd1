/*
 * Translates a partner client ID into a server type code for the five partner clients that the
 * switch names, and returns 0 for any other ID.
 */
package constants;

public final class ServerTypeConfig {	
	/*
	 * ServerType
	 *  
	 * used to identify different server types (beside melvitra)
	 * defined clientTypes: 
	 * 				   50 WienTicket
	 * 				   60 SalzkammerGut 
	 * 				   70 Enns
	 * 				 7001 Careermoves
	 * 				10002 LifeRadioResearch
	 * 
	 */
	
	public static final int SERVER_TYPE_WIENTICKET		= 110;
	public static final int SERVER_TYPE_SALZKAMMERGUT	= 130;
	public static final int SERVER_TYPE_TOURIST			= 150;
	public static final int SERVER_TYPE_JOB_CAREER_MOVES= 120;
	public static final int SERVER_TYPE_RADIO_RESEARCH	= 140;
		
	/**
	 * Switches on the PartnerClientConfig constants, so 7001 yields 120 and 50 yields 110. The
	 * codes do not follow ID order, and 0 is not a declared server type, so it marks an ID that
	 * has no server type.
	 */
	public static int getServerTypeByPartnerClientID(int _partnerClientID) {
		switch(_partnerClientID) {
			case PartnerClientConfig.PARTNER_CLIENT_WIENTICKET:
				return SERVER_TYPE_WIENTICKET;
			case PartnerClientConfig.PARTNER_CLIENT_SALZKAMMERGUT:
				return SERVER_TYPE_SALZKAMMERGUT;
			case PartnerClientConfig.PARTNER_CLIENT_TOURIST_ENNS:
				return SERVER_TYPE_TOURIST;
			case PartnerClientConfig.PARTNER_CLIENT_JOB_CAREER_MOVES:
				return SERVER_TYPE_JOB_CAREER_MOVES;
			case PartnerClientConfig.PARTNER_CLIENT_RADIO_LIFE_RADIO_RESEARCH:
				return SERVER_TYPE_RADIO_RESEARCH;
			default:
				return 0;
		}	
	}
	
}
