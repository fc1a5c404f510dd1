/*
 * Builds video list entries. getInstance sets the basic info with the video id as item id, then
 * stores the id, provider, length in seconds, rating, hit count and stream URL as strings under
 * keys 0, 1, 5, 6, 7 and 15.
 */
package com.melvitra.shared.listitems;

public class VideoListItem extends ListItem {
	
	public static final int I_VIDEOID        = 0;	
	// video provider ID
	public static final int I_VIDEO_PROV 	 = 1;

	public static final int I_LENGTH_IN_SEC = 5;
	public static final int I_RATING        = 6;
	public static final int I_HITS          = 7;
	public static final int I_VIDEO_URL     = 15;
	
	public VideoListItem() {
		super(1500);
	}

	/**
	 * Standard way to create a VideoListItem-instance
	 */
	public final static VideoListItem getInstance(String _title, String _text, String _iconurl, String _videoStreamURL, String _videoID, int _videoProviderID, int _lengthinsec, int _rating, int _hits) {
		VideoListItem li = new VideoListItem();
		// The provider id fills the basic info's provider slot as well as I_VIDEO_PROV, so both
		// carry the same number.
		li.setBasicInfo(_title, _text, _iconurl, _videoID,  _videoProviderID, 0);

		// e.g. Use the keys ...
		int[] keys = new int[]{I_VIDEOID, I_VIDEO_PROV, I_LENGTH_IN_SEC, I_RATING, I_HITS, I_VIDEO_URL};

		// .... with the following values
		String[] values = new String[]{_videoID, Integer.toString(_videoProviderID), String.valueOf(_lengthinsec), String.valueOf(_rating), String.valueOf(_hits), _videoStreamURL};

		// Ints are written as decimal text, e.g. a 95-second clip stores "95" under
		// I_LENGTH_IN_SEC. The video id and stream URL pass through unchanged.
		li.setAttributes(keys, values);
		return li;
	}
	@Override
	public String toString() {
		return "VideoListItem "+this.getBasicInfo();
	}
}
