/*
 * Builds detail items of type 10000 whose data lives only in identifiers: getInstance stores ids,
 * provider ids, start and end times and the check-in flag as strings, and toString prints each key
 * and value pair. No sections or string attributes are set, so getSections returns an empty vector
 * and the write protocol sends zero counts for them.
 */
package com.melvitra.shared.detailitems;

/** Dashboard DetailItem.
 */
public class DashboardDetailItem extends DetailItem {
	
	/** identifier for the Dashboard ID. */
	public static final int I_DASHBOARD_ID = 0;
	/** identifier for the Dashboard Provider ID. */
	public static final int I_DASHBOARD_PROVID = 1;
	/** identifier for the Event start. */
	public static final int I_TIME_START = 5;
	/** identifier for the Event end. */
	public static final int I_TIME_END = 6;
	
	public static final int I_IS_CHECKED_IN = 10;
	
	public static final int I_EVENT_ID = 100;
	public static final int I_EVENT_PROVIDER_ID = 101;
	


	/** time slot without time info. */
	public static final int TIME_SLOT_NOT_SPECIFIED = 0;

	/** Constructor. */
	protected DashboardDetailItem() {
		// detail item type of dashboards
		super(10000);
	}
	
	public static final DashboardDetailItem getInstance(
			String _specialID, 
		int _specialIDProv,
		String _eventID,
		int _eventProvID,
		String _title,
		String _subtitle,
		String _imageURL,
		long _eventtimestart,
		long _eventtimeend,
		boolean  _isCheckedIn){

		DashboardDetailItem tmpInst = new DashboardDetailItem();

		// The special id serves as the item id and its provider as the provider id, and the write
		// protocol sends these two only under protocol 11.
		tmpInst.setBasicInfo(_title, _subtitle, _imageURL, _specialID, _specialIDProv);
		int[] tmpKeys = {I_DASHBOARD_ID, I_DASHBOARD_PROVID,I_EVENT_ID, I_EVENT_PROVIDER_ID, I_TIME_START, I_TIME_END, I_IS_CHECKED_IN};
		// Times are stored as decimal longs and the flag as "true" or "false", the forms that
		// getLongProperty and getBooleanProperty parse back.
		String[] tmpString = {_specialID, Integer.toString(_specialIDProv),_eventID, Integer.toString(_eventProvID), String.valueOf(_eventtimestart), String.valueOf(_eventtimeend), String.valueOf(_isCheckedIn)};
		tmpInst.setIdentifiers(tmpKeys, tmpString);		
		
		return tmpInst;
	}


	/** Generic toString(). */
	public String toString() {
		String tmpString	= "DashboardDetailItem " + "[" + getType() + "] ";

		for (int i = 0; i < this.getAttributeKeys().length; i++) {
			tmpString = tmpString.concat("[" + this.getAttributeKeys()[i]);
			tmpString = tmpString.concat("|" + this.getAttributeValues()[i] + "]");
		}

		return tmpString;
	}
}
