/*
 * Adapts a region item to the location interface, reading coordinates from double properties 11
 * and 12 and booking and buyout data from string properties 21 and 30. Source id, icon and address
 * are null and provider is 0.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.RegionListItem;

/**
 * Extended Region List Item
 *
 */
public class RegionListItemExtended extends RegionListItem implements ILocationListItem {
	private static final String TAG = RegionListItemExtended.class.getSimpleName();

	public final String getRegionBookingParameter()
	{
		return getStringProperty(21);
	}

	public final boolean isBuyInRegionEnabled()
	{
		// Only a stored value of exactly 1 enables buying; 0, 2 or any other value yields false.
		return getIntProperty(31) == 1;
	}

	public final String getBuyoutInformation()
	{
		return getStringProperty(30);
	}

	@Override
	public String getSourceID() {
		return null;
	}

	@Override
	public int getProvider() {
		return 0;
	}

	@Override
	public String getIconURL() {
		return null;
	}

	@Override
	public double getLatitude() {
		return getDoubleProperty(11);
	}

	@Override
	public double getLongitude() {
		return getDoubleProperty(12);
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
		return TAG.concat(" ").concat(getBasicInfo());
	}

}
