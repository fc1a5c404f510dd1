package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.ListItem;

/**
 * List item of type 8007; the shared library has no base class for it.
 */
public class WineMenuListItemExtended extends ListItem {

	public WineMenuListItemExtended() {
		super(8007);
	}
}
