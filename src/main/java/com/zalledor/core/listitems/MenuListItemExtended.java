package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.ListItem;

/**
 * List item of type 8006; the shared library has no base class for it.
 */
public class MenuListItemExtended extends ListItem {

	public MenuListItemExtended() {
		super(8006);
	}
}
