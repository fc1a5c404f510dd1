/*
 * Builds detail items of type 1 through three static factory overloads that differ only in which
 * identifiers they fill: a link, a mail and password pair, or a region bounding box with polygon
 * and url. Each overload sets basic info, then parallel key and value arrays, then a single
 * untitled section 0 holding one empty string attribute, which DetailItem.getSections turns into
 * one section with one empty entry. DetailItemFactory has no case for type 1, so a stream written
 * from these items is read back as a BasicDetailItem with the same identifiers.
 */
package com.melvitra.shared.detailitems;

/**
 * DetailItem describing an app.
 *
 */
public class AppDetailItem extends DetailItem {

	public static final int I_URL = 1;
	public static final int I_REGION_POLYGON = 2;
	public static final int I_REGION_TOP = 3;
	public static final int I_REGION_BOTTOM = 4;
	public static final int I_REGION_LEFT = 5;
	public static final int I_REGION_RIGHT = 6;
	public static final int I_MAIL = 10;
	public static final int I_PASSWORD = 11;

	public AppDetailItem() {
		// detail item type of apps
		super(1);
	}

	/**
	 * @param _link
	 * */
	public static final AppDetailItem getInstance(String _title, String _subtitle, String _imgurl, int _contentID, int _contentpartnerID , String _link) {

		AppDetailItem tmpInst = new AppDetailItem();

		// The int content id is stored as its decimal string, so 42 becomes "42", because
		// DetailItem keeps item ids as strings.
		tmpInst.setBasicInfo(_title, _subtitle, _imgurl, String.valueOf(_contentID), _contentpartnerID);

		int[] tmpKeys= {I_URL};
		String[] tmpString = {_link};
		tmpInst.setIdentifiers(tmpKeys, tmpString);

		int[] tmpSectionIDs = {0};
		String[] tmpSectionTitles = {""};
		tmpInst.setSections(tmpSectionIDs, tmpSectionTitles);

		int[] tmpAttributeStringSectionID = {0};
		String[] tmpAttributeStringTitles = {""};
		String[] tmpAttributeStringTexts = {""};
		tmpInst.setStringAttributes(tmpAttributeStringSectionID, tmpAttributeStringTitles, tmpAttributeStringTexts);

		return tmpInst;
	}

	/**
	 * @param _mail
	 * @param _password
	 * */
	public static final AppDetailItem getInstance(String _title, String _subtitle, String _imgurl, int _contentID, int _contentpartnerID , String _mail, String _password) {

		AppDetailItem tmpInst = new AppDetailItem();

		tmpInst.setBasicInfo(_title, _subtitle, _imgurl, String.valueOf(_contentID), _contentpartnerID);

		int[] tmpKeys= {I_MAIL, I_PASSWORD};
		String[] tmpString = {_mail, _password};
		tmpInst.setIdentifiers(tmpKeys, tmpString);

		int[] tmpSectionIDs = {0};
		String[] tmpSectionTitles = {""};
		tmpInst.setSections(tmpSectionIDs, tmpSectionTitles);

		int[] tmpAttributeStringSectionID = {0};
		String[] tmpAttributeStringTitles = {""};
		String[] tmpAttributeStringTexts = {""};
		tmpInst.setStringAttributes(tmpAttributeStringSectionID, tmpAttributeStringTitles, tmpAttributeStringTexts);

		return tmpInst;
	}

	/**
	 * @param _url
	 */
	public static final AppDetailItem getInstance(
			String _title,
			String _subtitle,
			int _contentID,
			int _contentpartnerID,
			String _polygon,
			double _top,
			double _bottom,
			double _left,
			double _right,
			String _url) {

		AppDetailItem tmpInst = new AppDetailItem();
		tmpInst.setBasicInfo(_title, _subtitle, "", String.valueOf(_contentID), _contentpartnerID);

		// Keys and values are paired by position, so this array's order must match the value array
		// below; the doubles are stored in their Java string form, so 47.5 becomes "47.5", which
		// getDoubleProperty can parse back.
		int[] tmpKeys = {I_REGION_POLYGON, I_REGION_TOP, I_REGION_BOTTOM, I_REGION_LEFT, I_REGION_RIGHT, I_URL};
		String[] tmpString = {_polygon, String.valueOf(_top), String.valueOf(_bottom), String.valueOf(_left), String.valueOf(_right), _url};
		tmpInst.setIdentifiers(tmpKeys, tmpString);

		int[] tmpSectionIDs = {0};
		String[] tmpSectionTitles = {""};
		tmpInst.setSections(tmpSectionIDs, tmpSectionTitles);

		int[] tmpAttributeStringSectionID = {0};
		String[] tmpAttributeStringTitles = {""};
		String[] tmpAttributeStringTexts = {""};
		tmpInst.setStringAttributes(tmpAttributeStringSectionID, tmpAttributeStringTitles, tmpAttributeStringTexts);

		return tmpInst;
	}

}
