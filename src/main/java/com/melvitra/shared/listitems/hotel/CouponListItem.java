/*
 * Fixes the list-item type code at 8008 for the superclass and prefixes the base info with the
 * class name in toString.
 */
package com.melvitra.shared.listitems.hotel;

import com.melvitra.shared.listitems.ListItem;

/**
 * {@link ListItem} for hotel coupons (type 8008).
 */
public class CouponListItem extends ListItem {

	protected CouponListItem() {
		super(8008);
	}

	@Override
	public String toString() {
		return "CouponListItem " + getBasicInfo();
	}
}
