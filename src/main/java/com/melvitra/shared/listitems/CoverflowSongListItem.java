package com.melvitra.shared.listitems;

/**
 * {@link ListItem} which has the song ID, starttime and imageURL.
 * 
 *
 */
public class CoverflowSongListItem extends ListItem {

	/** Track ID, index 0 */
	public static final int I_ID = 0;
	/** Songs start time, index 1 */
	public static final int I_STARTTIME = 1;
	/** Image URL, index 2 */
	public static final int I_IMAGE_URL = 2;
	/** Songwriter, index 3 */
	public static final int I_SONGWRITER = 3;
	/** Release date, index 4 */
	public static final int I_RELEASEDATE = 4;
	/** Track length, index 5 */
	public static final int I_LENGTH = 5;
	/** Title position, index 6 */
	public static final int I_TITLEPOS = 6;
	/** Provider ID, index 7 */
	public static final int I_PROV_ID = 7;
	
	public CoverflowSongListItem()
	{
		// Type 110 marks coverflow song items; this constructor is public.
		super(110);
	}
	
	/**
	 * Generates a new instance of this item.
	 * @param _title Song title
	 * @param _artist Artist name
	 * @param _smallImage UR of the small picture
	 * @param _trackID Track ID
	 * @param _providerID Provider ID
	 * @param _startTime start time of song
	 * @param _bigImage URL of the big picture
	 * @param _songWriter Author of the song
	 * @param _releaseDate Release date
	 * @param _length Track length
	 * @param _titlePos Title position
	 * @return A new instance
	 */
	public static CoverflowSongListItem getNewInstance ( String _title,
			String _artist,
			String _smallImage,
			String _trackID,
			String _providerID,
			long _startTime,
			String _bigImage,
			String _songWriter,
			long _releaseDate,
			int _length,
			int _titlePos )
	{
		CoverflowSongListItem csli = new CoverflowSongListItem(  );
		// Integer.valueOf throws NumberFormatException for a null or non-numeric provider id. The
		// string form is stored unchanged at I_PROV_ID.
		csli.setBasicInfo( _title, _artist, _smallImage, _trackID, Integer.valueOf( _providerID ), 0 );
		
		// Values follow this array's order, not index order; I_PROV_ID comes second although its
		// index is 7. Timestamps and length are stored as decimal strings.
		csli.setAttributes(new int[]{I_ID, I_PROV_ID, I_STARTTIME, I_IMAGE_URL, I_SONGWRITER, I_RELEASEDATE, I_LENGTH, I_TITLEPOS}, 
				new String[]{
					_trackID, 
					_providerID,
					Long.toString( _startTime ), 
					_bigImage,
					_songWriter,
					Long.toString( _releaseDate ),
					Integer.toString(_length),
					Integer.toString(_titlePos)
				});
		return csli;
	}
	
	public String toString () {
		return "CoverflowSongListItem " + getBasicInfo();
	}

}
