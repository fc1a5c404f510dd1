package com.melvitra.shared.listitems;

/**
 * Listelement-Typ fuer die Darstellung von 
 * allgemeinen Szene-Elementen.
 */
public class PlaceListItem extends ListItem {
    private static final int ATT_TT_0 = 8009;
    
    // Parameter/Werte ueber Provider-ID + Artikel-ID
    public static final int I_PLACE_ID = 0;
    public static final int I_PLACE_PROVID = 1;
    /**
     * Every factory writes the list flag twice: once to setBasicInfo and once under this key as
     * "1" or "0".
     */
    public static final int I_HAS_LIST = 6;
    public static final int I_LBS_DISTANCE_IN_M = 10;
    public static final int I_LBS_LATITUDE = 11;
    public static final int I_LBS_LONGITUDE = 12;
    public static final int I_REGIONID = 30;
    
    /**
     * Rating (20), town (115) and region ID (30) are written only by the overload taking an
     * object. The photo URL (5) is written by the last two overloads.
     */
    public static final int I_RATING = 20;
    public static final int I_TOWN= 115;
    public static final int I_PHOTO_URL = 5;
        
    /** Erzeugt ein neues, leeres Objekt vom Typ PlaceListItem. */
    public PlaceListItem() {
    	super(ATT_TT_0);		    // Super-Klasse erzeugen.
    }
    
    /** Erzeugt ein neues Objekt vom Typ PlaceListItem. 
     * @param _title           Titel des PlaceListItems.
     * @param _partnerID       ProviderID des PlaceListItems.
     * @param _distance        Entfernung zum aktuellen Ort (wird vom Server berechnet).
     * @param _lat             Latitude.
     * @param _lon             Longitude.
     * @param _hasList         Kennzeichnung ob das PlaceListItem mehrere Elemente enthaelt 
     *                         (z.B. bei Kategorien).
     * @return PlaceListItem     Neues Objekt vom Typ PlaceListItem.
     * */
    public final static PlaceListItem getInstance(String _title, String _subtitle,
            String _iconurl, String _placeID, int _partnerID, int _distance, double _lat, double _lon, int _hasList) {
        // Neuen Eintrag erzeugen.
        PlaceListItem litem = new PlaceListItem(); 
        // Basis-Infos eintragen.
        litem.setBasicInfo(_title, _subtitle, _iconurl, _placeID, _partnerID, _hasList);
        // Zusatz-Informationen setzen.
        litem.setAttributes(new int[] {I_PLACE_ID, I_PLACE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_HAS_LIST}, 
             new String[] {_placeID, String.valueOf(_partnerID), String.valueOf(_distance), String.valueOf(_lat), String.valueOf(_lon), 
             String.valueOf(_hasList)});
        // Distance is int meters, e.g. 250 becomes "250". Coordinates use String.valueOf(double),
        // so 48.2 gives "48.2". The place ID is stored as given under key 0 and is also the
        // basic-info ID.
        return litem;
    }
    
    /** Erzeugt ein neues Objekt vom Typ PlaceListItem. 
     * @param _title           Titel des PlaceListItems.
     * @param _partnerID       ProviderID des PlaceListItems.
     * @param _distance        Entfernung zum aktuellen Ort (wird vom Server berechnet).
     * @param _lat             Latitude.
     * @param _lon             Longitude.
     * @param _hasList         Kennzeichnung ob das PlaceListItem mehrere Elemente enthaelt 
     *                         (z.B. bei Kategorien).
     * @param _photoURL        URL des Zugewiesenen Fotos.
     * @return PlaceListItem     Neues Objekt vom Typ PlaceListItem.
     * */
    public final static PlaceListItem getInstance(String _title, String _subtitle,
            String _iconurl, String _placeID, int _partnerID, int _distance, double _lat, double _lon, int _hasList, String _photoURL) {
        // Neuen Eintrag erzeugen.
        PlaceListItem litem = new PlaceListItem(); 
        // Basis-Infos eintragen.
        litem.setBasicInfo(_title, _subtitle, _iconurl, _placeID, _partnerID, _hasList);
        // Zusatz-Informationen setzen.
        litem.setAttributes(new int[] {I_PLACE_ID, I_PLACE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, 
            I_HAS_LIST, I_PHOTO_URL}, 
             new String[] {_placeID, String.valueOf(_partnerID), String.valueOf(_distance), String.valueOf(_lat), String.valueOf(_lon), 
             String.valueOf(_hasList), _photoURL});
        // Same as the first overload plus the photo URL under key 5, stored as given, null
        // included.
        return litem;
    }
    
    /** Erzeugt ein neues Objekt vom Typ PlaceListItem. 
     * @param _object          Objekt mit weiteren Daten zum PlaceListItem.
     * @param _title           Titel des PlaceListItems.
     * @param _partnerID       ProviderID des PlaceListItems.
     * @param _distance        Entfernung zum aktuellen Ort (wird vom Server berechnet).
     * @param _lat             Latitude.
     * @param _lon             Longitude.
     * @param _hasList         Kennzeichnung ob das PlaceListItem mehrere Elemente enthaelt 
     *                         (z.B. bei Kategorien).
     * @param _photoURL        URL zum Element-Bild.
     * @param _town            Stadt.
     * @param _rating          Rating.
     * @param _regionID        ID der Region.
     * @return PlaceListItem     Neues Objekt vom Typ PlaceListItem.
     * */
    public final static PlaceListItem getInstance(Object _object, String _title, String _subtitle,
            String _iconurl, String _placeID, int _partnerID, int _distance, double _lat, double _lon, int _hasList, String _photoURL,
            String _town, int _rating, String _regionID) {
        // The widest overload: it adds town, rating and region ID, and it attaches extra data.
        PlaceListItem _litem = new PlaceListItem();
        _litem.setBasicInfo(_title, _subtitle,
                _iconurl, _placeID, _partnerID, _hasList);
        // Ten keys and ten values paired by position. The value list follows the key order
        // exactly, so a new entry goes into both arrays at the same index. A rating of 3 gives
        // "3".
        _litem.setAttributes(new int[] {I_PLACE_ID, I_PLACE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, 
            I_HAS_LIST, I_PHOTO_URL, I_TOWN, I_RATING, I_REGIONID},
				new String[] {_placeID, String.valueOf(_partnerID), 
				    String.valueOf(_distance), String.valueOf(_lat), String.valueOf(_lon), 
                    String.valueOf(_hasList), _photoURL, _town, String.valueOf(_rating), _regionID});
		// Extra data is attached last, and only in this overload.
		_litem.setJsonData(_object);
		return _litem;
	}

	/**
	 * Darstellung als String.
	 */
	@Override
	public String toString() {
		return "PlaceListItem ".concat(getBasicInfo());
	}
}
