/*
 * Builds news records with code 60. Its single getInstance stores all seven fields as identifier
 * pairs, including the title and image URL, which other items put into basic info.
 */
package com.melvitra.shared.detailitems;

public class NewsDetailItem extends DetailItem {
	public NewsDetailItem() {
		super(60);
	}
		
	// Attributes
    public static final int I_ID = 0;
	public static final int I_PROV_ID = 1;
	public static final int I_FULL_TEXT = 2;
	public static final int I_IMG_URL = 3;
	public static final int I_TIME_STAMP = 4;
	public static final int I_TITLE = 5;
	public static final int I_LINK_URL = 6;

	// Creation
	
	/**
	 * Sets only the identifiers; no basic info is set.
	 */
	public static NewsDetailItem getInstance(final String _title,
			final String _textContent, 
			final String _imgURL,
			final String _itemID,
			final int _providerID,
			final long _timeStamp,
			final String _link) 
	{
		NewsDetailItem item = new NewsDetailItem();
		// Pairs are matched by position: I_TITLE (5) sits before I_FULL_TEXT (2) in both arrays.
		// The provider ID and the long timestamp become decimal text, and the other strings are
		// stored as given.
		item.setIdentifiers(
			new int[] {I_ID, I_PROV_ID, I_TITLE, I_FULL_TEXT, I_IMG_URL, I_TIME_STAMP, I_LINK_URL}, 
			new String[] {_itemID, String.valueOf(_providerID), _title, _textContent, _imgURL, String.valueOf(_timeStamp), _link});
		return item;
	}

	
}
