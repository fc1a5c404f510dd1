package com.melvitra.shared.listitems;

// Listelement fuer Fotoalben-Covers
public class PhotoAlbumListItem extends ListItem {
    private static final int ATT_TT_0 = 1200; 
    // Werte des Albums 
    public static final int I_ALBUMID = 0;
    public static final int I_ALBUM_PROVIDER = 1;
    /**
     * The picture count uses key 5, leaving keys 2 to 4 unused.
     */
    public static final int I_PICTURES_COUNT = 5;
    

    /**
	 * Erzeugt einen neuen Eintrag.
	 * @param _albumID      Die Id des Fotoalbums.
	 * @param _albumProv	Die ContentPartner-Id des das Album besitzenden ContentPartners.
	 * @param _picturesCount Anzahl Bilder im Fotoalbum.
	 * @param _title		Der anzuzeigende Titel.
	 * @param _subtitle		Der Name des besitzenden ContentPartners.
	 * @param _iconurl		Die URL des Bildes.
	 * @return Das fertige PhotoAlbumListItem.
	 */
	public final static PhotoAlbumListItem getInstance(String _albumID, int _albumProv, int _picturesCount,
	        String _title, String _subtitle, String _iconurl) {
		// Null title and subtitle become empty text. The icon URL and album ID are passed on
		// unchanged.
		if (_title == null) {
            _title = "";
        }
		if (_subtitle == null) {
            _subtitle = "";
        }
		// Neuen Eintrag erzeugen
		PhotoAlbumListItem litem = new PhotoAlbumListItem(); 
		// Basis-Werte eintragen
		litem.setBasicInfo(_title, _subtitle, _iconurl, _albumID, _albumProv, 0);
		// String.valueOf keeps a non-null album ID as it is. A null ID becomes the text "null"
		// here, while setBasicInfo above receives null.
		litem.setAttributes(new int[] {I_ALBUMID, I_ALBUM_PROVIDER, I_PICTURES_COUNT}, new String[] {String.valueOf(_albumID), 
		        String.valueOf(_albumProv), String.valueOf(_picturesCount)});
		return litem;
	}

	/**
	 * Standard Konstruktor.
	 */
	public PhotoAlbumListItem() {
	    super(ATT_TT_0);    // Super-Klasse erzeugen.
	}
	
	/**
	 * Darstellung als Text.
	 */
	@Override
	public String toString() {
		return "PhotoAlbumListItem ".concat(getBasicInfo());
	}
}
