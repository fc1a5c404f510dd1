package com.zalledor.core.interaction;

import com.melvitra.shared.interactionitem.InteractionItem;

/**
 * This is the fallback for item types without a specific class. It keeps the type that was read.
 */
public final class BasicInteractionItem extends InteractionItem {

	/**
	 * Constructs object for specific item type.
	 * 
	 * @param _type Item type.
	 */
	public BasicInteractionItem(final int _type) {
		super(_type);
	}

	/**
	 * Prints type, status code and short info.
	 * 
	 * @return String.
	 */
	@Override
	public String toString() {
		// The label names the numeric type, so unrecognised items can be told apart in logs.
		return "BasicListItem (unknown item " + getType() + ") " + (getStatusCode() + "/" + getShortInfo());
	}

}
