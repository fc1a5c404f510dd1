package com.melvitra.shared.listitems;

/**
 * Special {@link ListItem} for the companies in the JobFinder-application.
 * 
 *
 */
public class CompanyListItem extends ListItem {


	/** Company-ID */
	public static final int I_COMPANY_ID = 0;
	/** Content-Partner */
	public static final int I_PROVIDER_ID = 1;
	/** Location parameter */
	public static final int I_LOCATION = 3;
	/** LBS-longitude parameter */
	public static final int I_LBS_LONGITUDE = 4;
	/** LBS-latitude parameter */
	public static final int I_LBS_LATITUDE = 5;
	/** Description parameter */
	public static final int I_DESCRIPTION = 6;
	/** Contact parameter */
	public static final int I_CONTACT = 7;
	/** Address parameter */
	public static final int I_ADDRESS = 8;
	/** Branches parameter */
	public static final int I_BRANCHES = 10;
	/** The pseudo-distance of this item away from the LBS-point */
	public static final int I_DISTANCE = 9;
	
	/** URL parameter */
	public static final int I_URL = 11;
	
	/** Job-count parameter */
	public static final int I_JOB_COUNT = 12;

	/** Contractor for the company-package */
	protected CompanyListItem() {
		// Type 607 marks company items.
		super(607);
	}
	
	/**
	 * Creates a {@link CompanyListItem} to display in the CompanyDetail-List
	 * @param _companyName name of the company
	 * @param _jobCount number of jobs of the company
	 * @param _imageUrl holds the image URL to the company's logo
	 * @param _companyId the unique company-Id
	 * @param _location the location of the company eg. "Berlin"
	 * @param _LbsLatitude LBS-latitude to find companies by the users Position
	 * @param _LbsLongitude LBS-longitude to find companies by the users Position
	 * @param _description holds the HTML-Description of the company
	 * @param _contact holds a phone-number to contact this company
	 * @param _address holds the full address of this company
	 * @param _branches text holding information about the specialization of this company
	 * @param _distance distance to LBS-point
	 * @param _url shop url
	 * @param _providerId provider id
	 * @return a new instance
	 */
	public static final CompanyListItem getInstance(
			String _companyName, 
			String _jobCount, 
			String _imageUrl,
			int _companyId,
			String _location,
			double _LbsLatitude,
			double _LbsLongitude,
			String _description,
			String _contact,
			String _address,
			String _branches,
			int _distance,
			String _url,
			String _providerId) {
		
		CompanyListItem item = new CompanyListItem();
		// Integer.valueOf throws NumberFormatException if the provider id string is null or not a
		// whole number. The raw string is also stored at I_PROVIDER_ID.
		item.setBasicInfo(_companyName, "", _imageUrl, String.valueOf(_companyId), Integer.valueOf(_providerId), 0);
		// Values pair with indices by position, not by index number. For example, I_LBS_LATITUDE
		// is listed before I_LBS_LONGITUDE although latitude has the higher index. Keep both
		// arrays in the same order.
		item.setAttributes(
				new int[]{
						I_COMPANY_ID,
						I_LOCATION,
						I_LBS_LATITUDE,
						I_LBS_LONGITUDE,
						I_DESCRIPTION,
						I_CONTACT,
						I_ADDRESS,
						I_BRANCHES,
						I_DISTANCE,
						I_URL,
						I_PROVIDER_ID,
						I_JOB_COUNT
				}, new String[] {
						String.valueOf(_companyId),
						_location,
						String.valueOf(_LbsLatitude),
						String.valueOf(_LbsLongitude),
						_description,
						_contact,
						_address,
						_branches,
						String.valueOf(_distance),
						_url,
						_providerId,
						_jobCount
				});
		// Coordinates are stored via String.valueOf(double), e.g. 48.2 becomes "48.2". The
		// distance is stored as its decimal string and the job count as passed.
		return item;
	}
	
	public String toString () {
		return "CompanyListItem " + getBasicInfo();
	}

}
