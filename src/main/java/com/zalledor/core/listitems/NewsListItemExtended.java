/*
 * An empty subclass of the shared news item, adding no members.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.NewsListItem;

public class NewsListItemExtended extends NewsListItem {

}
