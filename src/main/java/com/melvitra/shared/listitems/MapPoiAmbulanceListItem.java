/*
 * Builds map points of interest with type code 1023. A title, text, image URL and id form the
 * basic info. The id, provider, longitude, latitude and distance are stored as five keyed string
 * attributes, and ListItemFactory reads them back for type 1023.
 */
package com.melvitra.shared.listitems;

public class MapPoiAmbulanceListItem extends ListItem{
	
	public static final int I_ID = 0;
	
	public static final int I_PROVIDERID = 1;
	
	public static final int I_LONGITUDE = 2;
	
	public static final int I_LATITUDE = 3;
	
	public static final int I_DISTANCE = 4;

	// Needed for ItemFactory
	public MapPoiAmbulanceListItem(){
		super(1023);
	}
	
	@Override
	public String toString() {
		return "MapPoiAmbulanceListItem ".concat(getBasicInfo());
	}

	public static final MapPoiAmbulanceListItem getMapPoiAmbulanceListItemInstance(String _title, int _contentPartnerId, String _text, String _imageURL, int _id, double _longitude, double _latitude, double _distance){
		
		MapPoiAmbulanceListItem item = new MapPoiAmbulanceListItem();
		// The basic provider id is 0, so getPID returns 0. The partner id survives only as the
		// I_PROVIDERID attribute, unlike the advertisement item, which also puts it in the basic
		// info.
		item.setBasicInfo(_title, _text, _imageURL, String.valueOf(_id), 0, 0);
		
		int[] key = new int[] { MapPoiAmbulanceListItem.I_ID, MapPoiAmbulanceListItem.I_PROVIDERID, MapPoiAmbulanceListItem.I_LONGITUDE, MapPoiAmbulanceListItem.I_LATITUDE, MapPoiAmbulanceListItem.I_DISTANCE };
		// Doubles are stored as their String.valueOf text, for example 48.21 becomes "48.21", and
		// getDoubleProperty parses them back.
		String[] value = new String[] { String.valueOf(_id), String.valueOf(_contentPartnerId), String.valueOf(_longitude), String.valueOf(_latitude), String.valueOf(_distance) };
		item.setAttributes(key, value);
		
		return item;
	}

}
