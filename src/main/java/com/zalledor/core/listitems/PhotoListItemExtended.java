package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.PhotoListItem;

public class PhotoListItemExtended extends PhotoListItem {

}
