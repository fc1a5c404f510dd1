/*
 * Builds wine menu detail items: a DetailItem subtype with type code 8007 and one static factory.
 * The factory follows the same order as the other detail items: placeholder sections and string
 * attributes, basic info, then identifier keys 1, 2, 3 and 5 paired by position with content ID,
 * partner ID, price and posting link.
 */
package com.melvitra.shared.detailitems.hotel;

import com.melvitra.shared.detailitems.DetailItem;

public class WineMenuDetailItem extends DetailItem {
	
	
	// Basic identifier
	public static final int I_WINEMENUID = 1;				// String !!
	public static final int I_CONTENTPARTNERID = 2;			// int
	
	public static final int I_PRICE = 3;					// String !!
	public static final int I_POSTING_LINK = 5;				// String !!


	

	public WineMenuDetailItem() {
		super(8007);
	}

	
	public static final WineMenuDetailItem getInstance(String _title, String _subtitle, String _imgurl,
																String _contentID, int _contentpartnerID, String _price, String _postingLink)
	{
		
		WineMenuDetailItem inst = new WineMenuDetailItem();
		
		inst.setSections(new int[1], new String[]{""});
		inst.setStringAttributes(new int[1], new String[]{""}, new String[]{""});

		inst.setSections    (new int[1],    new String[]{""});
		inst.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);

		// Every value except the content ID passes through String.valueOf, so a null price or
		// posting link is stored as the text "null".
		inst.setIdentifiers  (new int[]{1,2,3,5}, new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), String.valueOf(_postingLink)});
		
		return inst;
	}

	
	
	public String toString() {
		return "WineMenuDetailItem ".concat(getTitle());
	}

}
