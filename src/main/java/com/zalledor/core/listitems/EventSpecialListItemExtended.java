package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.EventSpecialListItem;

public class EventSpecialListItemExtended extends EventSpecialListItem {

}
