/*
 * Subclasses the shared town item as a final class without adding any member.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.TownListItem;

public final class TownListItemExtended extends TownListItem {

	
}
