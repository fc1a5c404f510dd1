/*
 * Builds user detail items. getInstance stores the user name, status text, image URL, the user id
 * as text and the community id as basic info. It then stores sixteen identifier values as text,
 * keyed by the I_ constants in matching order, and sets a fixed functionality list. The
 * constructor is protected, so code outside this package and its subclasses gets items only from
 * getInstance.
 */
package com.melvitra.shared.detailitems;

/**
 * Detail item representing a user.
 */
public class UserDetailItem extends DetailItem
{
	/* Identifiers */	
	public static final int I_USERID 			= 1;
	public static final int I_COMMUNITYID 		= 2;
	public static final int I_STATUS 			= 8;
	public static final int I_LASTONLINE 		= 9;

	public static final int I_LBS_DISTANCE_IN_M = 10;
	public static final int I_LBS_LATITUDE 		= 11;
	public static final int I_LBS_LONGITUDE		= 12;
	public static final int I_LBS_TEXT			= 13;

	public static final int I_ISONLINE  		= 20;
	public static final int I_GENDER    		= 22;
	public static final int I_ISFRIEND  		= 24;
	public static final int I_ISFAVORITE  		= 26;
	public static final int I_ISBLOCKED  		= 27;

	public static final int I_PERMISSION  		= 60;
	public static final int I_PROFILE_URL  		= 220;

	public static final int I_SOURCE_USER_ID = 250;
	
	
	
	/* Sections */	
	public static final int SECTION_DEFAULT 	= 0;
	public static final int I_AGE 				= 5;
	public static final int I_HOMETOWN 			= 6;
	public static final int I_FIRSTNAME 		= 3;
	public static final int I_LASTNAME 			= 4;
	public static final int I_BIRTHDAY 			= 30;
	
	public static final int I_GALLERY_COUNT 	= 230;
	public static final int I_VISITORS_COUNT 	= 210;
	
	public static final int I_GENDER_WISH = 200;
	
	/* genders */
	public  static final int
		GENDER_NOT_SPECIFIED    = 0,
		GENDER_MALE             = 1,
		GENDER_FEMALE             = 2,
		GENDER_COUPLE    		= 3;
	
	/* status */
	public  static final int
		STATUS_ONLINE           = 1,
		STATUS_FLIRT             = 2,
		STATUS_OCCUPIED          = 3,
		STATUS_OFFLINE           = 4,
		STATUS_INVISIBLE         = 5;
	
	/**
	 * Empty constructor
	 */
	protected UserDetailItem()
	{
		// Passes the constant 10 to the DetailItem constructor.
		super(10);
	}
	
	/**
	 * Returns an instance of this object with initialized fields.
	 * 
	 * @param _status
	 * 
	 * @return New instance created.
	 */
	public static final UserDetailItem getInstance( int 		_userid,		int        	_communityID,	String  _sourceUserID,
			String 		_username,		String      _statustext,	String 	_imgURL,
			int 		_status, 		boolean     _isfriend,		
			boolean		_isfavorite, 	boolean     _isblocked,		
			boolean		_isonline, 			
			double 		_lat, 			double      _long, 			int     _distance,	String  _locationText,
			int	    	_permission, 	String  _additionalProfileURL,
			int _galerieCount , int _genderwish)
	{
		UserDetailItem item = new UserDetailItem();
		
		// The int user id is stored as text here and again under I_USERID, so 4711 becomes "4711"
		// in both places.
		item.setBasicInfo( _username,
			 			_statustext,     		
			 			_imgURL, 
			 			String.valueOf(_userid),
			 			_communityID);

		// Keys and values match by index. Booleans become "true" or "false", so _isblocked false
		// gives "false", and _status STATUS_OCCUPIED gives "3". _sourceUserID, _locationText and
		// _additionalProfileURL are stored as passed, null included.
		item.setIdentifiers( 
					new int[]    { I_USERID, I_COMMUNITYID, I_SOURCE_USER_ID, I_STATUS, I_ISFRIEND, I_ISFAVORITE, I_ISBLOCKED, I_ISONLINE,
									I_LBS_LATITUDE, I_LBS_LONGITUDE, I_LBS_TEXT, I_LBS_DISTANCE_IN_M, I_PERMISSION, I_PROFILE_URL
								,I_GALLERY_COUNT, I_GENDER_WISH },
						new String[] { 
								String.valueOf(_userid), String.valueOf(_communityID), _sourceUserID, String.valueOf(_status), String.valueOf(_isfriend), 
								String.valueOf(_isfavorite), String.valueOf(_isblocked), String.valueOf(_isonline),
								String.valueOf(_lat), String.valueOf(_long), _locationText, String.valueOf(_distance),
								String.valueOf(_permission), _additionalProfileURL
						  ,String.valueOf(_galerieCount) , String.valueOf(_genderwish) } );
			
		// Every user item gets this same functionality list.
		item.setFunctionality( new int[]  { 1, 2, 3, 4 });
		
		return item;
	}

	@Override
	public String toString()
	{
		// getTitle is inherited from DetailItem; a title "guest" gives "UserDetailItem guest".
		return "UserDetailItem " + this.getTitle();
	}
}
