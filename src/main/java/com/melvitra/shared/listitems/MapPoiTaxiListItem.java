package com.melvitra.shared.listitems;

// Listelement-Typ fuer die Darstellung von Taxikoordinaten auf der Landkarte.
public class MapPoiTaxiListItem extends ListItem {

    /**
     * Type code handed to ListItem. 1025 sets taxis apart from police (1024) and toilets (1021).
     */
    private static final int ATT_TT_0 = 1025;
    
    // Parameter/Werte ueber Provider-ID + Artikel-ID.
    public static final int I_ID = 0;
    public static final int I_PROVIDERID = 1;
    /**
     * Longitude is key 2 and latitude key 3. String.valueOf(double) turns 48.2 into "48.2" and
     * 12345678.0 into "1.2345678E7".
     */
    public static final int I_LONGITUDE = 2;	    
    public static final int I_LATITUDE = 3;
    public static final int I_DISTANCE = 4;
    
    /** Erzeuegt einen neuen, leeren Eintrag. */
    public MapPoiTaxiListItem() {
        super(ATT_TT_0);	// Super-Klasse erzeugen.
    }
    
    /** Erzeugt ein neues Objekt vom Typ MapPoiTaxiListItem. 
	 * @param _title			Name/Titel des Objekts. 
	 * @param _contentPartnerId	ProviderID.
	 * @param _text				Adresstext.
	 * @param _imageURL			optionale URL zum Logo des Objekts. 
	 * @param _id				ID des Objekts im Content-Partner.
	 * @param _longitude		Longitude
	 * @param _latitude			Latitude
	 * @param _distance			Distance
	 * @return Neues Objekt vom Typ MapPoiTaxiListItem.
	 */
	public static final MapPoiTaxiListItem getMapPoiTaxiListItemInstance(String _title, int _contentPartnerId, 
            String _text, String _imageURL, int _id, double _longitude, double _latitude, double _distance) {
    	// Neuen Eintrag erzeugen
		MapPoiTaxiListItem litem = new MapPoiTaxiListItem(); 
		// Basis-Infos eintragen.
		litem.setBasicInfo(_title /* Name */, _text /* Addresstext */, _imageURL, String.valueOf(_id), 0, 0);
		// Zusatz-Informationen setzen.
		litem.setAttributes(new int[] { I_ID, I_PROVIDERID, I_LONGITUDE, I_LATITUDE, I_DISTANCE }, 
		    new String[] {String.valueOf(_id), String.valueOf(_contentPartnerId), String.valueOf(_longitude), String.valueOf(_latitude), String.valueOf(_distance)});
		// The provider ID goes only into the attributes, under I_PROVIDERID. The basic-info
		// provider slot and the sublevel flag are always 0.
		return litem;
	}
    
	/**
	 * Darstellung als String.
	 */
    @Override
    public String toString() {
		return "MapPoiTaxiListItem ".concat(getBasicInfo());
	}
}
