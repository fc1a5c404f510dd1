/*
 * Builds job list items with type code 606 through two getInstance overloads. Both put the title,
 * company name, icon URL, job id and provider into the basic info with subtype 0. Both then store
 * the remaining job data as keyed string attributes. The second overload also stores option ids
 * and the company name as attributes. ListItemFactory recreates this class for type 606 and reads
 * whichever attributes were written.
 */
package com.melvitra.shared.listitems;

public class JobListItem extends ListItem {
	
	public static final int I_ITEM_ID = 0;
	public static final int I_PROVIDER_ID = 1;
	public static final int I_LOCATION = 3;
	public static final int I_PUBLICATION_DATE = 4;
	public static final int I_COMPANY_ID = 5;
	public static final int I_ADDRESS = 7;
	public static final int I_JOB_URL = 8;
	public static final int I_COMPANY_NAME = 9;
	public static final int I_LBS_LONGITUDE = 10;
	public static final int I_LBS_LATITUDE = 11;
	public static final int I_SNIPPET = 12;
	public static final int I_CONTENT = 13;
	public static final int I_DISTANCE = 14;
	public static final int I_ISNEW = 15;
	public static final int I_GEOCODED = 16;
	
	public static final int I_OPTIONS = 20;

	public JobListItem() {
		super(606);
	}

	/**
	 * This overload writes 14 key/value pairs. The company name goes only into the extended info,
	 * so an attribute lookup for I_COMPANY_NAME finds no entry and returns "".
	 */
	public static final JobListItem getInstance(String _jobTitle,
			String _companyName, String _iconUrl, String _jobId,
			String _location, long _publicationDate, int _companyId,
			String _address, String _url,
			double _longitude, double _latitude, String _snippet,String _content, int _distance, int _providerId, int _isNEW, int _isGeocoded) {

		JobListItem item = new JobListItem();
		item.setBasicInfo(_jobTitle, _companyName, _iconUrl, _jobId, _providerId, 0);

		// Keys and values pair by index, so adding a field means inserting at the same position in
		// both arrays. _publicationDate is stored as long decimal text and read back with
		// getLongProperty.
		int[] key = new int[] { I_ITEM_ID, I_PROVIDER_ID, I_LOCATION,
									I_PUBLICATION_DATE, I_COMPANY_ID, I_ADDRESS,I_JOB_URL, 
									I_LBS_LONGITUDE, I_LBS_LATITUDE, I_SNIPPET, I_CONTENT, I_DISTANCE, I_ISNEW, I_GEOCODED
									 };
		String[] value = new String[] { _jobId, String.valueOf(_providerId), _location,
									String.valueOf(_publicationDate), String.valueOf(_companyId),_address,
									_url,
									String.valueOf(_longitude), String.valueOf(_latitude ), _snippet, _content, 
									String.valueOf(_distance), String.valueOf(_isNEW), String.valueOf(_isGeocoded) };

		item.setAttributes(key, value);
		return item;
	}
	
	/**
	 * Same as the overload above, plus I_OPTIONS and I_COMPANY_NAME, for 16 pairs in total.
	 */
	public static final JobListItem getInstance(String _jobTitle,
			String _companyName, String _iconUrl, String _jobId,
			String _location, long _publicationDate, int _companyId,
			String _address, String _url,
			double _longitude, double _latitude, String _snippet,String _content, int _distance, int _providerId, int _isNEW, int _isGeocoded, String _optionIDs) {
		
		JobListItem item = new JobListItem();
		item.setBasicInfo(_jobTitle, _companyName, _iconUrl, _jobId, _providerId, 0);

		int[] key = new int[] { I_ITEM_ID, I_PROVIDER_ID, I_LOCATION,
									I_PUBLICATION_DATE, I_COMPANY_ID, I_ADDRESS,I_JOB_URL, 
									I_LBS_LONGITUDE, I_LBS_LATITUDE, I_SNIPPET, I_CONTENT, I_DISTANCE, I_ISNEW, 
									I_GEOCODED, I_OPTIONS, I_COMPANY_NAME};
		// The string arguments (_location, _address, _url, _snippet, _content, _optionIDs,
		// _companyName) are stored as given. They must be non-null, because writeAttributes passes
		// each one to writeUTF.
		String[] value = new String[] { _jobId, String.valueOf(_providerId), _location,
									String.valueOf(_publicationDate), String.valueOf(_companyId),_address,
									_url,
									String.valueOf(_longitude), String.valueOf(_latitude ), _snippet, _content, 
									String.valueOf(_distance), String.valueOf(_isNEW), String.valueOf(_isGeocoded), _optionIDs, _companyName };
		
		item.setAttributes(key, value);
		return item;
	}

	@Override
	public String toString() {
		return "JobListItem ".concat(getBasicInfo());
	}

}
