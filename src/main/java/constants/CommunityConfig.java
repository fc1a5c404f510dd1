package constants;

public class CommunityConfig {

	/**
	 * Communities
	 */
	public static final int MelvitraID = 0;
	/**
	 * Ids 4 and 5 match the Szene1 and Facebook content partner ids. Ids 6 and 9, however, mean
	 * Doodle and foursquare in ContentPartnerConfig, so community ids and partner ids must not be
	 * mixed.
	 */
	public static final int CommunityLoveATID = 15;
	public static final int CommunitySzene1ID = 4;
	public static final int CommunityFacebookID = 5;
	public static final int CommunityTwitterID = 6;
	public static final int CommunityLinkedInID = 11;
	public static final int CommunityMySpaceID = 9;
	
	/**
	 * Status indicates that the user is not connected.
	 */
	public static final int LOGINSTATUS_NOTCONNECTED = 0;
	
	/**
	 * Status indicates that the user started not a valid session.
	 */
	public static final int LOGINSTATUS_NOT_ACTIVATED = -7;
	
	/**
	 * Status indicates that the user started a valid session.
	 */
	public static final int LOGINSTATUS_SUCCESSFUL = 1;

	/**
	 * Status indicates that the password is wrong.
	 */
	public static final int LOGINSTATUS_FALSEPASSWORD = -1;

	/**
	 * Status indicates that the user name is wrong.
	 */
	public static final int LOGINSTATUS_FALSEUSER = -2;

	/**
	 * Status indicates that the user has been deactivated or deleted.
	 */
	public static final int LOGINSTATUS_DEACTIVATEDORDELETEDUSER = -3;

	/**
	 * Status indicates that the community server is offline.
	 */
	public static final int LOGINSTATUS_COMMUNITYSERVEROFFLINE = -4;

	/**
	 * Status to indicate that something in the server went wrong.
	 */
	public static final int LOGINSTATUS_GENERALERROR = -5;

	/**
	 * Status indicates that the user is not registered.
	 */
	public static final int LOGINSTATUS_NEEDSTOREGISTER = -6;
	
	/**
	 * AGB has beend changed
	 */
	public static final int LOGINSTATUS_AGB_CHANGED = -8;
	
	/**
	 * Email missing
	 */
	public static final int LOGINSTATUS_EMAIL_MISSING = -9;
	
	/**
	 * Email in use
	 */
	public static final int LOGINSTATUS_EMAIL_MISSING_IN_USE = -10;
	
	/**
	 * Type for using Single Sign On
	 */
	public static final int LOGIN_TYPE_SSO = 0;
	
	/**
	 * Type for using Connect
	 */
	public static final int LOGIN_TYPE_CONNECT = 1;
	
	/**
	 * Id of the login data.
	 */
	public static final int LOGINDATA_ID = 0; // user id of the community
	
	/**
	 * Id of the identification
	 */
	public static final int LOGINDATA_IDENTIFICATION = 1;
	
	/**
	 * Id of the verification
	 */
	public static final int LOGINDATA_VERIFICATION = 2; // token, md5 password

	// registration/login
	/**
	 * Registration status indicating that an error occurred.
	 */
	public static final int REGISTRATIONSTATUS_ERROR = 0;
	
	/**
	 * Registration status indicating that the registration was successful.
	 */
	public static final int REGISTRATIONSTATUS_SUCCESSFUL = 1;
		
	/**
	 * The private constructor keeps the class to static constants. Login statuses use 1 for
	 * success and 0 for not connected, and every failure is negative. A sign check therefore
	 * separates failure from success, with 0 as its own case.
	 */
	private CommunityConfig() {
	};
	
	/**
	 * Wait until server login retry.
	 */
	public static final int WAIT_UNTIL_LOGIN_RETRY = 120000;
	
	/**
	 * Default community cache time: 1min
	 */
	public static final long DEFAULT_COMMUNITY_CACHE_TIME = 60 * 1000;

}
