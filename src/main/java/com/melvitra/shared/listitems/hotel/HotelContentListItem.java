package com.melvitra.shared.listitems.hotel;

import com.melvitra.shared.listitems.ListItem;

/**
 * {@link ListItem} for hotel content, such as rooms and facilities (type 8002).
 */
public class HotelContentListItem extends ListItem {

	protected HotelContentListItem() {
		super(8002);
	}

	@Override
	public String toString() {
		return "HotelContentListItem " + getBasicInfo();
	}
}
