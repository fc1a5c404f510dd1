/*
 * Fixes the list-item type code at 8003 for the superclass and prefixes the item's base info with
 * the class name in toString.
 */
package com.melvitra.shared.listitems.hotel;

import com.melvitra.shared.listitems.ListItem;

/**
 * {@link ListItem} for restaurant content (type 8003).
 */
public class RestaurantContentListItem extends ListItem {

	protected RestaurantContentListItem() {
		super(8003);
	}

	@Override
	public String toString() {
		return "RestaurantContentListItem " + getBasicInfo();
	}
}
