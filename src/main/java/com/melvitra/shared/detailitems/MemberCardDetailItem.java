/*
 * Builds membership-card records through two getInstance overloads that differ in which fields
 * they store. Both pass code 9104 to DetailItem and set basic info and identifiers. Both add one
 * empty placeholder section and one empty string attribute under key 0, and attach the caller's
 * object with setJsonData.
 */
package com.melvitra.shared.detailitems;

public class MemberCardDetailItem extends DetailItem {
	public MemberCardDetailItem() {
		super(9104);
	}
	
	// Attributes
	public static final int I_DAYS = 21;
	public static final int I_PRICE = 22;
	public static final int I_BOOKING_LINK = 15;
	public static final int I_ENABLED = 25;
	public static final int I_EMAIL_ADDRESS = 110;
	public static final int I_WEB_SITE = 111;
	public static final int I_PHONE_NUMBER = 112;
	
	public static final MemberCardDetailItem getInstance(final Object _object, int _id, int _clientID,
			final String _title,
			final String _desc,
			final String _imageURL,
			final String _website, 
			final String _mail, 
			final String _telephone, 
			final String _bookingURL, 
			String _price
			) {

		MemberCardDetailItem item  = new MemberCardDetailItem();
		// The int _id is turned into text for the content ID, and _clientID fills the partner
		// slot.
		item.setBasicInfo(_title, _desc, _imageURL, String.valueOf(_id), _clientID);
		// Five pairs; all values are strings passed through as given, so a null stays null. _price
		// is already text here.
		item.setIdentifiers(
				new int[] {I_PRICE, I_WEB_SITE, I_EMAIL_ADDRESS, I_PHONE_NUMBER, I_BOOKING_LINK}, 
				new String[] {_price, _website, _mail, _telephone, _bookingURL});
		item.setSections(new int[]{0}, new String[]{""});
		item.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
		item.setJsonData(_object);

		return item;
	}

	public static final MemberCardDetailItem getInstance(final Object _object, final String _id, final String _title,
			final String _description, 
			final String _imageURL,
			final int _days,
			final double _price, 
			final int _enabled
			) {

		MemberCardDetailItem item  = new MemberCardDetailItem();
		// The partner slot is fixed at 0 in this overload, and the string _id is used directly.
		item.setBasicInfo(_title, _description, _imageURL, _id, 0);
		// Only three pairs. The double price goes through String.valueOf, so 10 becomes "10.0" and
		// 9.5 becomes "9.5".
		item.setIdentifiers(
				new int[] {I_DAYS, I_PRICE, I_ENABLED}, 
				new String[] {String.valueOf(_days), String.valueOf(_price), String.valueOf(_enabled)});
		item.setSections(new int[]{0}, new String[]{""});
		item.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
		item.setJsonData(_object);

		return item;
	}
}
