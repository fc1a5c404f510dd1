/*
 * Builds tour detail items. getInstance gives the item an empty section and string attribute under
 * id 0, and sets title, subtitle, image URL, content id and partner id as basic info. It then
 * stores twenty values as text, keyed by the I_ constants in matching order, and finally attaches
 * the passed object with setJsonData. toString labels the item with its title.
 */
package com.melvitra.shared.detailitems;

public class ToursDetailItem extends DetailItem
{
	public static final int I_LBS_LATITUDE = 11;
	public static final int I_LBS_LONGITUDE = 12;
	/**
	 * The location keys 10 to 12 and the contact keys 110 to 114 carry the same numbers as the
	 * like-named keys in the other detail item classes here.
	 */
	public static final int I_LBS_DISTANCE_IN_M = 10;
	public static final int I_EMAIL_ADDRESS		= 110;
	public static final int I_WEB_SITE          = 111;
	public static final int I_PHONE_NUMBER		= 112;
	public static final int I_POSTAL_ADDRESS	= 113;
	public static final int I_DETAILURL			= 114;
	public static final int I_IMAGE_COUNT       = 150;
	public static final int I_TOWN				= 16;
	public static final int I_OPENING_TIMES		= 17;
	public static final int I_CONTACT_PERSON	= 18;
	public static final int I_LENGTH			= 21;
	public static final int I_BUGGY				= 22;
	public static final int I_DIFFICULTY        = 23;
	public static final int I_CIRCULATE_ROUTE	= 24;
	public static final int I_DURATION        = 25;
	public static final int I_HEIGHT = 26;
	public static final int I_IS_FAVORITE           = 155;
	public static final int I_POLYGON = 27;
	
	public  ToursDetailItem()
    {
      // Passes the constant 9103 to the DetailItem constructor.
      super(9103);
    }
	
	public  static final ToursDetailItem getInstance(	Object _object,
				String _title, String _subtitle, String _imgurl,
				String 	_contentID, 
				int _contentpartnerID,
				double _lat,
				double _long,
				String _town,
				int _distance,
				
				String _openingTimes,
				String _contactPerson,
				String _mail,
				String _website,
				String _phoneNumber,
				String _address,
				String _detailURL,
				
				int _imageCount,
				double _length,
				int _buggie,
				String _difficulty,
				int _circulateRoute,
				double _duration,
				int _height,
				int _isFav,
				String _polygon
	)
	{
		ToursDetailItem regionDetailItem = new ToursDetailItem();
		
	   	/* --- Initialize sections --- */
        regionDetailItem.setSections( new int[] { 0 }, new String[] {""});

        /* --- Initialize string attributes --- */
   	    regionDetailItem.setStringAttributes( new int[]    { 0 }, new String[] { "" }, new String[] { "" });		

	   	/* --- Initialize sections --- */
        regionDetailItem.setSections( new int[] { 0 },  new String[] {""});
	   	
		// No identifier holds the content id or the partner id; they reach the item only through
		// this call.
		regionDetailItem.setBasicInfo(_title,  _subtitle,
										_imgurl, _contentID, _contentpartnerID);
		
		// Keys and values match by index, twenty of each, and the L-numbers on the values give
		// that index, so L3 is I_LBS_DISTANCE_IN_M. Doubles use Double.toString, so _length 12.5
		// gives "12.5" but 0.0005 gives "5.0E-4". Strings such as _polygon are stored as passed.
		regionDetailItem.setIdentifiers(
				new int[]{
					
						I_LBS_LATITUDE, 
						I_LBS_LONGITUDE,
						I_TOWN,
						I_LBS_DISTANCE_IN_M,
						I_OPENING_TIMES,
						I_CONTACT_PERSON,
						I_EMAIL_ADDRESS, 	
						I_WEB_SITE, 	
						I_PHONE_NUMBER, 	
						I_POSTAL_ADDRESS, 
						I_DETAILURL,
						I_IMAGE_COUNT,
						I_LENGTH,
						I_BUGGY,
						I_DIFFICULTY,
						I_CIRCULATE_ROUTE,
						I_DURATION,
						I_HEIGHT, 
						I_IS_FAVORITE,
						I_POLYGON
			  } ,
			
				new String[]{
					
					/*L0*/String.valueOf(_lat),
					/*L1*/String.valueOf(_long),
					/*L2*/_town,
					/*L3*/String.valueOf(_distance),
					/*L4*/_openingTimes,
					/*L5*/_contactPerson,
					/*L6*/_mail,
					/*L7*/_website,
					/*L8*/_phoneNumber,
					/*L9*/_address,
					/*L10*/_detailURL,
					/*L11*/String.valueOf(_imageCount),
					/*L12*/String.valueOf(_length),
					/*L13*/String.valueOf(_buggie),
					/*L14*/_difficulty,
					/*L15*/String.valueOf(_circulateRoute),
					/*L16*/String.valueOf(_duration),
					/*L17*/String.valueOf(_height),
					/*L18*/String.valueOf(_isFav),
					/*L19*/_polygon
			  } );	

		 /* --- Add jsondata object --- */
		regionDetailItem.setJsonData( _object );

		return regionDetailItem;
	}////getInstance()

	
	  @Override
	  public String toString()
	  {
	    // getTitle is inherited from DetailItem, giving for example "ToursDetailItem Lake walk".
	    return "ToursDetailItem " + this.getTitle();
	  }
}
