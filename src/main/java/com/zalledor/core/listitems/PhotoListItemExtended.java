/*
 * Adds a getter that reads the photo URL from the item's stored properties.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.PhotoListItem;

public class PhotoListItemExtended extends PhotoListItem {

	public final String getPhotoUrl() {
		return getStringProperty(I_PHOTO_URL);
	}
}
