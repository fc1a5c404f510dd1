/*
 * Builds map points of interest for advertisements, with type code 1026. A title, text and image
 * URL form the basic info. The id, provider, coordinates, distance and homepage link go into six
 * keyed string attributes. ListItemFactory reads back type 1026 into this class through the public
 * constructor.
 */
package com.melvitra.shared.listitems;

public class MapPoiAdvertiseListItem extends ListItem{
	
	public static final int I_ID = 0;
	
	public static final int I_PROVIDERID = 1;
	
	public static final int I_LONGITUDE = 2;
	
	public static final int I_LATITUDE = 3;
	
	public static final int I_DISTANCE = 4;
	
	public static final int I_HOMEPAGELINK = 5;
	
	// Needed for ItemFactory
	public MapPoiAdvertiseListItem(){
		super(1026);
	}
	
	@Override
	public String toString() {
		return "MapPoiAdvertiseListItem ".concat(getBasicInfo());
	}

	/**
	 * _contentPartnerId is kept both as the basic provider id, so getPID returns it, and as the
	 * I_PROVIDERID attribute. Doubles become text, for example 1.5 becomes "1.5". String.valueOf
	 * turns a null _homepagelink into "null", which keeps writeUTF from receiving null.
	 */
	public static final MapPoiAdvertiseListItem getMapPoiAdvertiseListItemInstance(String _title, int _contentPartnerId, String _text, String _imageURL, int _id, double _longitude, double _latitude, double _distance, String _homepagelink){
		
		MapPoiAdvertiseListItem item = new MapPoiAdvertiseListItem();
		item.setBasicInfo(_title, _text, _imageURL, String.valueOf(_id), _contentPartnerId, 0);
		
		int[] key = new int[] { MapPoiAdvertiseListItem.I_ID, MapPoiAdvertiseListItem.I_PROVIDERID, MapPoiAdvertiseListItem.I_LONGITUDE, 
								MapPoiAdvertiseListItem.I_LATITUDE, MapPoiAdvertiseListItem.I_DISTANCE, MapPoiAdvertiseListItem.I_HOMEPAGELINK };
		String[] value = new String[] { String.valueOf(_id), String.valueOf(_contentPartnerId), String.valueOf(_longitude), String.valueOf(_latitude), String.valueOf(_distance), String.valueOf(_homepagelink) };
		item.setAttributes(key, value);
		
		return item;
	}

}
