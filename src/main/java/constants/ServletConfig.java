/*
 * Collects the string names for the single sign-on servlet path and its action and form
 * parameters, plus the integer result codes for login, connect and register. The three result-code
 * sets reuse the same small numbers with different meanings. For example, 2 means a wrong password
 * for login, a bad user for connect and an existing user for register. A code can only be read
 * once the operation that produced it is known.
 */
package constants;

public final class ServletConfig {

	
	private ServletConfig() {};
	
	/*
	 * --------------------------------------------------------------------------
	 * 
	 *                               S S O
	 * 
	 * --------------------------------------------------------------------------
	 */

	public static final String SERVLET_SINGLESIGNON				= "/sso";

	// Parameters
	public static final String PARAM_SSO_CONNECT				= "connect";
	/**
	 * The action names are lower-case literals, and Java string equality is case-sensitive, so a
	 * differently cased value would not match them.
	 */
	public static final String PARAM_SSO_LOGIN					= "login";
	public static final String PARAM_SSO_REGISTER				= "register";
	public static final String PARAM_SSO_PREPARE_REGISTER		= "prepareregister";

	/**
	 * The client version travels under the key "version", not under a name that matches the
	 * constant.
	 */
	public static final String SINGLESIGNON_LOGINNAME			= "loginname";
	public static final String SINGLESIGNON_PASSWORD			= "password";
	public static final String SINGLESIGNON_PARTNERID			= "partnerid";
	public static final String SINGLESIGNON_COMMUNITYID			= "communityid";
	public static final String SINGLESIGNON_DEVICECLASS			= "deviceclass";
	public static final String SINGLESIGNON_CLIENTVERSION		= "version";

	
	/**
	 * The keys prefixed cusername/musername and cpassword/mpassword come in pairs, so each
	 * credential has two separate fields.
	 */
	public static final String SSO_CUSERNAME					= "cusername"; 
	public static final String SSO_EMAIL						= "email"; 
	public static final String SSO_CPASSWORD					= "cpassword"; 
	public static final String SSO_MUSERNAME					= "musername"; 
	public static final String SSO_MPASSWORD					= "mpassword"; 
	public static final String SSO_LANGUAGE						= "lang"; 
	public static final String SSO_BIRTHDAY						= "birthday"; 
	public static final String SSO_ISMALE						= "ismale"; 
	public static final String SSO_LOCATION						= "location"; 
	public static final String SSO_STATUSTEXT					= "statustext"; 
	public static final String SSO_CDATAUSAGE					= "cdatausage"; 
	public static final String SSO_WISHMALE						= "wishmale";
	/**
	 * The relation keys carry the numbers 208 to 213 in their text; their meanings appear only in
	 * the trailing comments.
	 */
	public static final String SSO_RELATION_208					= "relation_208"; // friendship
	public static final String SSO_RELATION_209					= "relation_209"; // relationship
	public static final String SSO_RELATION_210					= "relation_210"; // marriage
	public static final String SSO_RELATION_211					= "relation_211"; // partner search
	public static final String SSO_RELATION_212					= "relation_212"; // sexpartner search
	public static final String SSO_RELATION_213					= "relation_213"; //flirt
	
	/**
	 * Codes 1 and 6 through 9 all have SUCCESS in their names, so a successful login is not
	 * signalled only by 1.
	 */
	public static final int SSO_LOGIN_SUCCESS						= 1;  
	public static final int SSO_LOGIN_PASSWRONG						= 2;  
	public static final int SSO_LOGIN_UNAVAILABLE					= 3;  
	public static final int SSO_LOGIN_USERWRONG						= 4;  
	public static final int SSO_LOGIN_NEEDS_REGISTRATION			= 5;
	public static final int SSO_LOGIN_SUCCESS_NOT_ACTIVATED			= 6;
	public static final int SSO_LOGIN_SUCCESS_AGB_CHANGED			= 7;
	public static final int SSO_LOGIN_SUCCESS_EMAIL_MISSING			= 8;
	public static final int SSO_LOGIN_SUCCESS_EMAIL_MISSING_IN_USE	= 9;

	// connect
	public static final int SSO_CONNECT_SUCCESS							= 1;  
	/**
	 * Connect codes 1 and 6 to 9 mirror the login codes of the same value, while 2 to 5 separate
	 * user failures from password failures for two kinds of account.
	 */
	public static final int SSO_CONNECT_BAD_MELVITRA_USER					= 2;  
	public static final int SSO_CONNECT_BAD_MELVITRA_PASS					= 3;  
	public static final int SSO_CONNECT_BAD_COMM_USER					= 4;
	public static final int SSO_CONNECT_BAD_COMM_PASS					= 5;
	public static final int SSO_CONNECT_SUCCESS_NOT_ACTIVATED			= 6;
	public static final int SSO_CONNECT_SUCCESS_AGB_CHANGED				= 7;
	public static final int SSO_CONNECT_SUCCESS_EMAIL_MISSING			= 8;
	public static final int SSO_CONNECT_SUCCESS_EMAIL_MISSING_IN_USE	= 9;
	
	// register
	public static final int SSO_REGISTER_SUCCESS				= 1; 
	/**
	 * Success on register is signalled by 1 or by 4, and 4 also marks the account as not yet
	 * activated.
	 */
	public static final int SSO_REGISTER_USER_EXISTS			= 2; 
	public static final int SSO_REGISTER_EMAIL_EXISTS			= 3; 
	public static final int SSO_REGISTER_SUCCESS_NOT_ACTIVATED	= 4;
	public static final int SSO_REGISTER_AGB_NOT_CHECKED		= 5;
}
