/*
 * Builds a list entry from typed arguments. The static factory first sets the basic info. It then
 * turns each of eleven numbers and texts into a string and stores them under the keys 0 through 10
 * declared below.
 */
package com.melvitra.shared.listitems;

/**
 * TentListitem to hold all important data for a TentListItem
 */
public class TentListItem extends ListItem {

	public static final int I_TENTID = 0;
	public static final int I_PROVIDERID = 1;
	public static final int I_LONGITUDE = 2;
	public static final int I_LATITUDE = 3;
	public static final int I_DISTANCE = 4;
	public static final int I_COUNT_CHECKEDINPEOPLE = 5;
	public static final int I_VOTEVALUE = 6;
	public static final int I_COUNTVALUEOVERALL = 7;
	public static final int I_COUNTVALUEDAY = 8;
	public static final int I_HASCOUNTVALUE = 9;
	public static final int I_SPONSOR_IMAGE_URL = 10;
	
	/**
	 * Leaves the item without basic info or attributes. getTentListItemInstance is what fills both
	 * here.
	 */
	public TentListItem() {
		super(1012);
	}
	
	public static final TentListItem getTentListItemInstance(String _title, int _contentproviderid, String _text, String _imageURL, 
			int _id, double _longitude, double _latitude, double _distance, 
			int _count_checkedinpeople, int _votevalue, int _countvalueoverall,
			int _countvalueday, int _hascountvalue, String _sponsorUrl){
		TentListItem listitem = new TentListItem();
		// The int id is turned into text, so 42 becomes "42", and that same string is also stored
		// under I_TENTID.
		listitem.setBasicInfo(_title, _text, _imageURL, String.valueOf(_id), _contentproviderid, 0);// no sublist
		int[] keys = new int[]{I_TENTID, I_PROVIDERID, I_LONGITUDE, I_LATITUDE,
				I_DISTANCE, I_COUNT_CHECKEDINPEOPLE, I_VOTEVALUE,  I_COUNTVALUEOVERALL,
				I_COUNTVALUEDAY, I_HASCOUNTVALUE, I_SPONSOR_IMAGE_URL};    
		// Values follow the key order one to one. Doubles print in Java form, so a distance of 0.5
		// becomes "0.5", and a null sponsor URL becomes the text "null" through String.valueOf.
		String[] values = new String[]{String.valueOf(_id), String.valueOf(_contentproviderid), 
				String.valueOf(_longitude), 
				String.valueOf(_latitude),String.valueOf(_distance), 
				String.valueOf(_count_checkedinpeople), String.valueOf(_votevalue),
				String.valueOf(_countvalueoverall), String.valueOf(_countvalueday), 
				String.valueOf(_hascountvalue),String.valueOf(_sponsorUrl)}; 
		listitem.setAttributes(keys, values); 
		return listitem;
	}
	
	@Override
	public String toString() {
		return "TenttListItem "+getBasicInfo();
	}
}
