/*
 * An empty subclass of the shared link item, adding no members.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.LinkListItem;

public class LinkListItemExtended extends LinkListItem {

}
