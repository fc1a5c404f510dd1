/*
 * Builds theme list entries through two factory overloads that differ only in whether a homepage
 * link is stored. Both set the basic info, store the filter id and favourite flag as strings, and
 * attach the given object as JSON data.
 */
package com.melvitra.shared.listitems;

public class ThemeListItem extends ListItem {

	public final static int I_FILTER_ID = 3;
	public final static int I_IS_FAVORITE = 155;
	public static final int I_HOMEPAGELINK = 200;	

	/**
	 * Protected, so callers outside the package and subclasses get instances through getInstance.
	 */
	protected ThemeListItem() {
		super(9004);
	}
	
	public final static ThemeListItem getInstance(Object _object, String _itemId, int _providerId, String _name, String _subtitle, String _image, int _filterID, int _isFav, int _hasSubElement, String _homepagelink) {
		ThemeListItem listitem = new ThemeListItem();
		listitem.setBasicInfo(_name, _subtitle, _image, _itemId, _providerId, _hasSubElement);
		int[] keys = new int [] {I_FILTER_ID, I_IS_FAVORITE,I_HOMEPAGELINK}; 
		// The homepage link is stored as given. The two ints become text, e.g. filter 7 and
		// favourite 1 give "7" and "1".
		String[] values = new String[] { String.valueOf(_filterID), String.valueOf(_isFav), _homepagelink};       		
		listitem.setAttributes(keys, values);
		listitem.setJsonData(_object);		
		return listitem;
	}
	
	public final static ThemeListItem getInstance(Object _object, String _itemId, int _providerId, String _name, String _subtitle, String _image, int _filterID, int _isFav, int _hasSubElement) {
		ThemeListItem listitem = new ThemeListItem();
		listitem.setBasicInfo(_name, _subtitle, _image, _itemId, _providerId, _hasSubElement);
		// This overload sets no I_HOMEPAGELINK attribute at all, rather than an empty one.
		int[] keys = new int [] {I_FILTER_ID, I_IS_FAVORITE}; 
		String[] values = new String[] { String.valueOf(_filterID), String.valueOf(_isFav)};       		
		listitem.setAttributes(keys, values);
		listitem.setJsonData(_object);		
		return listitem;
	}
}
