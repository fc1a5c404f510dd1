/*
 * Builds restaurant detail items: a DetailItem subtype created with type code 8003 and filled only
 * through the static getInstance factories. Each factory makes an empty item, sets its sections
 * and string attributes to one-element placeholder arrays, sets the basic title, subtitle, image,
 * content ID and partner ID, then stores the remaining values as strings under the integer keys
 * declared here, paired by array position. The two larger overloads also attach the object passed
 * in through setJsonData. Values declared as int or double are turned into strings with
 * String.valueOf before they are stored.
 */
package com.melvitra.shared.detailitems.hotel;

import com.melvitra.shared.detailitems.DetailItem;

public class RestaurantContentDetailItem extends DetailItem {
	
	
	// Basic identifier
	public static final int I_RESTAURANTCONTENTID = 1;		// String !!
	public static final int I_CONTENTPARTNERID = 2;			// int
	
	/**
	 * Key 4 is not assigned in this class, so the key numbers do not form a dense range.
	 */
	public static final int I_PRICE = 3;					// String !!
	public static final int I_POSTING_LINK = 5;				// String !!


	// Standard attributes
	public static final int I_LBS_DISTANCE_IN_M = 10;		// int
	public static final int I_LBS_LATITUDE = 11;			// double
	public static final int I_LBS_LONGITUDE = 12;			// double
	public static final int I_BOOKING_LINK = 15;			// String !!
	
	
	// Special attributes
	public static final int I_TOWN = 16;					// String !!
	public static final int I_OPENING_TIMES = 17;			// String !!
	public static final int I_CONTACT_PERSON = 18;			// String !!
	public static final int I_IMAGE_COUNT = 150;			// int
	public static final int I_IS_FAVORITE = 155;			// int
	
	// Contact data
	public static final int I_EMAIL_ADDRESS = 110;			// String !!
	public static final int I_WEB_SITE = 111;				// String !!
	public static final int I_PHONE_NUMBER = 112;			// String !!
	public static final int I_POSTAL_ADDRESS = 113;			// String !!
	
	public static final int I_DETAILURL = 114;				// String !!

	

	/**
	 * Passes 8003 to the DetailItem constructor; every item built by this class gets that same
	 * number.
	 */
	public RestaurantContentDetailItem() {
		super(8003);
	}

	
	/**
	 * Short form: stores only content ID, partner ID, price and posting link as identifiers, with
	 * no location, contact or JSON data.
	 */
	public static final RestaurantContentDetailItem getInstance(String _title, String _subtitle, String _imgurl,
																String _contentID, int _contentpartnerID, String _price, String _postingLink)
	{
		RestaurantContentDetailItem inst = new RestaurantContentDetailItem();
		
		// Each item starts with a one-element section list and a one-element string attribute
		// list, holding empty strings and key 0, which the factories do not fill further.
		inst.setSections(new int[1], new String[]{""});
		inst.setStringAttributes(new int[1], new String[]{""}, new String[]{""});

		inst.setSections    (new int[1],    new String[]{""});
		inst.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);

		// Literal keys 1, 2, 3 and 5 match I_RESTAURANTCONTENTID, I_CONTENTPARTNERID, I_PRICE and
		// I_POSTING_LINK; String.valueOf turns a null price into the text "null", while a null
		// posting link is stored as null.
		inst.setIdentifiers  (new int[]{1,2,3,5}, new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), _postingLink});
		
		return inst;
	}

	
	public static final RestaurantContentDetailItem getInstance(Object _object,
																String _title, String _subtitle, String _imgurl,
																String _contentID, int _contentpartnerID,
																double _lat, double _long,
																String _bookingLink,
																String _town,
																int _distance,
																String _mail, String _website, String _phoneNumber, String _address,
																String _detailURL)
	{
		RestaurantContentDetailItem inst = new RestaurantContentDetailItem();

		inst.setSections(new int[1], new String[]{""});
		inst.setStringAttributes(new int[1], new String[]{""}, new String[]{""});

		inst.setSections    (new int[1],    new String[]{""});
		inst.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);

		// The two arrays are matched by index, so a new key needs its value at the same position;
		// e.g. _lat 48.1 and _distance 250 are stored as "48.1" under key 11 and "250" under key
		// 10.
		inst.setIdentifiers  (new int[]{	I_RESTAURANTCONTENTID,	I_CONTENTPARTNERID,	I_LBS_LATITUDE,			I_LBS_LONGITUDE,		I_BOOKING_LINK,	I_TOWN,	I_LBS_DISTANCE_IN_M,	I_EMAIL_ADDRESS,I_WEB_SITE, I_PHONE_NUMBER,	I_POSTAL_ADDRESS,	I_DETAILURL},
				 			   		  new String[]{	_contentID,				String.valueOf(_contentpartnerID),	String.valueOf(_lat),		String.valueOf(_long),	_bookingLink,	_town,	String.valueOf(_distance),	_mail,			_website, 	_phoneNumber,	_address,				_detailURL});

		inst.setJsonData(_object);
		
		return inst;
	}
	
	public static final RestaurantContentDetailItem getInstance(Object _object,
																String _title, String _subtitle, String _imgurl,
																String _contentID, int _contentpartnerID,
																double _lat, double _long,
																String _bookingLink,
																String _town,
																int _distance,
																String _openingTimes, String _contactPerson,
																String _mail, String _website, String _phoneNumber, String _address,
																String _detailURL,
																int _imageCount, int _isFav)
	{
		RestaurantContentDetailItem inst = new RestaurantContentDetailItem();

		inst.setSections(new int[1], new String[]{""});
		inst.setStringAttributes(new int[1], new String[]{""}, new String[]{""});

		inst.setSections    (new int[1],    new String[]{""});
		inst.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);

		// Unlike the other overloads, this identifier list starts at latitude, so content ID and
		// partner ID reach the item only through setBasicInfo; it adds opening times, contact
		// person, image count and favorite flag, e.g. _isFav 1 is stored as "1" under key 155.
		inst.setIdentifiers  (new int[]{	I_LBS_LATITUDE,			I_LBS_LONGITUDE,		I_BOOKING_LINK,	I_TOWN,	I_LBS_DISTANCE_IN_M,	I_OPENING_TIMES,		I_CONTACT_PERSON,		I_EMAIL_ADDRESS,I_WEB_SITE, I_PHONE_NUMBER,	I_POSTAL_ADDRESS,	I_DETAILURL,	I_IMAGE_COUNT,			I_IS_FAVORITE},
				 			   		  new String[]{	String.valueOf(_lat),		String.valueOf(_long),	_bookingLink,	_town,	String.valueOf(_distance),	_openingTimes,	_contactPerson,	_mail,			_website, 	_phoneNumber,	_address,				_detailURL, 	String.valueOf(_imageCount), String.valueOf(_isFav)});

		inst.setJsonData(_object);
		
		return inst;
	}
		
		
	
	/**
	 * Puts the class name before the title; String.concat throws NullPointerException if getTitle
	 * returns null.
	 */
	public String toString() {
		return "RestaurantContentDetailItem ".concat(getTitle());
	}

}
