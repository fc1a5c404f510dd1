/*
 * Builds partner records with code 1600. Its single getInstance sets basic info and twelve
 * identifier pairs covering ids, coordinates, address, contact data and a classification number,
 * with no sections or JSON data.
 */
package com.melvitra.shared.detailitems;

public class PartnerDetailItem extends DetailItem {
	public PartnerDetailItem() {
		super(1600);
	}
	
	// Attributes
	public static final int I_ID = 0;
	public static final int I_PROV_ID = 1;
	
	public static final int I_DISTANCE = 10;
	public static final int I_LATITUDE = 11;
	public static final int I_LONGITUDE = 12;
	
	public static final int I_STREET = 13;
	public static final int I_PLACE = 14;
	
	public static final int I_DESCRIPTION = 21;
	public static final int I_TELEPHONE = 22;
	public static final int I_MAIL = 23;
	public static final int I_HOMEPAGE = 24;
	
	public static final int I_CLASSIFICATION = 30;

	public static PartnerDetailItem getInstance(
			final String _title,
			final String _text,
			final String _imgurl, 
			final String _itemID,
			final int _providerID,
			final int _distance,
			final double _latitude,
			final double _longitude,
			final String _street,
			final String _place,
			final String _description,
			final String _telephone,
			final String _mail,
			final String _homepage,
			final int _classification)
	{
		PartnerDetailItem item  = new PartnerDetailItem();
		// Item ID and provider ID go into basic info here and are stored again below as I_ID and
		// I_PROV_ID.
		item.setBasicInfo(_title, _text, _imgurl, _itemID, _providerID);
		
		// Pairs match by position. _providerID, _distance and _classification become integer text,
		// and latitude 52.5 becomes "52.5". Strings such as _street or _mail are stored as passed,
		// so null stays null.
		item.setIdentifiers(
				new int[] {I_ID, I_PROV_ID, I_DISTANCE, I_LATITUDE, I_LONGITUDE, I_STREET, I_PLACE, I_DESCRIPTION, I_TELEPHONE, I_MAIL, I_HOMEPAGE, I_CLASSIFICATION}, 
				new String[] {_itemID, String.valueOf(_providerID), String.valueOf(_distance), String.valueOf(_latitude) , String.valueOf(_longitude),  _street,_place,_description,_telephone, _mail, _homepage, String.valueOf(_classification)});
		return item;
	}
}
