package com.melvitra.shared.listitems;

// Listelement-Typ fuer die Darstellung von Polizeidienststellen-Koordinaten auf der Landkarte.
public class MapPoiPoliceListItem extends ListItem {

    /**
     * Type code handed to ListItem. Every class in this package uses its own value: 1024 here,
     * 1025 for taxis and 1021 for toilets.
     */
    private static final int ATT_TT_0 = 1024;
    
    // Parameter/Werte ueber Provider-ID + Artikel-ID
    public static final int I_ID = 0;
    public static final int I_PROVIDERID = 1;
    /**
     * Longitude is key 2 and latitude key 3, the reverse of the key order in the other location
     * items. Values are written with String.valueOf(double), so 16.37 gives "16.37" and 0.0001
     * gives "1.0E-4".
     */
    public static final int I_LONGITUDE = 2;    
    public static final int I_LATITUDE = 3;
    public static final int I_DISTANCE = 4;

    /**
     * @see ListItem#ListItem(int)
     */
	public MapPoiPoliceListItem() {
		super(ATT_TT_0);		// Super-Klasse erzeugen.
	}
	
	/** Erzeugt ein neues Objekt vom Typ MapPoiPoliceListItem. 
	 * @param _title		    Name/Titel des Objekts. 
	 * @param _contentPartnerId	ProviderID.
	 * @param _text				Adresstext.
	 * @param _imageURL			optionale URL zum Adresslogo.
	 * @param _id				ID des Objekts im Content-Partner.
	 * @param _longitude		Longitude
	 * @param _latitude			Latitude
	 * @param _distance			Distance
	 * @return  Neues Objekt vom Typ MapPoiPoliceListItem. */
    public static final MapPoiPoliceListItem getMapPoiPoliceListItemInstance(String _title, int _contentPartnerId, 
            String _text, String _imageURL, int _id, double _longitude, double _latitude, double _distance) {
    	// Neuen Eintrag erzeugen.
		MapPoiPoliceListItem litem = new MapPoiPoliceListItem(); 
		// Basis-Infos eintragen.
		litem.setBasicInfo(_title /* Name */, _text /* Addresstext */, _imageURL, String.valueOf(_id), 0, 0);
		// Zusatz-Informationen setzen.
		litem.setAttributes(new int[] { I_ID, I_PROVIDERID, I_LONGITUDE, I_LATITUDE, I_DISTANCE }, 
		    new String[] {String.valueOf(_id), String.valueOf(_contentPartnerId), String.valueOf(_longitude), String.valueOf(_latitude), String.valueOf(_distance)});
		// The ID is stored twice: as text in the basic info and under I_ID.
		return litem;
	}
    
	/**
	 * Darstellung als String.
	 */
    @Override
    public String toString() {
		return "MapPoiPoliceListItem ".concat(getBasicInfo());
	}
}
