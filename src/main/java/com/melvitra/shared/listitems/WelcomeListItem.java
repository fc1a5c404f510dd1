/*
 * Builds welcome list entries. The factory sets basic info with no sub-list, then stores the
 * content id, partner id and image URL under keys 1, 2 and 5.
 */
package com.melvitra.shared.listitems;

public class WelcomeListItem extends ListItem {

	public final static int I_CONTENTID	 	= 1;
	public final static int I_CONTENTPARTNERID = 2;

	public static final int I_PHOTO_URL = 5;
	

	protected WelcomeListItem() {
		super(8001);
	}

	public final static WelcomeListItem getInstance(String _title, String _subtitle, String _iconURL, String _contentID, int _contentPartnerID, String _imageURL) {
		WelcomeListItem listitem = new WelcomeListItem();
		// The icon URL goes into the basic info and the separate image URL into I_PHOTO_URL, so
		// the two URLs are kept apart.
		listitem.setBasicInfo(_title, _subtitle, _iconURL, _contentID, _contentPartnerID, 0); // no sublist
		int[] keys = new int [] {
				I_CONTENTID,I_CONTENTPARTNERID, I_PHOTO_URL
		};		
		// The partner id is the only converted value, e.g. 3 becomes "3". The content id and image
		// URL are stored as given.
		String[] values = new String[] { 
				_contentID, String.valueOf(_contentPartnerID), _imageURL
		};		
		listitem.setAttributes(keys, values); 
		return listitem;
	}
	
	@Override
	public String toString() {
		return "WelcomeListItem "+this.getBasicInfo();
	}
}
