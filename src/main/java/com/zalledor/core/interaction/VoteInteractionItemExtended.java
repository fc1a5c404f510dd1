package com.zalledor.core.interaction;

import com.melvitra.shared.interactionitem.VoteInteractionItem;

/**
 * Custom Version of {@link VoteInteractionItem}
 */
public class VoteInteractionItemExtended extends VoteInteractionItem {

	/**
	 * Gets the Vote's value.
	 * 
	 * @return String.
	 */
	public final String getValue() {
		// The value is returned as the raw string from slot 1, with no conversion.
		return getStringProperty(1);
	}
	
}
