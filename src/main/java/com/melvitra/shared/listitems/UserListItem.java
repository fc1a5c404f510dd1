/*
 * Describes a user entry in a list. Constants name the attribute keys and the codes for gender and
 * status, and one factory converts 24 typed arguments into string attributes. The user id doubles
 * as the item id, while the provider id in the basic info is fixed to 0. Subclasses pass their own
 * number to the ListItem constructor through the protected constructor.
 */
package com.melvitra.shared.listitems;

public class UserListItem extends ListItem {

	public final static int I_USERID            = 1;
	public final static int I_COMMUNITYID       = 2;
	public final static int I_SOURCE_USER_ID	= 250;
	
	public final static int I_FIRSTNAME         = 3;
	public final static int I_LASTNAME          = 4;
	public final static int I_ISONLINE          = 20;
	public final static int I_ISFRIEND          = 24;
	public final static int I_ISFAVORITE        = 26;
	public final static int I_AGE               = 5;
	public final static int I_GENDER            = 22;
	public final static int I_HOMETOWN          = 6;
	public final static int I_STATUS            = 8;
	public final static int I_LASTONLINE        = 9;
	public final static int I_PERMISSION        = 60;
	public final static int I_PROFILE_URL       = 220;
	public final static int I_PROFILE_URL_SHOW_DIRECTLY = 222;
	
	/* Attribute - extensions */
	public final static int I_ATTRIBUTE_EXTENSION_VALUE0 = 300;
	/**
	 * Keys 300 to 304 are five integer slots. The factory writes all five every time, so unused
	 * ones still appear, e.g. as "0" when the caller passes 0.
	 */
	public final static int I_ATTRIBUTE_EXTENSION_VALUE1 = 301;
	public final static int I_ATTRIBUTE_EXTENSION_VALUE2 = 302;
	public final static int I_ATTRIBUTE_EXTENSION_VALUE3 = 303;
	public final static int I_ATTRIBUTE_EXTENSION_VALUE4 = 304;

	/**
	 * The field I_GENDER can take one of the following values:
	 */
	
	/**
	 * Genus is not specified, should be the default value
	 */
	public final static int GENDER_NOT_SPECIFIED = 0;
	/**
	 * Genus : Male
	 */
	public final static int GENDER_MALE  = 1;
	/**
	 * Genus : Female
	 */
	public final static int GENDER_FEMALE  = 2;
	/**
	 * Genus : Couple
	 */
	public final static int GENDER_COUPLE = 3;
	
	/**
	 * The field I_STATUS can take one of the following values:
	 */
	public final static int STATUS_ONLINE     = 1;
	/**
	 * The status codes run 1 to 5 with no 0. The factory stores whatever int it receives without
	 * checking it against this range.
	 */
	public final static int STATUS_FLIRT      = 2;
	public final static int STATUS_OCCUPIED   = 3;
	public final static int STATUS_OFFLINE    = 4;
	public final static int STATUS_INVISIBLE  = 5;
	
	/**
	 * Sentinels: -1 marks a missing user id, and 0 a missing age or last-online time, so an age of
	 * 0 reads the same as no age.
	 */
	public final static int NO_USERID_SPECIFIED     = -1;
	public final static int NO_AGE_SPECIFIED        = 0;
	public final static long NO_LASTONLINE_SPECIFIED = 0;

	/**
	 * Subclasses use the protected constructor below to pass a different number up to ListItem.
	 */
	public UserListItem() {
		super(10);
	}
	
	protected UserListItem(int whoami){
		super(whoami);
	}
	
	public final static UserListItem getInstance(String _username, String _statustext, String _iconURL, int _userID, int _communityID, String _sourceUserID, 
			String _firstname, String _lastname, boolean _isonline, 
			int _status, boolean _isfriend,
			boolean _isfavorite, int _gendertype, int _age, String _hometown, 
			long _lastonline, int _distance, double _latitude, double _longitude,
			int _permission,
			String _additionalProfileURL, boolean _showProfileURLDirectly, 
			int _extensionvalue0, int _extensionvalue1, int _extensionvalue2, int _extensionvalue3, int _extensionvalue4
			) {
		UserListItem listitem = new UserListItem();
		// The user id becomes both the item id and the I_USERID attribute, e.g. 42 as "42". The
		// provider argument is 0 here, and the community id is stored only as an attribute.
		listitem.setBasicInfo(_username, _statustext, _iconURL, String.valueOf(_userID), 0, 0); // no sublist
		// The literal keys 10, 11 and 12 equal I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE and
		// I_LBS_LONGITUDE in ToursListItem and WebcamListItem.
		int[] keys = new int[] {
				I_USERID, 
				I_COMMUNITYID, 
				I_SOURCE_USER_ID,
				I_FIRSTNAME,
				I_LASTNAME,
				I_ISONLINE,
				I_ISFRIEND, 
				I_ISFAVORITE,
				I_GENDER,
				I_AGE,
				I_HOMETOWN,
				I_STATUS,
				I_LASTONLINE, 
				10, // distance in m
				11, // latitude
				12, // longitude
				I_PERMISSION,
				I_PROFILE_URL,
				I_PROFILE_URL_SHOW_DIRECTLY,
				I_ATTRIBUTE_EXTENSION_VALUE0,
				I_ATTRIBUTE_EXTENSION_VALUE1,
				I_ATTRIBUTE_EXTENSION_VALUE2,
				I_ATTRIBUTE_EXTENSION_VALUE3,
				I_ATTRIBUTE_EXTENSION_VALUE4		  
		};		
		// Each value must stay at the same position as its key. Booleans become "true" or "false"
		// and the long last-online time becomes its decimal digits. The five String arguments go
		// in unchanged, nulls included.
		String[] values = new String[] { 
				String.valueOf(_userID), 
				String.valueOf(_communityID),
				_sourceUserID,
				_firstname,
				_lastname,
				String.valueOf(_isonline),
				String.valueOf(_isfriend), 
				String.valueOf(_isfavorite),
				String.valueOf(_gendertype),
				String.valueOf(_age),
				_hometown,
				String.valueOf(_status), 
				String.valueOf(_lastonline), 
				String.valueOf(_distance),
				String.valueOf(_latitude),
				String.valueOf(_longitude),
				String.valueOf(_permission),
				_additionalProfileURL,
				String.valueOf(_showProfileURLDirectly),
				String.valueOf(_extensionvalue0),
				String.valueOf(_extensionvalue1),
				String.valueOf(_extensionvalue2),
				String.valueOf(_extensionvalue3),
				String.valueOf(_extensionvalue4)
		};
		listitem.setAttributes(keys, values);
		return listitem;
	}
	
	@Override
	public String toString() {
		return "UserListItem "+this.getBasicInfo();
	}
}
