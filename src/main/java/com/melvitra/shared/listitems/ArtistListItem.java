package com.melvitra.shared.listitems;

/**
 * Special {@link ListItem} for the music artists.
 * 
 *
 */
public class ArtistListItem extends ListItem {

	/** Contractor for the artist-package */
	protected ArtistListItem() {
		// Type 9001 marks artist items, distinct from the other list-item types shown.
		super(9001);
	}
	
	/**
	 * Creates an {@link ArtistListItem} 
	 * @param _artistID id of artist
	 * @param _partnerID content partner id
	 * @param _title title
	 * @param _imageURL image of artist
	 * @return {@link ArtistListItem} for this data
	 */
	public static final ArtistListItem getInstance(
			String _artistID, 
			int _partnerID, 
			String _title,
			String _imageURL ) {
		ArtistListItem item = new ArtistListItem();
		item.setBasicInfo(_title, "", _imageURL, _artistID, _partnerID, 0);
		// Empty index and value arrays: an artist item carries only its basic info and no indexed
		// attributes.
		item.setAttributes(new int[]{}, new String[]{});
		return item;
	}
	
}
