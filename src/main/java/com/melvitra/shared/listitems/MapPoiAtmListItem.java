/*
 * Builds map points of interest with type code 1022. The title, text, image URL and id form the
 * basic info. The id, provider, coordinates and distance become five keyed string attributes,
 * which ListItemFactory restores for type 1022.
 */
package com.melvitra.shared.listitems;

public class MapPoiAtmListItem extends ListItem{
	
	public static final int I_ID = 0;
	
	public static final int I_PROVIDERID = 1;
	
	public static final int I_LONGITUDE = 2;
	
	public static final int I_LATITUDE = 3;
	
	public static final int I_DISTANCE = 4;
	
	// Needed for ItemFactory
	public MapPoiAtmListItem(){
		super(1022);
	}
	
	@Override
	public String toString() {
		return "MapPoiAtmListItem ".concat(getBasicInfo());
	}

	public static final MapPoiAtmListItem getMapPoiAtmListItemInstance(String _title, int _contentPartnerId, String _text, String _imageURL, int _id, double _longitude, double _latitude, double _distance){
		
		MapPoiAtmListItem item = new MapPoiAtmListItem();
		// The basic provider id is fixed at 0, so the partner id is kept only in the I_PROVIDERID
		// attribute and getPID returns 0.
		item.setBasicInfo(_title, _text, _imageURL, String.valueOf(_id), 0, 0);
		
		int[] key = new int[] { MapPoiAtmListItem.I_ID, MapPoiAtmListItem.I_PROVIDERID, MapPoiAtmListItem.I_LONGITUDE, MapPoiAtmListItem.I_LATITUDE, MapPoiAtmListItem.I_DISTANCE };
		// Values line up with the keys by index. Distance and coordinates become decimal text, for
		// example 0.25 becomes "0.25".
		String[] value = new String[] { String.valueOf(_id), String.valueOf(_contentPartnerId), String.valueOf(_longitude), String.valueOf(_latitude), String.valueOf(_distance) };
		item.setAttributes(key, value);
		
		return item;
	}

}
