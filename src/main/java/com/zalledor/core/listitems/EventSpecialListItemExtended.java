/*
 * Adds to the shared event special item a getter for its photo URL property.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.EventSpecialListItem;

public class EventSpecialListItemExtended extends EventSpecialListItem {

	public final String getPhotoUrl() {
		return getStringProperty(I_SPECIAL_PHOTO_URL);
	}

}
