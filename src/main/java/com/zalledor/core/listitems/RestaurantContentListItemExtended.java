/*
 * Adapts a restaurant item to the location interface: title and balloon text come from the basic
 * and extended info, id and provider from the base class, and the rest from numbered properties.
 * Source id, icon and address are null.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.hotel.RestaurantContentListItem;

public class RestaurantContentListItemExtended extends RestaurantContentListItem implements ILocationListItem {

	public String getTitle() {
		return getBasicInfo();
	}

	public String getSubTitle() {
		return getExtendedInfo();
	}

	@Override
	public String getID() {
		return super.getID();
	}

	@Override
	public int getProvider() {
		return super.getPID();
	}
	
	public final String getRegionID() {
		return getStringProperty(30);
	}

	public int getHasListFlag()
	{
		return getIntProperty(6);
	}

	public String getPhotoUrl()
	{
		return getStringProperty(5);
	}

	public String getTown() {
		// Reads property 16, unlike the place and point-of-interest items, which keep their town
		// in property 115.
		return getStringProperty(16);
	}

	@Override
	public String getSourceID() {
		return null;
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

}
