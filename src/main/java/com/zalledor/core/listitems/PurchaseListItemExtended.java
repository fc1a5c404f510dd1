/*
 * Subclasses the shared purchase item without adding or overriding any member.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.PurchaseListItem;

public class PurchaseListItemExtended extends PurchaseListItem {

}
