package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.ListItem;

/**
 * List item of type 8005; the shared library has no base class for it.
 */
public class GreetingCardListItemExtended extends ListItem {

	public GreetingCardListItemExtended() {
		super(8005);
	}
}
