package com.melvitra.shared.interactionitem;

public class LoginInteractionItem extends InteractionItem
{
	/** Indentifier: The userid */
	public static final int I_USERID 	= 1;

	/** Indentifier: The name of the user.*/
	public static final int I_NAME		= 2;

	/** Indentifier: The email address of the user.*/
	public static final int I_EMAIL		= 3;
	
	/** Indentifier: The image URL of the user.*/
	public static final int I_IMAGEURL		= 4;
	
	/** Indentifier: The telephone number of the user.*/
	public static final int I_TELEPHONE		= 5;
	
	/** Indentifier: The birthday of the user.*/
	public static final int I_BIRTHDAY		= 6;
	
	/** Indentifier: The premium status of the user.*/
	public static final int I_PREMIUM		= 10;

	/**
	 * Constructor
	 */
	public LoginInteractionItem()								
	{
		// This type is the first int writeInstance writes for this item.
		super( 1700 );
	}

	/**
	 * Initializes instance.
	 * 
	 * @param _statusCode
	 * @param _detailCode
	 * @param _shortInfo
	 * @param _extendedInfo
	 * @return Instance of: LoginInteractionItem
	 */
	public static final LoginInteractionItem getInstance(int _statusCode, int _detailCode, String _shortInfo, String _extendedInfo)
	{
		LoginInteractionItem item = new LoginInteractionItem();
		item.setBasicInfo(_statusCode, _detailCode, _shortInfo, _extendedInfo);
		// Empty arrays rather than null: writeIdentifiers sends a count of 0 and every property
		// getter falls back to its default.
		item.setIdentifiers(new int[]{}, new String[]{});
		return item;
	}

	/**
	 * Initializes instance.
	 * 
	 * @param _statusCode
	 * @param _detailCode
	 * @param _shortInfo
	 * @param _extendedInfo
	 * @param _userid
	 * @param _username
	 * @param _email
	 * @param _imgURL
	 * @return Instance of: LoginInteractionItem
	 */
	public static final LoginInteractionItem getInstance(int _statusCode, int _detailCode, String _shortInfo, String _extendedInfo, String _userid, String _username, String _email, String _imgURL)
	{
		LoginInteractionItem item = new LoginInteractionItem();
		item.setBasicInfo(_statusCode, _detailCode, _shortInfo, _extendedInfo);
		// Keys and values pair by position; a null argument makes writeInstance throw in writeUTF.
		item.setIdentifiers(new int[]{I_USERID, I_NAME, I_EMAIL, I_IMAGEURL}, new String[]{_userid, _username, _email, _imgURL});
		return item;
	}
	
	public static final LoginInteractionItem getInstance(int _statusCode, int _detailCode,	String _shortInfo, String _extendedInfo, 
							String _userid, String _username, String _email, String _telephone, String _birthday, int _premium)
	{
		LoginInteractionItem item = new LoginInteractionItem();
		item.setBasicInfo(_statusCode, _detailCode, _shortInfo, _extendedInfo);
		// No image URL is stored in this form. The premium flag is kept as its decimal string,
		// e.g. 1 becomes "1", so getIntProperty(I_PREMIUM) yields 1.
		item.setIdentifiers(	new int[]{I_USERID, 	I_NAME, 	I_EMAIL, 	I_TELEPHONE, 	I_BIRTHDAY, 	I_PREMIUM}, 
								new String[]{_userid,	_username,	_email,		_telephone,		_birthday,		String.valueOf(_premium)});
		return item;
	}

	/**
	 * toString()
	 */
	public String toString()
	{
		return("LoginInteractionItem: " + getStatusCode());
	}
}
