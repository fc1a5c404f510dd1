package com.melvitra.shared.listitems;

// Listelement fuer Foto-Elemente
public class PhotoListItem extends ListItem {
    private static final int ATT_TT_0 = 1300;
    
    // Werte des Fotos
    public static final int I_IMAGEID = 0;
    public static final int I_IMAGE_PROVID = 1;
    /**
     * Rating uses key 3 and photo URL key 5, the same numbers TeamMemberListItem uses for rating
     * and image.
     */
    public static final int I_RATING = 3;
    public static final int I_PHOTO_URL = 5;
    

    /**
     * Erzeugt einen neuen Eintrag.
     * @param _title     Der anzuzeigende Titel.
     * @param _subtitle  Der Name des besitzenden ContentPartners.
     * @param _thumburl  Die URL des Bildes.
     * @param _imageID   ID des Images.
     * @param _providerID ProviderID des Images.
     * @param _imgURL    URL zur Getimage-Anfrage.
     * @param _rating    Rating.
     * @return Das fertige PhotoListItem.
     */
    public final static PhotoListItem getInstance(String _title, String _subtitle, String _thumburl,  String _imageID, int _providerID,
            String _imgURL, int _rating) {
        // This overload turns a null title or subtitle into empty text; the overload taking an
        // object passes nulls on.
        if (_title == null) {
            _title = "";
        }
        if (_subtitle == null) {
            _subtitle = "";
        }
        // Neuen Eintrag erzeugen.
        PhotoListItem litem = new PhotoListItem(); 
        // Basis-Werte eintragen
        litem.setBasicInfo(_title, _subtitle, _thumburl, _imageID, _providerID, 0);
        // The image ID is stored raw under key 0 and is also the basic-info ID. Rating becomes
        // decimal text, e.g. 4 gives "4".
        litem.setAttributes(new int[] {I_IMAGEID, I_IMAGE_PROVID, I_RATING, I_PHOTO_URL }, new String[] {
            _imageID, String.valueOf(_providerID), String.valueOf(_rating), _imgURL});
        return litem;
    }
    
    /**
     * Erzeugt einen neuen PhotoListItem.
     * @param _object    Objekt mit weiteren Daten zum Eintrag.
     * @param _title     Der anzuzeigende Titel.
     * @param _subtitle  Der Name des besitzenden ContentPartners.
     * @param _thumburl  Die URL des Bildes.
     * @param _imageID   ID des Images.
     * @param _providerID ProviderID des Images.
     * @param _imgURL    URL zur Getimage-Anfrage.
     * @param _rating    Rating.
     * @return Das fertige PhotoListItem.
     */
    public final static PhotoListItem getInstance(Object _object, String _title, String _subtitle, String _thumburl,
            String _imageID, int _providerID, String _imgURL, int _rating) {
        PhotoListItem litem = new PhotoListItem(); 
        litem.setBasicInfo(_title, _subtitle, _thumburl, _imageID, _providerID, 0);
        litem.setAttributes(new int[] {I_IMAGEID, I_IMAGE_PROVID, I_RATING, I_PHOTO_URL }, new String[] {
            _imageID, String.valueOf(_providerID), String.valueOf(_rating), _imgURL});
        // Only this overload attaches extra data, and it does so after the attributes.
        litem.setJsonData(_object);
        return litem;
    }

    /**
     * Standard Konstruktor.
     */
    public PhotoListItem() {
        super(ATT_TT_0);        // Super-Klasse erzeugen.
    }
    
    /**
     * Darstellung als Text.
     */
    @Override
    public String toString() {
        // Only the basic info goes into the text; attributes are left out.
        return "PhotoListItem ".concat(getBasicInfo());
    }
}
