/*
 * Adds a getter that reads the video URL from the item's stored properties.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.VideoListItem;

public class VideoListItemExtended extends VideoListItem {

	public final String getVideoUrl() {
		return getStringProperty(I_VIDEO_URL);
	}
}
