package com.melvitra.shared.listitems;

/**
 * Very simple {@link ListItem} e.g. for windows.
 * 
 *
 */
public class DoodleListItem extends ListItem {
	
	/**
	 * Attribute indices for the doodle link and the update marker.
	 */
	public static final int I_DOODLE_LINK = 1;
	public static final int I_DOODLE_UPDATED = 2;

	/** Contractor for the doodle-package */
	protected DoodleListItem() {
		// Type 9003 marks doodle items.
		super(9003);
	}
	
	/**
	 * Creates an {@link DoodleListItem} 
	 * @param _id an id which gets parsed as an integer-value
	 * @param _provId provider id
	 * @param _title title
	 * @param _subtitle subtitle
	 * @param _imageURL image of the item
	 * @param _doodleLink the link where there is a doodle-text in further elements
	 * @param _updated update marker
	 * @return {@link DoodleListItem} for this data
	 */
	public static final DoodleListItem getInstance(
			int _id,
			int _provId,
			String _title,
			String _subtitle,
			String _imageURL,
			String _doodleLink,
			int _updated, 
			long _parsedDate ) {
		DoodleListItem item = new DoodleListItem();
		item.setBasicInfo(_title, _subtitle, _imageURL, String.valueOf(_id), _provId, I_DOODLE_UPDATED);
		// The update marker is stored as its decimal string, e.g. 1 becomes "1". The int id is
		// likewise converted for the basic info.
		item.setAttributes(
				new int[]{
					I_DOODLE_LINK,
					I_DOODLE_UPDATED
				}, 
				new String[]{
					_doodleLink,
					String.valueOf(_updated)
				});
		return item;
	}

}
