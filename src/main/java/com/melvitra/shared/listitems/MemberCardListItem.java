package com.melvitra.shared.listitems;

/**
 * Listelement-Typ fuer die Darstellung von Bezahl-Elementen des Membercards-Systems. 
 */
public class MemberCardListItem extends ListItem {
    // Listelement-Typ
    private static final int ATT_TT_0 = 9104;
    
    // Parameter/Werte ueber Provider-ID + Artikel-ID
    public static final int I_PRICE = 22;
        
    /** Erzeugt ein neues, leeres Objekt vom Typ MemberCardListItem. */
    public MemberCardListItem() {
       	// Type code 9104 is handed to ListItem.
       	super(ATT_TT_0);		// Super-Klasse erzeugen.
    }
    
    /** Erzeugt ein neues Objekt vom Typ MemberCardListItem. 
     * @param _object   Eine Objekt, das weitere Daten zum MemberCardListItem enthaelt.
     * @param _id       Die eindeutige Datenbank-ID des Objektes.
     * @param _clientID Die ID des Zielgeräts.
     * @param _title        Der Titel des Elements.
     * @param _text         Der Text des Elements.
     * @param _imageURL     Die Bild-URL des Elements.
     * @param _hasList      1 wenn das Element über ein weiteres Sublevel verfügt,
     * otherwise 0.
     * @param _price    Der Betrag.
     * @return Das erzeugte MemberCardListItem. */
    public final static MemberCardListItem getInstance(Object _object, int _id, int _clientID, String _title, String _text, 
            String _imageURL, int _hasList, String _price) {
        MemberCardListItem litem = new MemberCardListItem();    // Neuen Eintrag erzeugen
        // _clientID goes into the setBasicInfo slot that the other items fill with a provider ID.
        // _hasList is passed on unchanged: 1 or 0 per the doc.
        litem.setBasicInfo(_title, _text, _imageURL, String.valueOf(_id), _clientID, _hasList);
        // The price text is stored as given under key 22, with no parsing, and null is stored as
        // null.
        litem.setAttributes(new int[] { I_PRICE }, new String[] {_price});
        // Extra data is attached after the basic info and attributes.
        litem.setJsonData(_object);
        return litem;
    }    
}
