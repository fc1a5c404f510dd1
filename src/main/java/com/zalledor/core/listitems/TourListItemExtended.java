/*
 * Adapts a tour item to the location interface, with coordinates from double properties 11 and 12,
 * source id and provider taken from the base id and PID, and balloon text from the basic and
 * extended info. Duration, length, town and region are read from further numbered properties; the
 * address is null.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.ToursListItem;

/**
 * Class for loading ToursListItems and extensions <br/>
 * <br/>
 *
 */
public class TourListItemExtended extends ToursListItem implements ILocationListItem {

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
		return getID();
	}

	@Override
	public int getProvider() {
		return getPID();
	}

	@Override
	public String getIconURL() {
		return getBasicIconURL();
	}

	@Override
	public String getMapBalloonTitle() {
		return getBasicInfo();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return getExtendedInfo();
	}

	public final String getRegionID() {
		return getStringProperty(30);
	}

	/**
	 * Get the Tour Duration
	 */
	public final double getTourDuration()
	{
		return getDoubleProperty(25);
	}

	/**
	 * Get the Tour Length
	 */
	public final double getTourLengthInKM()
	{
		return getDoubleProperty(21);
	}

	public final String getTown() {
		return getStringProperty(16);
	}

	@Override
	public String getAddress() {
		return null;
	}
}
