/*
 * Fixes the list-item type code at 8010 for the superclass and prefixes the base info with the
 * class name in toString.
 */
package com.melvitra.shared.listitems.hotel;

import com.melvitra.shared.listitems.ListItem;

/**
 * {@link ListItem} for Incert coupons (type 8010).
 */
public class IncertCouponListItem extends ListItem {

	protected IncertCouponListItem() {
		super(8010);
	}

	@Override
	public String toString() {
		return "IncertCouponListItem " + getBasicInfo();
	}
}
