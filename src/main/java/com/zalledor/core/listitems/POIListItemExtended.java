/*
 * Adapts a point-of-interest item to the location interface, with coordinates from double
 * properties 11 and 12 and balloon text from the basic and extended info. Source id, icon and
 * address are null and provider is 0.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.POIListItem;

public class POIListItemExtended extends POIListItem implements ILocationListItem {
	private static final String TAG = POIListItemExtended.class.getSimpleName();

	@Override
	public double getLatitude() {
		return getDoubleProperty(11);
	}

	@Override
	public double getLongitude() {
		return getDoubleProperty(12);
	}

	@Override
	public String getSourceID() {
		return null;
	}

	@Override
	public int getProvider() {
		return 0;
	}

	public final String getTown() {
		return getStringProperty(115);
	}
	
	public final String getRegionID() {
		return getStringProperty(30);
	}

	@Override
	public String getIconURL() {
		return null;
	}

	@Override
	public String getMapBalloonTitle() {
		return getBasicInfo();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return getExtendedInfo();
	}

	@Override
	public String getAddress() {
		return null;
	}

	@Override
	public String toString() {
		// Yields the class's simple name, a space, then the basic info; a null basic info makes
		// concat throw.
		return TAG.concat(" ").concat(getBasicInfo());
	}

}
