package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.PhotoAlbumListItem;

public class PhotoAlbumListItemExtended extends PhotoAlbumListItem {

}
