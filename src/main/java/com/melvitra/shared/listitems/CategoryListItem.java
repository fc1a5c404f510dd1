package com.melvitra.shared.listitems;

/**
 * {@link ListItem} for displaying a category with some items/an ID.
 * 
 *
 */
public class CategoryListItem extends ListItem {

	/** Item Id index 0 */
	public static final int I_ITEM_ID = 0;
	/** Provider ID index 1 */
	public static final int I_PROVIDER_ID = 1;
	/** Enable marker index 10*/
	public static final int I_ENABLED = 10;
	/** (Push) active marker index 11*/
	public static final int I_ACTIVE = 11;
	/** Back-Image URL index 12*/
	public static final int I_BACK_IMAGE = 12;
	
	/** Color-Hex-value of a category-link */
	public static final int I_COLOR = 6;
	/** Telephone index 5 */
	public static final int I_TEL = 5;
	
	/** Contractor */
	protected CategoryListItem() {
		// Default type 609 for plain categories; subclasses such as BranchListItem use the int
		// constructor to set their own type.
		super(609);
	}
	
	/**
	 * Contractor
	 * @param _type Item-type
	 */
	protected CategoryListItem( int _type ) {
		// Lets subclasses keep the category attribute indices under a different item type.
		super(_type);
	}
	
	/**
	 * Creates a {@link CategoryListItem} for the job-district, including basic and extended information
	 * @param _itemId section-id
	 * @param _name name
	 * @param _providerId provider id
	 * @return a new instance
	 */
	public static final CategoryListItem getInstance(
			String _itemId,
			String _name,
			int _providerId ) {
		CategoryListItem item = new CategoryListItem();
		item.setBasicInfo(_name, "", "", _itemId, _providerId, 0);
		// Index and value arrays are matched by position; when adding an attribute, extend both
		// arrays at the same place so their lengths stay equal.
		item.setAttributes(
				new int[]{I_ITEM_ID, I_PROVIDER_ID}, 
				new String[]{ _itemId, String.valueOf(_providerId) });
		return item;
	}
	
	/**
	 * Creates a {@link CategoryListItem} for the job-district, including basic and extended information
	 * @param _jsonObject the original json-object to parse
	 * @param _itemId unique ID of this Category
	 * @param _name name
	 * @param _providerId provider
	 * @param _enabled enable-switch
	 * @param _active active-switch
	 * @param _backImage back-image
	 * @param _image image-url
	 * @return a CategoryListItem representing a Category in the Job-District
	 */
	public static final CategoryListItem getInstance(
			Object _jsonObject,
			String _itemId,
			String _name,
			int _providerId,
			int _enabled,
			int _active,
			String _backImage,
			String _image ){
		CategoryListItem item = new CategoryListItem();
		item.setBasicInfo(_name, "", _image, _itemId, _providerId, 0);
		// The enable and active switches are stored as decimal strings, e.g. 1 becomes "1". The
		// back-image URL is stored as passed.
		item.setAttributes(
				new int[]{I_ITEM_ID, I_PROVIDER_ID, I_ENABLED, I_ACTIVE, I_BACK_IMAGE}, 
				new String[]{ 
				_itemId, 
				String.valueOf(_providerId),
				String.valueOf(_enabled),
				String.valueOf(_active),
				_backImage });
		// The raw JSON object is attached as well as the mapped attributes.
		item.setJsonData(_jsonObject);
		return item;
	}
	
	/**
	 * Creates a {@link CategoryListItem} for more- or homebox-lists, including basic and extended information
	 * @param _itemId section-id
	 * @param _name name
	 * @param _sub subtitle
	 * @param _icon icon resource
	 * @param _providerId provider id
	 * @param _enabled enable-switch
	 * @param _tel telephone number
	 * @return a new instance
	 */
	public static final CategoryListItem getInstance(
			String _itemId,
			String _name,
			String _sub,
			int _icon,
			int _providerId, 
			int _enabled,
			String _tel ){
		CategoryListItem item = new CategoryListItem();
		// The icon is an int resource id, kept in the image slot as its decimal string, e.g. 17
		// becomes "17".
		item.setBasicInfo(_name, _sub, String.valueOf(_icon), _itemId, _providerId, 0);
		item.setAttributes(
				new int[]{I_ITEM_ID, I_PROVIDER_ID, I_ENABLED, I_TEL}, 
				new String[]{ _itemId, String.valueOf(_providerId), 
				String.valueOf(_enabled), 
				_tel });
		return item;
	}
	
	/**
	 * Creates a {@link CategoryListItem} for the tabs of the category-list, including basic and extended information
	 * @param _itemId section-id
	 * @param _providerId provider id
	 * @param _name name
	 * @param _colorBar color-value in Hex-format
	 * @return a new instance
	 */
	public static final CategoryListItem getInstance(
			String _itemId,
			int _providerId,
			String _name,
			String _colorBar ) {
		CategoryListItem item = new CategoryListItem();
		item.setBasicInfo(_name, "", "", _itemId, _providerId, 0);
		// Tab items carry only the color attribute; item and provider id are held only in the
		// basic info.
		item.setAttributes(
				new int[]{I_COLOR}, 
				new String[]{ _colorBar });
		return item;
	}
	
	/**
	 * Creates a {@link CategoryListItem} for the job-district, including basic and extended information
	 * @param _itemId section-id
	 * @param _name name
	 * @param _providerId provider id
	 * @param _enabled enable-switch
	 * @return a new instance
	 */
	public static final CategoryListItem getInstance(
			String _itemId,
			String _name,
			int _providerId, 
			int _enabled) {
		CategoryListItem item = new CategoryListItem();
		item.setBasicInfo(_name, "", "", _itemId, _providerId, 0);
		// Same layout as the section variant, plus the enable switch at I_ENABLED.
		item.setAttributes(new int[]{I_ITEM_ID, I_PROVIDER_ID, I_ENABLED}, 
				new String[]{_itemId, String.valueOf(_providerId),
				String.valueOf(_enabled)});
		return item;
	}
	
	public String toString () {
		return "CategoryListItem " + getBasicInfo();
	}

}
