package constants;

public class PushConfig {

	/**
	 * These fields are not final, so any code can reassign them, and none can serve as a switch
	 * case label.
	 */
	public static int PUSH_TYPE_USER		= 1;
	public static int PUSH_TYPE_UAID		= 2;

	// return codes for PushMessage
	public static int PUSH_SUCCESSFUL 				= 0;			// Push was successful
	public static int PUSH_ERROR_GENERAL			= 101;			// A general Error occured;
	public static int PUSH_ERROR_DUPLICATEDEVICE	= 102;			// device already registered;
	public static int PUSH_ERROR_UNKWONDEVICE		= 103;			// device unknown;
	public static int PUSH_ERROR_UNAUTHORIZED		= 104;			// not authorized;
	public static int PUSH_ERROR_INVALIDMESSAGE		= 105;			// invalid message;
	public static int PUSH_ERROR_ERRORRESPONSE		= 106;			// error response received;
	public static int PUSH_ERROR_INVALIDRESPONSE	= 107;			// invalid response received;


}
