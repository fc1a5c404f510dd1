/*
 * Builds webcam list entries. The factory sets basic info with the numeric id as text and a
 * caller-given sub-list value, then stores region id, webcam URL and coordinates under keys 1, 2,
 * 11 and 12. It also attaches the given object as JSON data.
 */
package com.melvitra.shared.listitems;

/**
 * ListItem for webcams
 */
public class WebcamListItem extends ListItem {	

	public final static int I_REGIONID  = 1;		
	public final static int I_WEBCAMURL = 2;
	public final static int I_LBS_DISTANCE_IN_M  = 10;
	public final static int I_LBS_LATITUDE       = 11;
	public final static int I_LBS_LONGITUDE      = 12;

	protected WebcamListItem() {
		super(9105);
	}

	public final static WebcamListItem getInstance(Object _object,
			int _id, int _provID,
			String _title, String _subtitle,
			String _imageURL, String _regionID,
			String _webcamURL, int _hasSubList, double _lat, double _lng) {
		WebcamListItem listitem = new WebcamListItem();
		// Unlike most factories in this package, the sub-list value comes from the caller instead
		// of being fixed to 0.
		listitem.setBasicInfo(_title, _subtitle, _imageURL, String.valueOf(_id), _provID, _hasSubList);
		int[] keys = new int [] {
				I_REGIONID, I_WEBCAMURL, I_LBS_LATITUDE, I_LBS_LONGITUDE				
		};		
		// Coordinates are written as Java doubles, e.g. 46.2 as "46.2". The region id and URL pass
		// through unchanged.
		String[] values = new String[] { 
				_regionID, _webcamURL, String.valueOf(_lat), String.valueOf(_lng)
		};		
		listitem.setAttributes(keys, values); 
		listitem.setJsonData(_object);
		return listitem;
	}
}
