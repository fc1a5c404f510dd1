/*
 * Adapts a place item to both the location and sub-list interfaces by reading numbered properties
 * of the base item. Coordinates come from properties 11 and 12, source id from property 0 and
 * provider from property 1, while the sub-list flag is the item's subtype.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.PlaceListItem;

public class PlaceListItemExtended extends PlaceListItem implements ILocationListItem,IHasSubListItem {

	@Override
	public double getLatitude() {
		return getDoubleProperty(11);
	}

	/**
	 * Get the photo URL
	 */
	public String getPhotoURL() {
		return getStringProperty(5);
	}
	
	
	public String getLocation() {
		// Reads the same property as getTown, so both always return the same value.
		return getStringProperty(115);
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
	public String getSourceID() {
		return getStringProperty(0);
	}

	@Override
	public int getProvider() {
		return getIntProperty(1);
	}

	public final String getTown() {
		return getStringProperty(115);
	}

	public final String getRegionID() {
		return getStringProperty(30);
	}

	
	/**
	 * 
	 * We have a submenu item e.g. a new list ?
	 * 
	 */
	@Override
	public int hasSubList()
	{
		return this.getSubtype();
	}
	
	/**
	 * Get the icon URL
	 */
	@Override
	public String getIconURL() {
		return getBasicIconURL();
	}

	@Override
	public String getAddress() {
		return "";
	}
}
