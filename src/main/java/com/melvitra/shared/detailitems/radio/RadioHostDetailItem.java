/*
 * Builds radio host detail items with type code 140 through one static factory that sets
 * placeholder sections and string attributes, the basic title, subtitle, image and ID fields, and
 * three identifiers: content ID, partner ID as a decimal string, and blog URL.
 */
package com.melvitra.shared.detailitems.radio;

import com.melvitra.shared.detailitems.DetailItem;

public class RadioHostDetailItem extends DetailItem {
	
	
	// Basic identifier
	public static final int I_RADIOHOSTID = 1;				// String !!
	public static final int I_CONTENTPARTNERID = 2;			// int

	public static final int I_BLOGURL = 3;					// String !!

	

	public RadioHostDetailItem() {
		super(140);
	}

	
	public static final RadioHostDetailItem getInstance(String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _blogURL)
	{
		RadioHostDetailItem inst = new RadioHostDetailItem();
		
		inst.setSections(new int[1], new String[]{""});
		inst.setStringAttributes(new int[1], new String[]{""}, new String[]{""});

		inst.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);

		// Positions in the key array must stay aligned with the value array; e.g. partner ID 42 is
		// stored as "42" under key 2.
		inst.setIdentifiers  (new int[]{I_RADIOHOSTID, I_CONTENTPARTNERID, I_BLOGURL}, new String[]{_contentID, String.valueOf(_contentpartnerID), _blogURL});
		
		return inst;
	}

	
	public String toString() {
		return "RadioHostDetailItem ".concat(getTitle());
	}

}
