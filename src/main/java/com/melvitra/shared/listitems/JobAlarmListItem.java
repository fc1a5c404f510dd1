/*
 * Builds job-alarm list items with type code 608. getInstance puts the alarm name and its numeric
 * id into the basic info. It converts fourteen more arguments to strings and stores them as keyed
 * attributes. ListItem serializes both parts, and ListItemFactory recreates this class for type
 * 608 through the same-package constructor.
 */
package com.melvitra.shared.listitems;

public class JobAlarmListItem extends ListItem {
	
	public static final int I_ITEM_ID = 0;
	public static final int I_PROVIDER_ID = 1;
	public static final int I_CATEGORY_ID = 6;
	public static final int I_SEARCH_TERM = 5;
	public static final int I_LOCATION =3;
	public static final int I_LBS_LONGITUDE = 7;
	public static final int I_LBS_LATITUDE = 8;
	public static final int I_LBS_RADIUS = 4;
	public static final int I_NEW_JOBS_TODAY = 9;
	public static final int I_CATEGORY_NAME = 10;
	public static final int I_COMPANY_ID = 11;
	public static final int I_JOB_COUNT = 12;
	public static final int I_LOCATION_ID = 14;
	public static final int I_OPTIONS = 20;
	
	public static JobAlarmListItem getInstance(String _itemId, int _providerId,
				int _categoryId, long _uaid, String _name, String _searchTerm, String _location,
				double _longitude, double _latitude, int _radius, int _newJobs, String categoryName, String companyId, int jobCount, int _locationID, String _optionIDs) {
		
		JobAlarmListItem item = new JobAlarmListItem();		
		// The alarm name becomes the basic info, and _uaid, as decimal text, becomes the extended
		// info. The icon is the empty string and the subtype is 0.
		item.setBasicInfo(_name,  String.valueOf(_uaid), "", _itemId, _providerId, 0);
		// The key and value arrays must stay the same length and in matching order, because each
		// key pairs with the value at its index. Their numeric order does not matter, since
		// lookups search by key. Doubles are stored as String.valueOf text, so 16.37 becomes
		// "16.37", which getDoubleProperty can parse back.
		int[] key = new int[] {I_ITEM_ID, I_PROVIDER_ID, I_CATEGORY_ID, 
				I_SEARCH_TERM, I_LOCATION, I_LBS_LONGITUDE, I_LBS_LATITUDE, I_LBS_RADIUS, 
				I_NEW_JOBS_TODAY, I_CATEGORY_NAME, I_COMPANY_ID, I_JOB_COUNT, I_LOCATION_ID, I_OPTIONS };

		String[] value = new String[] { _itemId, String.valueOf(_providerId),
										String.valueOf(_categoryId), _searchTerm, _location, 
										String.valueOf(_longitude), String.valueOf(_latitude), String.valueOf(_radius), 
										String.valueOf(_newJobs), categoryName, companyId, String.valueOf(jobCount), String.valueOf(_locationID), _optionIDs};

		item.setAttributes(key, value);
		return item;
	}

	/**
	 * Protected, but ListItemFactory can still call it because it is in the same package.
	 */
	protected JobAlarmListItem() {
		super(608);
	}
	
	@Override
	public String toString() {
		return "JobAlarmListItem ".concat(getBasicInfo());
	}

}
