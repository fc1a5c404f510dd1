package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.VideoListItem;

public class VideoListItemExtended extends VideoListItem {

}
