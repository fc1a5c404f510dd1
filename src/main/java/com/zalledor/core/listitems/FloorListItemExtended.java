package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.FloorListItem;

public class FloorListItemExtended extends FloorListItem {

}
