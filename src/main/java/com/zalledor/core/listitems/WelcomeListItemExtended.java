/*
 * An empty subclass of the shared welcome item, adding no members.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.WelcomeListItem;

public class WelcomeListItemExtended extends WelcomeListItem {

}
