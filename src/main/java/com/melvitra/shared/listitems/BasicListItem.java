package com.melvitra.shared.listitems;

/**
 * The most basic implementation of a list-item, which will register its type itself.
 * 
 *
 */
public final class BasicListItem extends ListItem {

	/** Basic-Constructor */
	public BasicListItem(int _type) {
		super(_type); 
	}
	
	/**
	 * Instance-creating by a server-json-object
	 * @param _jsonObject json-object holding the data
	 * @return generated basic list-item
	 */
	public static final BasicListItem getJsonInstance(Object _jsonObject, int _type) {
		BasicListItem item = new BasicListItem(_type);
		item.setJsonData(_jsonObject);
		return item;
	}
	
	/**
	 * Instance-creating of an item of unknown type by name and id
	 * @param _name name of the item
	 * @param _id id of the item
	 * @return generated basic list-item
	 */
	public static final BasicListItem getInstance(String _name, int _id) {
		// Type -1 marks an item whose real type is unknown; toString reports this type number.
		BasicListItem item = new BasicListItem(-1);
		// The numeric id is stored as its decimal string, e.g. 42 becomes "42", like the String
		// ids of the other items.
		item.setBasicInfo(_name, "", "", String.valueOf(_id), 0, 0);
		item.setAttributes(new int[]{}, new String[]{  });
		return item;
	}
	
	public String toString () {
		return "BasicListItem (unknown item " + getType() + ") " + getBasicInfo();
	}

}
