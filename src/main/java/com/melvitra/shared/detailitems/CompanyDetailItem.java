/*
 * Builds detail items of type 607, the type DetailItemFactory maps back to CompanyDetailItem when
 * reading a stream. getInstance fills basic info with a fixed provider id and stores every
 * argument as a string identifier under the I_ constants. It also repeats the description as the
 * only string attribute of a section titled "Beschreibung".
 */
package com.melvitra.shared.detailitems;

/** Company DetailItem.
 */
public class CompanyDetailItem extends DetailItem {

	public static final int I_COMPANY_ID = 0;
	public static final int I_PROVIDER_ID = 1;
	public static final int I_LOCATION = 3;
	public static final int I_LBS_LATITUDE = 5;
	public static final int I_LBS_LONGITUDE = 4;
	public static final int I_DESCRIPTION = 6;

	public static final int I_CONTACT = 7;
	public static final int I_ADDRESS = 8;
	public static final int I_BRANCHES = 10;
	public static final int I_DISTANCE = 9;
	public static final int I_URL = 11;
	public static final int I_JOB_COUNT = 12;
	/** Constructor. **/
	public CompanyDetailItem (){
		// detail item type of companies
		super(607);
	}



	public static final CompanyDetailItem getInstance(
			String _companyName,
			String _jobCount,
			String _iconUrl,
			int _companyId,
			String _location,
			double _latitude,
			double _longitude,
			String _description,
			String _contact,
			String _address,
			String _branches,
			int _distance,
			String _url,
			String _providerId) {

		CompanyDetailItem tmpInst = new CompanyDetailItem();

		// 6001 is the provider id of companies
		tmpInst.setBasicInfo(_companyName, _branches, _iconUrl, String.valueOf(_companyId), 6001);

		// Keys and values are matched by index, with latitude under key 5 and longitude under key
		// 4, so both arrays must keep this order; numbers are stored as strings, so a distance of
		// 350 becomes "350".
		int[] tmpKeys = {I_COMPANY_ID,I_LOCATION, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_DESCRIPTION, I_CONTACT, I_ADDRESS, I_BRANCHES, I_DISTANCE, I_URL, I_PROVIDER_ID, I_JOB_COUNT};
		String[] tmpString = {String.valueOf(_companyId), _location, String.valueOf(_latitude), String.valueOf(_longitude), _description, _contact, _address, _branches, String.valueOf(_distance), _url, _providerId,_jobCount};
		tmpInst.setIdentifiers(tmpKeys, tmpString);

		int[] tmpSectionIDs = {0};
		String[] tmpSectionTitles = {"Beschreibung"};
		tmpInst.setSections(tmpSectionIDs, tmpSectionTitles);

		int[] tmpAttributeStringSectionID = {0};
		String[] tmpAttributeStringTitles = {""};
		String[] tmpAttributeStringTexts = {_description};
		tmpInst.setStringAttributes(tmpAttributeStringSectionID, tmpAttributeStringTitles, tmpAttributeStringTexts);

		return tmpInst;
	}

	/** Generic toString(). **/
	public String toString() {
		return "CompanyDetailItem ".concat(getTitle());
	}
}
