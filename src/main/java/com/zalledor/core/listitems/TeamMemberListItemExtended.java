/*
 * Adds getters for the member's name, taken from the base item's basic info, and for the rating,
 * an int property.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.TeamMemberListItem;

public class TeamMemberListItemExtended extends TeamMemberListItem {

	/** The member's name: the item's title. */
	public final String getName() {
		return getBasicInfo();
	}

	public final int getRating() {
		return getIntProperty(I_RATING);
	}

}
