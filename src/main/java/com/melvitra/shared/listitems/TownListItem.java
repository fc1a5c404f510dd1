/*
 * Builds town list entries whose id and provider id are stored twice: once in the basic info and
 * once as attributes under keys 0 and 1. The given object is kept as JSON data.
 */
package com.melvitra.shared.listitems;

public class TownListItem extends ListItem {
	
	public static final int I_ITEM_ID = 0;
	public static final int I_PROVIDER_ID = 1;	
	
	protected TownListItem() {
		super(8022);
	}
	
	/**
	 * Get town instance
	 */
	public static final TownListItem getInstance(Object _object, String _id, int _contentProviderID, String _title, String _subtitle, String _iconurl) {
		TownListItem item = new TownListItem();
		item.setBasicInfo(_title, _subtitle, _iconurl, _id, _contentProviderID, 0);
		int[] keys = new int[]{I_ITEM_ID, I_PROVIDER_ID};		
		// The id string goes in unchanged while the provider id is converted, e.g. 5 becomes "5".
		String[] values = new String[]{_id, String.valueOf(_contentProviderID)};		
		item.setAttributes(keys, values);
		item.setJsonData(_object);
		return item;
	}
	
	@Override
	public String toString() {
		return "PlaceListItem "+getBasicInfo();
	}
	
}
