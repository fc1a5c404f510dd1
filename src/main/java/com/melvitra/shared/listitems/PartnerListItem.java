package com.melvitra.shared.listitems;

// Listelement fuer Adressbuch-Elemente
public class PartnerListItem extends ListItem {
    private static final int ATT_TT_0 = 1600; 
    // Werte des Partners
    public static final int I_ID = 0;
    public static final int I_PROVID = 1;
    public static final int I_DISTANCE = 10;
    public static final int I_LATITUDE = 11;
    public static final int I_LONGITUDE = 12;
    public static final int I_STREET = 13;
    public static final int I_PLACE = 14;
    public static final int I_CLASSIFICATION = 30;
    
 	/**
 	 * Erzeugt einen neuen Eintrag.
 	 * @param _title		Der anzuzeigende Titel.
 	 * @param _subtitle		Der Untertitel.
 	 * @param _thumburl		Die URL des Bildes.
 	 * @param _id			Die Id des Partners.
 	 * @param _providerID	Die ContentPartner-Id.
 	 * @param _distance     Die Distanz zum User.
 	 * @param _long         Longitude
 	 * @param _lat          Latitude
 	 * @param _street       Strasse
 	 * @param _place        Ort
 	 * @param _classification Klassifikation
 	 * @return Das fertige PartnerListItem.
 	 */
 	public static final PartnerListItem getInstance(String _title, String _subtitle, 
        String _thumburl, int _id, int _providerID, int _distance, double _long, double _lat, String _street, String _place, int _classification) {
 		// Only title and subtitle are replaced by empty text when null. The thumb URL, street and
 		// place pass through even when null.
 		if (_title == null) {
            _title = "";
        }
 		if (_subtitle == null) {
            _subtitle = "";
        }
 		// Neuen Eintrag erzeugen
		PartnerListItem litem = new PartnerListItem(); 
		// Basis-Werte eintragen
		litem.setBasicInfo(_title, _subtitle, _thumburl, String.valueOf(_id), _providerID, 0);
		// The parameters list longitude before latitude, but the values put latitude first to
		// match key 11, with longitude at key 12. Distance is an int, e.g. 350 gives "350".
		litem.setAttributes(new int[] {I_ID, I_PROVID, I_DISTANCE, I_LATITUDE, I_LONGITUDE, I_STREET, I_PLACE, I_CLASSIFICATION},
		        new String[] {String.valueOf(_id), String.valueOf(_providerID), 
		            String.valueOf(_distance), String.valueOf(_lat), String.valueOf(_long), _street, _place, String.valueOf(_classification)});
		return litem;
 	}
 	
 	/**
 	 * Standard Konstruktor.
 	 */
 	protected PartnerListItem() {
        // Protected, so code outside the package and its subclasses can get instances only through
        // getInstance.
        super(ATT_TT_0);    // Super-Klasse erzeugen.
 	}
 }
