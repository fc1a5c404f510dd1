/*
 * Builds tour list entries. The factory sets the basic info with no sub-list and stores distance,
 * coordinates, start town, length, buggy flag, duration and region under keys 10 to 30. It also
 * keeps the given object as JSON data.
 */
package com.melvitra.shared.listitems;

public class ToursListItem extends ListItem {	
	public final static int I_LBS_DISTANCE_IN_M  = 10;
	
	public final static int I_LBS_LATITUDE       = 11;
	public final static int I_LBS_LONGITUDE      = 12;

	public final static int I_START_TOWN = 16;

	public final static int I_LENGTH     = 21;
	public final static int I_BUGGY     = 22;

	public final static int I_DURATION   = 25;
	
	public final static int I_REGIONID	 = 30;
	
	/**
	 * Protected, so code outside the package and subclasses creates tours through getInstance.
	 */
	protected ToursListItem() {
		super(9103);
	}

	public static final ToursListItem getInstance(Object _object, String _title, String _subtitle, String _iconURL, String _contentID, int _contentPartnerID, int _distance, double _lat, double _long, String _town, double _length, int _buggie, double _duration, String _regionID) {
		ToursListItem listitem = new ToursListItem();
		// Distance, town and region are not part of the basic info; they exist only in the
		// attributes set below.
		listitem.setBasicInfo(_title, _subtitle, _iconURL, _contentID, _contentPartnerID, 0);

		// e.g. Use the keys ...
		int[] keys = new int[] { 
				I_LBS_DISTANCE_IN_M, 
				I_LBS_LATITUDE, I_LBS_LONGITUDE, I_START_TOWN, I_LENGTH, I_BUGGY,I_DURATION, I_REGIONID
		};

		// .... with the following values
		String[] values = new String[] { 
				String.valueOf(_distance), String.valueOf(_lat),String.valueOf(_long),
				_town, String.valueOf(_length), String.valueOf(_buggie), String.valueOf(_duration), _regionID
		};

		// Eight keys pair with eight values in the same order. Doubles keep Java formatting, so a
		// length of 12.0 is stored as "12.0", not "12".
		listitem.setAttributes(keys, values);
		listitem.setJsonData(_object);
		return listitem;
	}
	
	@Override
	public String toString() {
		return "ToursListItem: "+this.getBasicInfo();
	}
}
