/*
 * Builds transport list entries with the content id as item id. The factory stores that id, the
 * partner id, the price text and coordinates under keys 1, 2, 3, 11 and 12, then attaches the
 * given object as JSON data.
 */
package com.melvitra.shared.listitems;

public class TransportListItem extends ListItem {
	
	public final static int I_TRANSPORTID      = 1;
	public final static int I_CONTENTPARTNERID = 2;
	public final static int I_PRICE            = 3;
	public final static int I_LATITUDE         = 11;
	public final static int I_LONGITUDE        = 12;

	protected TransportListItem() {
		super(8023);
	}
	
	public final static TransportListItem getInstance(Object _object, String _title, String _subtitle, String _iconURL, String _contentID, int _contentPartnerID, String _price, double _lat, double _long) {
		TransportListItem listitem = new TransportListItem();
		listitem.setBasicInfo(_title, _subtitle, _iconURL, _contentID, _contentPartnerID, 0); // no sublist
		int[] keys = new int [] {
				I_TRANSPORTID, I_CONTENTPARTNERID, I_PRICE, I_LATITUDE, I_LONGITUDE
		};		
		// The price is already a String, so String.valueOf leaves it as is, except that null
		// becomes the text "null". A latitude of 47.5 is stored as "47.5".
		String[] values = new String[] { 
				_contentID, String.valueOf(_contentPartnerID), String.valueOf(_price), String.valueOf(_lat), String.valueOf(_long)
		};		
		listitem.setAttributes(keys, values); 
		listitem.setJsonData(_object);
		return listitem;
	}	
	
	public String toString() {
		return "TransportListitem "+this.getBasicInfo();
	}
}
