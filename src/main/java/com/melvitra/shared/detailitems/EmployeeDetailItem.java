/*
 * Builds detail items of type 8011 that hold an employee's ids, name parts, mail, phone and image
 * count as string identifiers, plus an arbitrary object kept as JSON data.
 */
package com.melvitra.shared.detailitems;

/** EmployeeDetailItem DetailItem.
 */
public class EmployeeDetailItem extends DetailItem {

	public static final int I_EMPLOYEEID= 1;
	public static final int I_CONTENTPARTNERID = 2;
	public static final int I_NAME = 3;
	public static final int I_SURNAME = 4;
	public static final int I_EMAIL_ADDRESS = 110;
	public static final int I_PHONE_NUMBER = 112;
	public static final int I_IMAGE_COUNT = 150;

	public EmployeeDetailItem() {
		// detail item type of employees
		super(8011);
	}

	public static final EmployeeDetailItem getInstance(Object _object, String _title,String _subtitle, String _imgurl, String _contentID, int _contentpartnerID,
			String _name, String _surname, String _mail, String _phoneNumber, int _imageCount) {

		EmployeeDetailItem tmpInst = new EmployeeDetailItem();
		
		int[] tmpAttributeStringSectionID = {0};
		String[] tmpAttributeStringTitles = {""};
		String[] tmpAttributeStringTexts = {""};
		// Section ids and titles share their arrays with the string attributes here; the
		// setSections call below then replaces them with separate arrays of the same content.
		tmpInst.setSections(tmpAttributeStringSectionID, tmpAttributeStringTitles);
		tmpInst.setStringAttributes(tmpAttributeStringSectionID, tmpAttributeStringTitles, tmpAttributeStringTexts);

		int[] tmpSectionIDs= {0};
		String[] tmpSectionTitles = {""};
		tmpInst.setSections(tmpSectionIDs, tmpSectionTitles);


		tmpInst.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);


		int[] tmpKeys= {I_EMPLOYEEID, I_CONTENTPARTNERID, I_NAME, I_SURNAME, I_EMAIL_ADDRESS, I_PHONE_NUMBER, I_IMAGE_COUNT };
		String[] tmpString = {_contentID, String.valueOf(_contentpartnerID), _name, _surname, _mail, _phoneNumber, String.valueOf(_imageCount)};
		tmpInst.setIdentifiers(tmpKeys, tmpString);
		
		// The JSON data object is kept only in memory, since writeInstance does not serialize it.
		// The factory also has no case for type 8011, so a reread item is a BasicDetailItem
		// without this object.
		tmpInst.setJsonData(_object);

		

		return tmpInst;
	}

}
