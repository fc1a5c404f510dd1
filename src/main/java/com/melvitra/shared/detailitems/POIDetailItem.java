/*
 * Builds point-of-interest records. A public constructor passes code 9101 to DetailItem, and one
 * getInstance sets basic info, thirteen identifier pairs, an empty placeholder section with one
 * empty string attribute, and the caller's JSON object. Distance and coordinates become decimal
 * text.
 */
package com.melvitra.shared.detailitems;

public class POIDetailItem extends DetailItem {
	public POIDetailItem() {
		super(9101);
	}
	
	// Attributes
	public static final int I_OPENING_TIMES = 1;
	public static final int I_CONTACT_PERSON = 2;
	public static final int I_PRICE = 3;
	public static final int I_LBS_DISTANCE_IN_M = 10;
	public static final int I_LBS_LATITUDE = 11;
	public static final int I_LBS_LONGITUDE = 12;
	
	public static final int I_EMAIL_ADDRESS = 110;
	public static final int I_WEB_SITE = 111;
	public static final int I_PHONE_NUMBER = 112;
	public static final int I_POSTAL_ADDRESS = 113;
	
	public static final int I_DETAILURL = 114;
	public static final int I_TOWN = 115;
	
	public static final int I_IMAGE_COUNT = 150;
	public static final int I_IS_FAVORITE = 155;
	public static final int I_SKG_CARD = 160;

	public static final POIDetailItem getInstance(
			final Object _object, 
			final String _id, 
			final int _partnerClientID,
			final String _title,
			final String _description, 
			final int _distance, 
			final double _lbsLatitude,
			final double _lbsLongitude, 
			final String _email, 
			final String _website, 
			final String _phoneNumber,
			final String _postalAddress, 
			final String _imageURL,
			final String _openingTimes, 
			final String _contactPerson, 
			final int _imageCount, 
			final int _isFav,
			final int _skgCard,
			String _price
			){
		POIDetailItem item = new POIDetailItem();
		// Title, description, image URL, id and partner client ID go to basic info and are not
		// repeated among the identifiers.
		item.setBasicInfo(_title, _description, _imageURL, _id, _partnerClientID);
		// The arrays pair by position: the distance, coordinates and the three int flags or counts
		// are converted with String.valueOf, for example _isFav 1 becomes "1". The remaining
		// strings, including _price last, are stored as given.
		item.setIdentifiers(
				new int[] {I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE,
				I_EMAIL_ADDRESS, I_WEB_SITE, I_PHONE_NUMBER, I_POSTAL_ADDRESS, 
				I_OPENING_TIMES, I_CONTACT_PERSON, I_IMAGE_COUNT, I_IS_FAVORITE, I_SKG_CARD, I_PRICE},
				new String[] {String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), _email, 
				_website, _phoneNumber, _postalAddress,  _openingTimes, _contactPerson,
				String.valueOf(_imageCount), String.valueOf(_isFav), String.valueOf(_skgCard),_price});
		// Single section index 0 with an empty title and one empty attribute under key 0, as
		// placeholders.
		item.setSections(new int[]{0}, new String[]{""});
		item.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
		item.setJsonData(_object);
		return item;
	}	
}
