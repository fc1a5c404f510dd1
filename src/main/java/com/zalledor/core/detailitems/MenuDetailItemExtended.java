/*
 * Adds to the hotel menu item a getter for its posting link.
 */
package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.hotel.MenuDetailItem;

public class MenuDetailItemExtended extends MenuDetailItem {

	public final String getPostingLink() {
		return getStringProperty(I_POSTING_LINK);
	}
}
