/*
 * Adds getters for the album's id, provider id and picture count, each read from the item's stored
 * properties.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.PhotoAlbumListItem;

public class PhotoAlbumListItemExtended extends PhotoAlbumListItem {

	public final String getAlbumID() {
		return getStringProperty(I_ALBUMID);
	}

	public final int getAlbumProviderID() {
		return getIntProperty(I_ALBUM_PROVIDER);
	}

	public final int getPicturesCount() {
		return getIntProperty(I_PICTURES_COUNT);
	}
}
