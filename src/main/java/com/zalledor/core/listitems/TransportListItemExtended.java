/*
 * Adapts a transport item to the sub-list and location interfaces by reading numbered properties:
 * id 1, provider 2, sub-list flag 6, latitude 11 and longitude 12. The source id repeats the id,
 * balloon text comes from the basic and extended info, and the address is empty.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.TransportListItem;

public class TransportListItemExtended extends TransportListItem implements IHasSubListItem, ILocationListItem {

	public TransportListItemExtended() { }

	@Override
	public String toString() {
		return "TransportListItemExtended " + getBasicInfo();
	}

	@Override
	public String getID() {
		return getStringProperty(1);
	}

	@Override
	public int getProvider() {
		return getIntProperty(2);
	}

	@Override
	public int hasSubList() {
		return getIntProperty(6);
	}

	@Override
	public String getSourceID() {
		return this.getID();
	}

	@Override
	public String getIconURL() {
		return getBasicIconURL();
	}

	@Override
	public double getLatitude() {
		return this.getDoubleProperty(11);
	}

	@Override
	public double getLongitude() {
		return this.getDoubleProperty(12);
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
		// not supported atm
		return "";
	}
}
