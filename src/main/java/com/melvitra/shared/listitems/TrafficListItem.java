/*
 * Builds traffic list entries. The factory sets basic info with no sub-list and stores id,
 * provider, full text, image URL, timestamp, category and coordinates under keys 0 to 7.
 */
package com.melvitra.shared.listitems;

/**
 * traffic list items.
 */
public class TrafficListItem extends ListItem {

	static public final int I_ID          = 0;
	static public final int I_PROV_ID     = 1;
	static public final int I_FULL_TEXT   = 2;
	static public final int I_TIME_STAMP  = 3;
	static public final int I_CATEGORY    = 4;
	
	static public final int I_LBS_LONGITUDE = 5;
	static public final int I_LBS_LATITUDE  = 6;
	
	static public final int I_IMG_URL     = 7;
	
	/**
	 * The default Category-ID if the category is unknown.
	 */
	static public final int CAT_DEFAULT = -1;

	/**
	 * Public no-argument constructor; getNewInstance is the path that fills the fields.
	 */
	public TrafficListItem() {
		super(70);
	}
	
	static public TrafficListItem getNewInstance(String _basicInfo, String _extendedInfo,
		   String _iconURL, int _id, String _linkURL, int _categoryID, int _providerID, 
		   String _fullText, String _imgURL, long _timeStamp, long _validTime, 
		   double _lbsLatitude, double _lbsLongitude)
	{
		TrafficListItem tlli = new TrafficListItem();
		tlli.setBasicInfo(_basicInfo, _extendedInfo, _iconURL, String.valueOf(_id), _providerID, 0);
	
		// set the attributes
		int[] keys   = new int[]    {I_ID,                  I_PROV_ID,            I_FULL_TEXT,   I_IMG_URL,   I_TIME_STAMP,              I_CATEGORY,                  I_LBS_LATITUDE,                 I_LBS_LONGITUDE};
		// Both arrays list image URL before timestamp and latitude before longitude, unlike the
		// constant order, but stay aligned position by position. The timestamp is a long, so
		// 3000000000, beyond the int range, keeps all its digits.
		String[] values =      
			new String[] {Integer.toString(_id), Integer.toString(_providerID), _fullText, _imgURL, Long.toString(_timeStamp),  Integer.toString(_categoryID), Double.toString(_lbsLatitude), Double.toString(_lbsLongitude)};
		tlli.setAttributes(keys, values);
		
		return tlli;
	}
		
	public String toString() {
		return "TrafficListItem "+this.getBasicInfo();
	}
}
