/*
 * Adds getters that read the floor item's image URL and picture count from its stored properties.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.FloorListItem;

public class FloorListItemExtended extends FloorListItem {

	public final String getImageUrl() {
		return getStringProperty(I_IMAGE_URL);
	}

	public final int getFloorPicturesCount() {
		return getIntProperty(I_PICTURES_COUNT);
	}

}
