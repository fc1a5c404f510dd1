/*
 * Builds list entries for streams. getNewInstance stores the display texts and image URL as basic
 * info with provider id 0, and records the numeric id and the link URL under I_ID and
 * I_STREAM_URL.
 */
package com.melvitra.shared.listitems;

public class StreamListItem extends ListItem {

	private static final int ATT_TT_0 = 50;
	public static final int I_ID = 0;
	public static final int I_STREAM_URL = 1;
	public static final int I_PROV_ID = 2;
	
	public StreamListItem() {
		super(ATT_TT_0);
	}
	
	
	public static StreamListItem getNewInstance(String _basicInfo, String _extendedInfo, String _imgURL, int _id , 
			String _linkURL ){
		
		StreamListItem _retVal = new StreamListItem();
		_retVal.setBasicInfo(_basicInfo, _extendedInfo, _imgURL, String.valueOf(_id), 0, 0);
		// The two keys pair with attValues by position.
		int[] attKeys = new int[] {I_ID, I_STREAM_URL};
		String[] attValues = new String[] {Integer.toString(_id), _linkURL};
		_retVal.setAttributes(attKeys, attValues);
		return _retVal;
	}
	
	@Override
	public String toString() {
		return "StreamListItem ".concat(getBasicInfo());
	}
	
}
