/*
 * Builds place detail items. Each getInstance creates an empty PlaceDetailItem and hands the name,
 * description, image URL and place id to setBasicInfo. It then turns every other argument into
 * text and passes it to setIdentifiers, next to an int array that lists the matching key at the
 * same position. Both overloads finish by giving the item one section with id 0 and an empty
 * title, plus one empty string attribute. The second overload also keeps an arbitrary object
 * through setJsonData and adds town and rating entries.
 */
package com.melvitra.shared.detailitems;

public class PlaceDetailItem extends DetailItem
{
	/**
	 * The keys are not contiguous and are not in declaration order, and a key's position in the
	 * arrays below differs from its number: I_EMAIL_ADDRESS (110) sits at index 5.
	 */
	public static final int
	
	I_PLACE_ID     		= 0,
	I_PROVID     		= 1,
	I_LBS_DISTANCE_IN_M = 10,
	I_LBS_LATITUDE 		= 11,
	I_LBS_LONGITUDE		= 12,
	I_POSTING_LINK 		= 5,
	I_EMAIL_ADDRESS		= 110,
	I_WEB_SITE          = 111,
	I_PHONE_NUMBER		= 112,
	I_POSTAL_ADDRESS	= 113,
	I_DETAILURL			= 114,
	I_TOWN				= 115,
	I_RATING			= 20,
  
	I_IS_FAVORITE           = 155;

	public PlaceDetailItem()
	{
	    // Passes the constant 8009 to the DetailItem constructor for every place item.
	    super(8009);
	}

	public static final PlaceDetailItem getInstance( String 	_placeID, 			int _partnerClientID,
												 String 	_placeName, 		String _placeDescription,
												 int 		_distance,			
												 double		_lbsLatitude,		double _lbsLongitude,
												 String 	_email,				String _website,			String _phoneNumber,	String _postalAddress,
												 String		_imageURL,		
												 String 	_postingURL,
												 String 	_detailURL)
	{
		PlaceDetailItem placeDetailItem = new PlaceDetailItem();

	   	// The last argument is the literal 0 here, so the partner client id reaches this item only
	   	// as the I_PROVID identifier text.
	   	placeDetailItem.setBasicInfo(	_placeName,		_placeDescription, 	_imageURL, 		_placeID, 		0 );
	   	
	   	// Keys and values are listed in matching order, key i with value i, so adding a key
	   	// without its value at the same index would pair every later key with the wrong value.
	   	// Numbers become decimal text: _distance 250 gives "250" and _lbsLatitude 47.5 gives
	   	// "47.5". String arguments, null ones included, are passed as given.
	   	placeDetailItem.setIdentifiers( new int[] 	{ I_PLACE_ID, I_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, 			I_EMAIL_ADDRESS, 	I_WEB_SITE, 	I_PHONE_NUMBER, 	I_POSTAL_ADDRESS,	I_POSTING_LINK, 	I_DETAILURL},
	   									new String[]{_placeID, 	Integer.toString(_partnerClientID), 	String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), 							_email, 			_website, 		_phoneNumber,		_postalAddress,		_postingURL,		_detailURL} );
 
		/* --- Initialize sections --- */
	   	placeDetailItem.setSections(
	   						new int[]    { 0 },
	   						new String[] { ""} );

	   	/* --- Initialize string attributes --- */
	   	placeDetailItem.setStringAttributes(
	   						new int[]    { 0 },
	   						new String[] { "" },
	   						new String[] { "" } );		

		return placeDetailItem;
	}//getInstance()
	
	public  static final PlaceDetailItem getInstance(	Object		_object,
														 String 	_placeID, 			int _partnerClientID,
														 String 	_placeName, 		String _placeDescription,
														 int 		_distance,			
														 double		_lbsLatitude,		double _lbsLongitude,
														 String 	_email,				String _website,			String _phoneNumber,	String _postalAddress,
														 String		_imageURL,		
														 String 	_postingURL,
														 String 	_detailURL,
														 String		_town,
														 int		_rating)
		{
			PlaceDetailItem placeDetailItem = new PlaceDetailItem();

		   	placeDetailItem.setBasicInfo( 
		   							_placeName,	 _placeDescription, 	_imageURL, 			_placeID, 		_partnerClientID);
		   	
		   	placeDetailItem.setIdentifiers( new int[] 	{ 	I_PLACE_ID, I_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, 			I_EMAIL_ADDRESS, 	I_WEB_SITE, 	I_PHONE_NUMBER, 	I_POSTAL_ADDRESS,	I_POSTING_LINK,	 	I_DETAILURL, I_TOWN,									I_RATING},
		   									new String[]{ 	_placeID, 	Integer.toString(_partnerClientID), 	String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), 							_email, 			_website, 		_phoneNumber,		_postalAddress,		_postingURL,		_detailURL, _town, 	String.valueOf(_rating)} );
		   	
 	        // Only this overload attaches a JSON data object.
 	        placeDetailItem.setJsonData( _object );
	        
		 	/* --- Init. Section Ids --- */
		 	int 	sectionIds[] = new int[1],
		 			iSect;
		 	
		 	/* --- empty section --- */
		 	for (iSect=0; iSect < 1; iSect++)
		 		sectionIds[iSect] = iSect;
		 	
		 	placeDetailItem.setSections( 
		 			sectionIds,
		 			new String[] 	{ "" } );
		 	
		 	/* --- empty string attributes --- */
		 	placeDetailItem.setStringAttributes(
 					sectionIds,
 					new String[]  {"" },
 					new String[]  {"" } );		
			
		   	return placeDetailItem;
		}//getInstance(()
}
