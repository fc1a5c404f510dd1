/*
 * Builds song detail items for a play list from a long flat argument list. getInstance first gives
 * the new item one section with id 0 and one empty string attribute. It then sets title, extended
 * text, image URL, id and numeric provider id as basic info. Finally it stores twenty-five
 * identifier values, each converted to text and paired by position with its I_ constant. Up to
 * five buy links are carried as name and URL pairs on the consecutive keys 30 to 39.
 */
package com.melvitra.shared.detailitems;

public class PlayListSongDetailItem extends DetailItem{

	  /**
	   * Starttime.
	   */
	  public static final int I_STARTTIME = 1;
	  
	  /**
	   * Album Image
	   */
	  public static final int I_IMAGE_URL = 2;
		
	  /**
	   * Songwriter
	   */
	  public static final int I_SONGWRITER = 3;

	  /**
	   * Song ID
	   */
	  public static final int I_ID = 0;

	  
	  /**
	   * Length (LengthInSeconds)
	   */
	  public static final int I_LENGTH = 5;
	  
	  /**
	   * Release Date
	   */
	  public static final int I_RELEASEDATE = 4;
	  
	  /**
	   * Title position
	   */
	  public static final int I_TITLEPOS = 6; 
	  
	  /**
	   * Label
	   */
	  public static final int I_LABEL = 13;
	  
	  /**
	   * Album
	   */
	  public static final int I_ALBUM = 10;
	  
	  /**
	   * Album info
	   */
	  public static final int I_ALBUM_INFO = 11;
	  
	  /**
	   * Albumlabel
	   */
	  public static final int I_ALBUM_LABEL = 12;
	  
	  /**
	   * Wikipedia-Entry
	   */
	  public static final int I_WIKILINK = 14;
	  
	  /**
	   * Artist-Info
	   */
	  public static final int I_ARTISTLINK = 15;
	  
	  /**
	   * Provider ID
	   */
	  public static final int I_PROV_ID = 16;
	  
	  /**
	   * When song was bookmarked as favorite
	   */
	  public static final int I_ADDED_FAV_TIME = 17;
	  
	  /**
	   * Buy links (name and URL)
	   */
	  public static final int I_BUY_LINK_NAME_0 	  = 30;
	  /**
	   * Buy link n uses key 30 + 2n for its name and 31 + 2n for its URL, so link 3 uses keys 36
	   * and 37.
	   */
	  public static final int I_BUY_LINK_URL_0        = 31;
	  public static final int I_BUY_LINK_NAME_1 	  = 32;
	  public static final int I_BUY_LINK_URL_1        = 33;	  
	  public static final int I_BUY_LINK_NAME_2 	  = 34;
	  public static final int I_BUY_LINK_URL_2        = 35;
	  public static final int I_BUY_LINK_NAME_3 	  = 36;
	  public static final int I_BUY_LINK_URL_3        = 37;
	  public static final int I_BUY_LINK_NAME_4 	  = 38;
	  public static final int I_BUY_LINK_URL_4        = 39;
	  
	  
	  /**
	   * Construct a new PlayListSongDetailItem
	   */
	  public PlayListSongDetailItem() {
	    // Passes the constant 120 to the DetailItem constructor for every song item.
	    super(120);
	  }
	  
	  
	  public static PlayListSongDetailItem getInstance(	String 	_basicInfo, 	String		_extendedInfo,
		 	 											String 	_imgURL,
		 	 											String	_id,
		 	 											String  _providerID,
		 	 											long	_starttime,
		 	 											String	_bigimageURL,
		 	 											String  _songwriter,
		 	 											long    _releasedate,
		 	 											int     _lengthinseconds, 
		 	 											int		_titlepos,
		 	 											String	_albumname,
		 	 											String	_albuminfo,
		 	 											String	_albumlabel,
		 	 											String  _label,
		 	 											String  _linkWIKI,
		 	 											String  _linkARTIST,
		 	 											long    _favoritetimestamp,
		 	 											String  _buylink0name,
		 	 											String  _buylink0URL,
		 	 											String  _buylink1name,
		 	 											String  _buylink1URL,
		 	 											String  _buylink2name,
		 	 											String  _buylink2URL,
		 	 											String  _buylink3name,
		 	 											String  _buylink3URL,
		 	 											String  _buylink4name,
		 	 											String  _buylink4URL
		 	 		)
	{	  
		PlayListSongDetailItem playListSongDetailItem = new PlayListSongDetailItem();

	 	playListSongDetailItem.setSections(
								new int[]    { 0 },
								new String[] { "" } );

	 	playListSongDetailItem.setStringAttributes( 
	 						new int[]    { 0 }, 
	 						new String[] { "" }, 
	 						new String[] { "" } 
	 						);

	 	// Integer.valueOf throws NumberFormatException if _providerID is null or not a decimal
	 	// integer, such as "12a", so no item is returned in that case; the unparsed string is
	 	// still what goes into I_PROV_ID below.
	 	playListSongDetailItem.setBasicInfo( 
	 							_basicInfo,	_extendedInfo, 	_imgURL, _id, Integer.valueOf(_providerID));
	 	
	 	// Keys and values correspond by index, twenty-five of each, so any new field must be
	 	// inserted at the same position in both arrays. The I_IMAGE_URL key receives _bigimageURL,
	 	// while _imgURL goes only to basic info. Long and int arguments become decimal text, so
	 	// _lengthinseconds 215 gives "215". String arguments go in as given, null included.
	 	playListSongDetailItem.setIdentifiers(new int[] {
	 	I_ID,
	 	I_PROV_ID,
	 	I_STARTTIME,
	 	I_IMAGE_URL,
	 	I_SONGWRITER,
	 	I_RELEASEDATE,
	 	I_LENGTH,
	 	I_TITLEPOS,
	 	I_ALBUM,
	 	I_ALBUM_INFO,
	 	I_ALBUM_LABEL,
	 	I_LABEL,
	 	I_WIKILINK,
	 	I_ARTISTLINK,
	 	I_ADDED_FAV_TIME,
	 	I_BUY_LINK_NAME_0,
	 	I_BUY_LINK_URL_0,
	 	I_BUY_LINK_NAME_1,
	 	I_BUY_LINK_URL_1,
	 	I_BUY_LINK_NAME_2,
	 	I_BUY_LINK_URL_2,
	 	I_BUY_LINK_NAME_3,
	 	I_BUY_LINK_URL_3,
	 	I_BUY_LINK_NAME_4,
	 	I_BUY_LINK_URL_4
	 	},
	 	 new String[] {
	 			 _id,
	 			 _providerID,
	 			 String.valueOf(_starttime),
	 			 _bigimageURL,
	 			 _songwriter,
	 			 Long.toString(_releasedate),
	 			 String.valueOf(_lengthinseconds),
	 			 Integer.toString(_titlepos),
	 			 _albumname,
	 			 _albuminfo,
	 			 _albumlabel,
	 			 _label,
	 			 _linkWIKI,
	 			 _linkARTIST,
	 			 String.valueOf(_favoritetimestamp),
	 			 _buylink0name,
	 			_buylink0URL,
	 			_buylink1name,
	 			_buylink1URL,
	 			_buylink2name,
	 			_buylink2URL,
	 			_buylink3name,
	 			_buylink3URL,
	 			_buylink4name,

	 			_buylink4URL,

	 	} );
	 
		return playListSongDetailItem;		
	}
	  
}
