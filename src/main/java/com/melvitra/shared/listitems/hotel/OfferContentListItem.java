/*
 * Fixes the list-item type code at 8004 for the superclass and prefixes the base info with the
 * class name in toString.
 */
package com.melvitra.shared.listitems.hotel;

import com.melvitra.shared.listitems.ListItem;

/**
 * {@link ListItem} for offer content (type 8004).
 */
public class OfferContentListItem extends ListItem {

	protected OfferContentListItem() {
		super(8004);
	}

	@Override
	public String toString() {
		return "OfferContentListItem " + getBasicInfo();
	}
}
