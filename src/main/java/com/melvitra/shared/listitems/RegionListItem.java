package com.melvitra.shared.listitems;

/**
 * Listelement-Typ fuer die allgemeinen Darstellung von Regionelementen.
 */
public class RegionListItem extends ListItem {
    // Listelement-Typ
    private static final int ATT_TT_0 = 9102;
    
    // Parameter/Werte ueber Provider-ID + Artikel-ID
    public static final int I_LBS_DISTANCE_IN_M = 10;
    public static final int I_LBS_LATITUDE = 11;
    public static final int I_LBS_LONGITUDE = 12;
    public static final int I_URL_PARAMETER = 21;
    /**
     * Keys 30 and 31 hold member-card data here, while POIListItem uses key 30 for the region ID.
     */
    public static final int I_MEMBERCARD_TEXT = 30;
    /**
     * Per the doc, 1 shows a member-card button and 0 shows none. The int is stored as the text
     * "1" or "0".
     */
    public static final int I_MEMBERCARD_ENABLED = 31;
    
    /** Erzeugt ein neues, leeres Objekt vom Typ RegionListItem. */
    public RegionListItem() {
    	super(ATT_TT_0);		// Super-Klasse erzeugen.
    }
    
    /**
     * Erzeugt ein neues Objekt vom Typ RegionListItem. 
     * @param _object                     Das Objekt mit den erweiterten Daten
     * @param _title                      Der Titel der Region.
     * @param _subtitle                   Der Untertitel der Region.
     * @param _iconurl                    Die Icon-URL der Region.
     * @param _id                         Die ID der Region.
     * @param _LBSDistanceInM             Entfernung
     * @param _LBSLatitude                Latitude
     * @param _LBSLongitude               Längengrad
     * @param _hasSubElement              Item hat Subelemente
     * @param _parameter                  Das URL-Parameter (ohne "category")
     * @param _membercardText             Misc Text für Memberbox-Button
     * @param _membercardEnabled          1 = ein Button 0 = kein button
     * @return Das erzeugte RegionListItem.
     */
    public final static RegionListItem getInstance(Object _object, String _title, String _subtitle,
            String _iconurl, String _id, int _LBSDistanceInM, double _LBSLatitude, 
            double _LBSLongitude, int _hasSubElement, String _parameter, String _membercardText, int _membercardEnabled) {
        RegionListItem _litem = new RegionListItem(); 
        // The provider ID is always 0 for regions; _id is passed through as given.
        _litem.setBasicInfo(_title, _subtitle, _iconurl, _id, 0, _hasSubElement);
        // Six keys are paired by position with six values. Distance is int meters, e.g. 1200 gives
        // "1200". The URL parameter and member-card text are stored as given, null included.
        _litem.setAttributes(new int[] {I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE,
            I_LBS_LONGITUDE, I_URL_PARAMETER, I_MEMBERCARD_TEXT, I_MEMBERCARD_ENABLED },
            new String[] {String.valueOf(_LBSDistanceInM),
             String.valueOf(_LBSLatitude), String.valueOf(_LBSLongitude), _parameter, _membercardText, String.valueOf(_membercardEnabled)});
        // Extra data is attached after the attributes.
        _litem.setJsonData(_object);
        return _litem;
    }
}
