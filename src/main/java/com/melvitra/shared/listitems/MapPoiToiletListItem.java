package com.melvitra.shared.listitems;

// Listelement-Typ fuer die Darstellung von Toilettenkoordinaten auf der Landkarte.
public class MapPoiToiletListItem extends ListItem {

	/**
	 * Type code handed to ListItem. 1021 differs from the police and taxi map items.
	 */
	private static final int ATT_TT_0 = 1021;

    // Parameter/Werte ueber Provider-ID + Artikel-ID
    public static final int I_ID = 0;
    public static final int I_PROVIDERID = 1;
    /**
     * Keys 2 and 3 keep the same longitude-then-latitude order as the other map POI items. A
     * distance of 0.0005 is written as "5.0E-4".
     */
    public static final int I_LONGITUDE = 2;  
    public static final int I_LATITUDE = 3;
    public static final int I_DISTANCE = 4;
    
    /** Erzeuegt einen neuen, leeren Eintrag. */
    public MapPoiToiletListItem() {
        super(ATT_TT_0);		// Super-Klasse erzeugen.
    }
    
    /** Erzeugt ein neues Objekt vom Typ MapPoiToiletListItem. 
	 * @param _title		    Name/Titel des Objekts. 
	 * @param _contentPartnerId	ProviderID.
	 * @param _text				Adressetext.
	 * @param _imageURL			Optionale URL des Objektbildes. 
	 * @param _id				ID des Objekts im Content-Partner.
	 * @param _longitude		Longitude
	 * @param _latitude			Latitude
	 * @param _distance			Distance
	 * @return Neues Objekt vom Typ MapPoiToiletListItem.
	 */
	public static final MapPoiToiletListItem getMaPoiToiletListItemInstance(String _title, int _contentPartnerId, 
            String _text, String _imageURL, int _id, double _longitude, double _latitude, double _distance) {
    	// Neuen Eintrag erzeugen
		MapPoiToiletListItem litem = new MapPoiToiletListItem(); 
		// Basis-Infos eintragen.
		litem.setBasicInfo(_title /* Name */, _text /* Addresstext */, _imageURL, String.valueOf(_id), 0, 0);
		// Zusatz-Informationen setzen.
		litem.setAttributes(new int[] { I_ID, I_PROVIDERID, I_LONGITUDE, I_LATITUDE, I_DISTANCE }, 
		    new String[] {String.valueOf(_id), String.valueOf(_contentPartnerId), String.valueOf(_longitude), String.valueOf(_latitude), String.valueOf(_distance)});
		// The provider ID and sublevel flag are 0 in the basic info; the provider ID is kept only
		// under key 1.
		return litem;
	}
    
	/**
	 * Darstellung als String.
	 */
    @Override
    public String toString() {
		// The text prefix reads MaPoiToiletListItem, which is spelled differently from the class
		// name.
		return "MaPoiToiletListItem ".concat(getBasicInfo());
	}
}
