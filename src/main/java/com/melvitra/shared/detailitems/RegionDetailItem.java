/*
 * Builds region detail items. getInstance sets title, description, image URL and id as basic info,
 * with a provider value of 0. It stores distance, coordinates, image count, favourite flag and
 * contact fields as text identifiers. It then gives the item one empty section and one empty
 * string attribute under id 0, and attaches the passed object through setJsonData.
 */
package com.melvitra.shared.detailitems;

public class RegionDetailItem extends DetailItem
{

	
	public static final int 
							I_LBS_DISTANCE_IN_M = 10,
							I_LBS_LATITUDE 		= 11,
							I_LBS_LONGITUDE		= 12,		
							I_EMAIL_ADDRESS		= 110,
							I_WEB_SITE          = 111,
							I_PHONE_NUMBER		= 112,
							I_IMAGE_COUNT       = 150,
							I_IS_FAVORITE           = 155;

	
	public RegionDetailItem()
	{
	    // Passes the constant 9102 to the DetailItem constructor.
	    super(9102);
	}

	
	public static final RegionDetailItem getInstance( 	Object 	_object,
			String 	_id  , String _title,   String _description, 
			int 		_distance,			
			double		_lbsLatitude,		double _lbsLongitude,
			String		_imageURL,           int _imagecount,
			int _isFav,
			String 	_email,				String _website,			
			String	_phoneNumber
	)
	{
		RegionDetailItem regionDetailItem = new RegionDetailItem();
		
		regionDetailItem.setBasicInfo(_title,  _description,
										_imageURL, _id, 0);
		
		// No identifier holds the region id; it is kept only in basic info. Numeric values become
		// decimal text: _isFav 1 gives "1" and _lbsLongitude 11.25 gives "11.25".
		regionDetailItem.setIdentifiers(
				new int[]{
						I_LBS_DISTANCE_IN_M,
						I_LBS_LATITUDE,
						I_LBS_LONGITUDE,
						I_IMAGE_COUNT,
						I_IS_FAVORITE,						
						I_EMAIL_ADDRESS, 	
						I_WEB_SITE, 	
						I_PHONE_NUMBER, 	
			  } ,

				new String[]{
						String.valueOf(_distance),
						String.valueOf(_lbsLatitude), 
						String.valueOf(_lbsLongitude), 
						String.valueOf(_imagecount),
						String.valueOf(_isFav),						
						_email,
						_website,  
						_phoneNumber												
			  } );	
		
		 /* --- Initialize sections --- */
		   regionDetailItem.setSections(
		   						new int[]    { 0 },
		   						new String[] { ""} );

		   	/* --- Initialize string attributes --- */
		 regionDetailItem.setStringAttributes(
		   						new int[]    { 0 },
		   						new String[] { "" },
		   						new String[] { "" } );		

		 /* --- Add jsondata object --- */
		   regionDetailItem.setJsonData( _object );

		return regionDetailItem;
	}

}
