/*
 * Builds transport detail items. getInstance gives the item an empty section and string attribute
 * under id 0, and sets title, subtitle, image URL, content id and partner id as basic info. It
 * stores eleven identifier values as text, keyed by the I_ constants in matching order, and
 * attaches the passed object through setJsonData. toString labels the item with its title.
 */
package com.melvitra.shared.detailitems;

public class TransportDetailItem extends DetailItem
{
  public static final int I_CONTENTPARTNERID           = 2;
  public static final int I_LATITUDE         		   = 11;
  public static final int I_LONGITUDE         		   = 12;

  /**
   * Transport id
   */
  public static final int I_TRANSPORTID         = 1;
  public static final int I_PRICE               = 3;
  public static final int I_LINK1               = 21;
  public static final int I_LINK2               = 22;
  public static final int I_LINK3               = 23;
  public static final int I_LINK4               = 24;
  public static final int I_LINK5               = 25;
  public static final int I_LINK6               = 26;

  /**
   * Construct a new TransportDetailItem
   * 
   */
  public TransportDetailItem() {
    // Passes the constant 8023 to the DetailItem constructor.
    super(8023);
  }

  public static final TransportDetailItem getInstance( Object 	_object,
		  											 String _title, 			String _subtitle, 						String _imgurl,
											 	 	 String _contentID,			int    _contentpartnerID,
											 	 	 String _price,
											 	 	 String _link1,			 	String _link2,	     					String _link3,	
											 	 	 String _link4,				String _link5,	     					String _link6,
											 	 	double _lat,				double _lon
		)
	{
		TransportDetailItem transportDetailItem = new TransportDetailItem();
		
	   	/* --- Initialize sections --- */
         transportDetailItem.setSections( new int[] { 0 }, new String[] {""});

        /* --- Initialize string attributes --- */
         transportDetailItem.setStringAttributes( new int[]    { 0 }, new String[] { "" }, new String[] { "" });

		transportDetailItem.setBasicInfo( _title,	 _subtitle, 	_imgurl, _contentID, _contentpartnerID );

		// I_TRANSPORTID receives _contentID, so the content id is stored both here and in basic
		// info. _price goes through String.valueOf, so a null price becomes the text "null", while
		// null links are passed on as null. _lat 46.8 gives "46.8".
		transportDetailItem.setIdentifiers(
								new int[] { 
										I_TRANSPORTID, 
										I_CONTENTPARTNERID,
										I_PRICE, 
										I_LINK1, I_LINK2, I_LINK3, 
										I_LINK4, I_LINK5, I_LINK6,
										I_LATITUDE, I_LONGITUDE
								} ,
								new String[]{ 
										_contentID, 
										String.valueOf(_contentpartnerID),
										String.valueOf(_price),
										_link1, _link2, _link3,
										_link4, _link5, _link6,
										String.valueOf(_lat), String.valueOf(_lon)
								} );
	
       /* --- Add jsondata object --- */
       transportDetailItem.setJsonData( _object );
   	
		return transportDetailItem;
	}
 
  /**
   * To string
   * 
   * @return String representation of {@code TransportDetailItem}.
   */
  @Override
  public String toString() {
    // A title "Shuttle" gives "TransportDetailItem Shuttle".
    return "TransportDetailItem " + this.getTitle();
  }
}
