package com.melvitra.shared.listitems;

/**
 * {@link ListItem} for the categories in the job-district.
 * 
 *
 */
public class BranchListItem extends CategoryListItem {

	/** Contractor */
	protected BranchListItem() {
		// Goes through CategoryListItem(int), so branches share the category attribute indices but
		// carry type 611 instead of 609.
		super(611);
	}
	
	/**
	 * Creates a {@link BranchListItem} for the job-district, including basic and extended information
	 * @param _itemId section-id
	 * @param _name name
	 * @param _providerId provider id
	 * @return a new instance
	 */
	public static final BranchListItem getBranchInstance(
			String _itemId,
			String _name,
			int _providerId ) {
		BranchListItem item = new BranchListItem();
		item.setBasicInfo(_name, "", "", _itemId, _providerId, 0);
		// Item and provider id are repeated as attributes; the provider id becomes its decimal
		// string.
		item.setAttributes(
				new int[]{I_ITEM_ID, I_PROVIDER_ID}, 
				new String[]{ _itemId, String.valueOf(_providerId) });
		return item;
	}
	
	public String toString () {
		return "BranchListItem " + getBasicInfo();
	}

}
