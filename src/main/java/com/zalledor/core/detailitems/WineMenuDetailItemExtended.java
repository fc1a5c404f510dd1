/*
 * Adds to the hotel wine menu item a getter for its posting link property.
 */
package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.hotel.WineMenuDetailItem;

public class WineMenuDetailItemExtended extends WineMenuDetailItem {

	public final String getPostingLink() {
		return getStringProperty(I_POSTING_LINK);
	}
}
