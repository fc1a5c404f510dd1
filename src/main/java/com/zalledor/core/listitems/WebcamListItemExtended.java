/*
 * Adapts a webcam item to the location interface, reading the webcam URL from property 2 and
 * coordinates from properties 11 and 12. Source id, icon and address are null and provider is 0.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.WebcamListItem;

public class WebcamListItemExtended extends WebcamListItem implements ILocationListItem {

	private static final String TAG = WebcamListItemExtended.class.getSimpleName();

	public final String getWebcamURL() {
		return getStringProperty(2);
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
		// Unlike the other items, the class name follows the basic info with no space between
		// them.
		return getBasicInfo().concat(TAG);
	}

}
