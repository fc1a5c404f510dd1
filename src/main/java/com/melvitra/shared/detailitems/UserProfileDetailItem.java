/*
 * Builds a user profile detail item. getInstance creates an empty item, whose constructor passes a
 * type number to DetailItem, and fills the basic info with the username and the user id as a
 * string. It then stores every profile field as a string under an integer identifier key. The I_
 * constants are those keys, and the PUSH_OPTION_ and SEC_ constants name int codes for the push
 * and privacy fields.
 */
package com.melvitra.shared.detailitems;

public class UserProfileDetailItem extends DetailItem {

    public static final int I_USERID = 1;
    public static final int I_COMMUNITYID = 2;
    public static final int I_FIRSTNAME = 3;
    public static final int I_LASTNAME = 4;
    public static final int I_BIRTHDAY_LONG = 9;
    public static final int I_PROFILE_IMG_URL = 10;
    public static final int I_EMAIL = 11;
    public static final int I_ABOUT_ME = 12;
    public static final int I_INTERESTS = 13;
    public static final int I_ONLINE_STATUS = 14;
    public static final int I_STATUS_TEXT = 15;
    public static final int I_GENDER = 22;
    
    public static final int I_PUSH_OPTION_EVENT = 51;
    
    public static final int I_SEC_MESSAGE = 101;
    public static final int I_SEC_LOCATION = 102;
    
    public static final int PUSH_OPTION_NO_PUSH = 0;
    public static final int PUSH_OPTION_DAILY = 1;
    public static final int PUSH_OPTION_WEEKLY = 2;
    
    public static final int SEC_NONE = 0;
    public static final int SEC_CONTACTS = 1;
    public static final int SEC_ALL = 2;
        
    public UserProfileDetailItem() {
        // 1111 is the type number this class hands to DetailItem; each item class in these files
        // passes a different one.
        super(1111);
    }    

    public static final UserProfileDetailItem getInstance(String _username, int _userid, int _communityID, String _firstName, 
                                                          String _lastName, long _birthdayLong, int _gender, String _profileImageURL, 
                                                          String _email, String _aboutMe, String _interests, int _pushOptionEvent, 
                                                          int _secMessage, int _secLocation, int _onlineStatus, String _statusText) {
        
        UserProfileDetailItem newItem = new UserProfileDetailItem();
        // The two empty strings fill basic-info slots this profile leaves blank; the user id is
        // stored here and again under I_USERID.
        newItem.setBasicInfo(_username, "", "", String.valueOf(_userid), _communityID);
        // Keys and values are parallel arrays matched by position, so a new field must go into
        // both at the same index. Numbers become decimal strings, for example a birthday of
        // 631152000000 is stored as "631152000000". Push and security codes are stored as given,
        // with no range check.
        newItem.setIdentifiers(new int[]{I_USERID, I_COMMUNITYID, I_FIRSTNAME, I_LASTNAME, I_BIRTHDAY_LONG, I_GENDER, I_PROFILE_IMG_URL, I_EMAIL, I_ABOUT_ME, I_INTERESTS, I_PUSH_OPTION_EVENT, I_SEC_MESSAGE, I_SEC_LOCATION, I_ONLINE_STATUS, I_STATUS_TEXT}, 
                new String[]{String.valueOf(_userid), String.valueOf(_communityID), _firstName, _lastName, String.valueOf(_birthdayLong), String.valueOf(_gender), _profileImageURL, _email, _aboutMe, _interests, String.valueOf(_pushOptionEvent), String.valueOf(_secMessage), String.valueOf(_secLocation), String.valueOf(_onlineStatus), _statusText});
        
        return newItem;
        
    }
}
