/*
 * Builds list items with type code 2000 that hold a title, subtitle, thumbnail URL and four keyed
 * string attributes. getInstance fills the basic info first and the attributes second, using the
 * ListItem setters. ListItemFactory recreates this class when it reads type 2000 from a stream.
 */
package com.melvitra.shared.listitems;

public class EventSpecialListItem extends ListItem {

	public static final int	I_SPECIALID		= 0;
	
	public static final int I_SPECIAL_PROVID	= 1;
	
	public static final int I_RATING			= 3;
	
	public static final int I_SPECIAL_PHOTO_URL	= 5;

	
	public EventSpecialListItem() {
		super(2000);
	}
	
	@Override
	public String toString() {
		return "EventSpecialListItem ".concat(getBasicInfo());
	}

	
	/**
	 * _imageID is stored twice, as the item id and as the I_SPECIALID attribute, and the subtype
	 * is always 0. The keys 0, 1, 3 and 5 are lookup keys, not array positions.
	 */
	public static final EventSpecialListItem getInstance(String _title, String _subtitle, String _thumburl, String _imageID, int _providerID, String _imgURL, int _rating) {
		EventSpecialListItem item = new EventSpecialListItem();
		
		item.setBasicInfo(_title, _subtitle, _thumburl, _imageID, _providerID, 0);
		
		int[] key = new int[] { I_SPECIALID,  I_SPECIAL_PROVID, I_RATING, I_SPECIAL_PHOTO_URL };
		String[] value = new String[] { _imageID, String.valueOf(_providerID), String.valueOf(_rating), _imgURL };
		item.setAttributes(key, value);
		
		return item;
	}

}
