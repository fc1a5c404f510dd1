/*
 * Builds list items with type code 4500 for floors. getInstance stores the title, subtitle, icon
 * URL, floor id and provider in the basic info. It then adds four keyed attributes, which
 * writeInstance later serializes and ListItemFactory reads back for type 4500.
 */
package com.melvitra.shared.listitems;

public class FloorListItem extends ListItem {

	
	public static final int I_FLOORID = 0;
	
	public static final int I_FLOOR_PROVIDER = 1;
	
	public static final int I_PICTURES_COUNT = 5;
	
	public static final int I_IMAGE_URL = 10;
	
	
	
	public FloorListItem() {
		super(4500);
	}
	
	public static final FloorListItem getInstance(
			String _title, 
			String _subtitle, 
			String _iconurl, 
			String _floorid,
			int providerID,
			int picture_count,
			String _imageUrl
	
	) {
		FloorListItem item = new FloorListItem();
		
		item.setBasicInfo(_title, _subtitle, _iconurl, _floorid, providerID, 0);
		
		int[] key = new int[] { I_FLOORID,  I_FLOOR_PROVIDER, I_PICTURES_COUNT, I_IMAGE_URL };
		// Values pair with keys by position. String.valueOf turns a null _imageUrl into the text
		// "null", whereas _floorid is stored as given and must be non-null for writeUTF.
		String[] value = new String[] { _floorid, String.valueOf(providerID), String.valueOf(picture_count), String.valueOf(_imageUrl) };
		item.setAttributes(key, value);
		
		return item;
	}

	
	
	@Override
	public String toString() {
		return "FloorListitem ".concat(getBasicInfo());
	}

}
