package com.melvitra.shared.listitems;

/**
 * Listelement-Typ mit Constructor fuer die Darstellung von
 * Categoryelementen und weiteren allgemeinen Elementen /
 * Regionelementen.
 */
public class POIListItem extends ListItem {
    
    // Listelement-Typ
    private static final int ATT_TT_0 = 9101;
    
    // Parameter/Werte ueber Provider-ID + Artikel-ID
    public static final int I_LBS_DISTANCE_IN_M = 10;
    public static final int I_LBS_LATITUDE = 11;
    public static final int I_LBS_LONGITUDE = 12;
    /**
     * Keys are not contiguous (3, 10 to 12, 30 and 115), and the array order differs from the
     * numeric order.
     */
    public static final int I_TOWN = 115;
    public static final int I_PRICE = 3;
    public static final int I_REGIONID = 30;
    
    /** Erzeugt ein neues, leeres Objekt vom Typ POIListItem. */
    public POIListItem() {
    	super(ATT_TT_0);		    // Super-Klasse erzeugen.
    }
    
    /** Erzeugt ein neues Objekt vom Typ POIListItem. 
     * @param _object          Objekt mit weiteren Daten zum POI.
     * @param _provID          ProviderID des POIs.
     * @param _hasSubElement   Kennzeichnung ob POIs mehrere Elemente enthaelt 
     *                         (z.B. bei Kategorien).
     * @param _title           Titel des POIs.
     * @param _subtitle        Bezeichnung des POIs.
     * @param _iconurl         URL zu einem POI-Icon.
     * @param _id              ID des POIs in der DB.
     * @param _distance        Entfernung des POIs vom Referenzpunkt (wird vom Server berechnet).
     * @param _lat             Latitude.
     * @param _lon             Longitude.
     * @param _town            Ort.
     * @param _price           Eintrittspreis fuer POI.
     * @param _regionID        ID der Region.
     * @return POIListItem     Neues Objekt vom Typ POIListItem.
     * */
    public final static POIListItem getInstance(Object _object, int _provID, int _hasSubElement, String _title, String _subtitle,
            String _iconurl, String _id, int _distance, double _lat, double _lon, String _town, String _price, String _regionID) {
        POIListItem _litem = new POIListItem();
	    // _hasSubElement goes into the same slot that the other factories use for their list flag.
	    _litem.setBasicInfo(_title, _subtitle, _iconurl, _id, _provID, _hasSubElement);
   	    // Distance is whole meters as an int, e.g. 1500 becomes "1500". Latitude and longitude go
   	    // through String.valueOf(double). Town, price and region ID are stored as given, null
   	    // included.
   	    _litem.setAttributes(new int[] {I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_TOWN, I_PRICE, I_REGIONID}, 
   			    new String[] {String.valueOf(_distance), String.valueOf(_lat), String.valueOf(_lon), _town, _price, _regionID});
   	    // Extra data is attached after the attributes.
   	    _litem.setJsonData(_object);
 	    return _litem;
    }
}
