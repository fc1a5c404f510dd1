/*
 * Builds job-alarm records. A public constructor passes code 608 to DetailItem, and one static
 * getInstance fills basic info and twelve key/value pairs through setIdentifiers, with no sections
 * or JSON data.
 */
package com.melvitra.shared.detailitems;

public class JobAlarmDetailItem extends DetailItem {
	public JobAlarmDetailItem() {
		super(608);
	}
		
	// Attributes
	public static final int I_ITEM_ID = 0;
	public static final int I_PROVIDER_ID = 1;
	public static final int I_CATEGORY_ID = 6;
	public static final int I_LOCATION = 3;
	public static final int I_LBS_RADIUS = 4;
	public static final int I_SEARCH_TERM = 5;
	public static final int I_LBS_LONGITUDE = 7;
	public static final int I_LBS_LATITUDE = 8;
	public static final int I_NEW_JOBS_TODAY = 9;
	public static final int I_CATEGORY_NAME = 10;
	public static final int I_COMPANY_ID = 11;
	public static final int I_JOB_COUNT = 12;
	
	public static JobAlarmDetailItem getInstance(final String _itemId, final int _providerId, int _categoryId,
			final long _uaid,final String _name,
			final String _searchTerm, final String _location,final double _longitude,
			final double _latitude, final int _radius, final int _newJobs, final String _categoryName, final String _companyId, final int _jobCount
									) {
		JobAlarmDetailItem item  = new JobAlarmDetailItem();
		// _name becomes the title and _uaid is turned into decimal text for the second slot. The
		// image slot is empty. _itemId is the content ID, and the partner value is the fixed 6001,
		// not _providerId.
		item.setBasicInfo(_name, String.valueOf(_uaid), "", _itemId, 6001);
		// Pairs match by array position, not by key value: position 2 holds key 6 (I_CATEGORY_ID)
		// with _categoryId, and position 3 holds key 5 with _searchTerm. _itemId appears both in
		// the basic info and as I_ITEM_ID.
		item.setIdentifiers(
				new int[] {I_ITEM_ID, I_PROVIDER_ID, I_CATEGORY_ID, I_SEARCH_TERM, I_LOCATION, I_LBS_LONGITUDE, I_LBS_LATITUDE,
						I_LBS_RADIUS, I_NEW_JOBS_TODAY, I_CATEGORY_NAME, I_COMPANY_ID, I_JOB_COUNT}, 
				new String[] {_itemId, String.valueOf(_providerId), String.valueOf(_categoryId), _searchTerm, _location,
						String.valueOf(_longitude),String.valueOf(_latitude), String.valueOf(_radius), String.valueOf(_newJobs),  _categoryName, _companyId, String.valueOf(_jobCount)});
		return item;
	}
    
    @Override
    public String toString() {
        return "JobAlarmDetailItem ".concat(getTitle());
    }
}
