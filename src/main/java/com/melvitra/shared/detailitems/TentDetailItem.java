/*
 * Builds tent detail items. getInstance puts title, subtitle, image URL, content id and partner id
 * into basic info, then stores fourteen identifier values as text, each paired by position with
 * its I_ constant. It sets no sections, string attributes or JSON data. toString labels the item
 * with its title.
 */
package com.melvitra.shared.detailitems;

public class TentDetailItem extends DetailItem
{
  /**
   * Content id.
   */
  public static final int I_TENTID = 0;

  /**
   * provider id
   */
  public static final int I_PROVIDERID = 1;
  
  /**
   * longitude position id .
   */
  public static final int I_LONGITUDE = 2;

  /**
   * latitude position id .
   */
  public static final int I_LATITUDE = 3;

  
  /**
   * distance id.
   */
  public static final int I_DISTANCE = 4;

  /**
   * checked-in people count id.
   */
  public static final int I_COUNT_CHECKEDINPEOPLE = 5;

  /**
   * vote value id.
   */
  public static final int I_VOTEVALUE = 6;
  
  /**
   * rating counter overall value
   */
  public static final int I_COUNTVALUEOVERALL = 7;

  
  /**
   * rating counter day value
   */
  public static final int I_COUNTVALUEDAY = 8;
    
  
  /**
   * isCheckedIn
   */
  public static final int I_ISCHECKEDIN = 9;
  
  /**
   * external link
   */
  public static final int I_EXTERNALLINK = 10;
	  
  /**
   *  hasCountValue
   */
  public static final int I_HASCOUNTVALUE = 11;

  
  /**
   *  SponsorImageUrl
   */
  public static final int I_SPONSOR_IMAGE_URL = 13;
  
  /**
   * Photo link
   */
  public static final int I_PHOTOALBUM_LINK = 14;

  
  /**
   * Construct a new TentDetailItem
   * 
   */
  public TentDetailItem() {
    // Passes the constant 1012 to the DetailItem constructor.
    super(1012);
  }

  public static final TentDetailItem getInstance(String 	_title, 							String _subtitle, 						String _imgurl,
											 	 String 	_contentID,							int    _contentpartnerID,				double _longitude,
											 	 double 	_latitude,                          int     _distance,     					
											 	 int        _count_checkedinpeople,     
											 	 int  		_votevalue,							int    _countvalueoverall,
											 	 int   	    _countvalueday,						boolean _ischeckedin,					String _externallink,			
											 	 int        _hascountvalue,
											 	 String		_sponsorimageurl,
											 	 String     _photoLink
		)
	{
		TentDetailItem tentDetailItem = new TentDetailItem();

		tentDetailItem.setBasicInfo( 
				_title,	 _subtitle, 	_imgurl, _contentID, _contentpartnerID);

		// Longitude comes before latitude in both arrays, matching the keys I_LONGITUDE (2) and
		// I_LATITUDE (3); the parameters also take _longitude first, so callers must pass them in
		// that order. Every value passes through String.valueOf, so a null string such as
		// _externallink is stored as the text "null", and _ischeckedin becomes "true" or "false".
		tentDetailItem.setIdentifiers(
			new int[] { 
					    I_TENTID,  
					    I_PROVIDERID, 
					    I_LONGITUDE, I_LATITUDE, 
					    I_DISTANCE, 
					    I_COUNT_CHECKEDINPEOPLE, 
					    I_VOTEVALUE, 
					    I_COUNTVALUEOVERALL, I_COUNTVALUEDAY,
					    I_ISCHECKEDIN, I_EXTERNALLINK, 
					    I_HASCOUNTVALUE,
					    I_SPONSOR_IMAGE_URL,
					    I_PHOTOALBUM_LINK
			} ,
			new String[]{ 
					 	 _contentID, 
					 	 String.valueOf(_contentpartnerID),
					 	 String.valueOf(_longitude), String.valueOf(_latitude), 
					 	 String.valueOf(_distance), 
					 	 String.valueOf(_count_checkedinpeople), 
					 	 String.valueOf(_votevalue), 
					 	 String.valueOf(_countvalueoverall), String.valueOf(_countvalueday), 
					 	 String.valueOf(_ischeckedin), String.valueOf(_externallink), 
					 	 String.valueOf(_hascountvalue),
					 	 String.valueOf(_sponsorimageurl),
					 	 String.valueOf(_photoLink)
		} );
	 	
		return tentDetailItem;
	}
 
  /**
   * To string
   * 
   * @return String representation of {@code TentDetailItem}.
   */
  @Override
  public String toString() 
  {
    // getTitle is inherited from DetailItem; a title "Main tent" gives "TentDetailItem Main tent".
    return "TentDetailItem " + this.getTitle(); 
  }
}
