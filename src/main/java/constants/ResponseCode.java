package constants;

/**
 * HTTP status codes. INVALID_UAID_TOKEN reuses 406, which HTTP defines as Not Acceptable, so a 406
 * here means a wrong UAID token.
 */
public final class ResponseCode {

	// Constructors
	// ------------------------------------------------------------------
	
	private ResponseCode() {}
	
	// Constants
	// ------------------------------------------------------------------
	
	/**
	 * HTTP Status code for OK
	 */
	public static final int	OK						= 200;
	
	/**
	 * HTTP Status code for BAD_REQUEST
	 * Note: invalid parameters or tokens
	 */
	public static final int	BAD_REQUEST				= 400;

	
	/**
	 * HTTP Status code for INVALID_UAID_TOKEN
	 * specific return code if UAID token is wrong
	 */
	public static final int	INVALID_UAID_TOKEN		= 406;
	
	/**
	 * HTTP Status code for UNAUTHORIZED
	 */
	public static final int	UNAUTHORIZED			= 401;
	
	/**
	 * HTTP Status code for FORBIDDEN
	 */
	public static final int	FORBIDDEN				= 403;
	
	/**
	 * HTTP Status code for NOT_FOUND
	 */
	public static final int	NOT_FOUND				= 404;
	

	/**
	 * HTTP Status code for method not allwed
	 * i.e. if method is not implemented
	 */
	public static final int	METHODNOTALLOWED		= 405;

	
	/**
	 * HTTP Status code for INTERNAL_SERVER_ERROR
	 */
	public static final int	INTERNAL_SERVER_ERROR	= 500;

	
}
