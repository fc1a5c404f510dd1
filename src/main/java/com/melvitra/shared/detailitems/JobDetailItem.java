/*
 * Builds job detail records. A public constructor passes code 606 to DetailItem, and one static
 * getInstance fills basic info, thirteen identifier pairs, one titled section and one string
 * attribute. Numeric arguments become decimal text; string arguments are stored as passed.
 */
package com.melvitra.shared.detailitems;

public class JobDetailItem extends DetailItem {
	public JobDetailItem() {
		super(606);
	}
		
	// Attributes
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
	public static final int I_GEOCODED = 15;
	
	public static final JobDetailItem getInstance(final String _jobTitle,
			final String _companyName, final String _iconUrl,
			final String _jobID, final String _location,
			final long _publicationDate, int _companyID, final String _address,
			final String _url, final double _longitude,
			final double _latitude, 
			final String _snippet,
			final String _content,
			final int _distance,
			final int _providerID,
			final int _geoCoded
									) {
		JobDetailItem item  = new JobDetailItem();
		// The second argument slot takes _companyName. As in the job-alarm item, the partner value
		// is the fixed 6001, while _providerID is kept only as the I_PROVIDER_ID value.
		item.setBasicInfo(_jobTitle, _companyName, _iconUrl, _jobID, 6001);
		// The arrays pair by position, thirteen each. A _publicationDate long and the _distance
		// int become decimal strings, and _geoCoded is stored as its int text, for example "1".
		item.setIdentifiers(
				new int[] {I_ITEM_ID, I_PROVIDER_ID, I_LOCATION, I_PUBLICATION_DATE,
					I_COMPANY_ID, I_ADDRESS, I_JOB_URL, 
					I_LBS_LONGITUDE, I_LBS_LATITUDE, I_SNIPPET, I_CONTENT, I_DISTANCE, I_GEOCODED }, 
				new String[] {_jobID, String.valueOf(_providerID), _location, String.valueOf(_publicationDate),
						String.valueOf(_companyID), _address,_url, String.valueOf(_longitude), String.valueOf(_latitude),
						_snippet, _content, String.valueOf(_distance),String.valueOf(_geoCoded)});
		// A single section with index 0 titled "Beschreibung".
		item.setSections(new int[]{0}, new String[]{"Beschreibung"});
		// Key 0 ties the snippet to that section, so _snippet is stored twice: here and as the
		// I_SNIPPET identifier.
		item.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{_snippet});
		return item;
	}
    
    @Override
    public String toString() {
        return "JobDetailItem ".concat(getTitle());
    }
}
