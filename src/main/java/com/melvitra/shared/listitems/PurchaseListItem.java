package com.melvitra.shared.listitems;

/**
 * List item for purchases. Its attribute keys start at 1, and key 0 is not used.
 */
public class PurchaseListItem extends ListItem {
    // Listelement-Typ
    private static final int ATT_TT_0 = 9106;
    
    // Parameter/Werte ueber Provider-ID + Artikel-ID
    public static final int I_IDENTIFIER = 1;
    public static final int I_VALUE = 2;
    public static final int I_SUBSCRIPTION_TYPE = 3;
    
    /** Erzeugt ein neues, leeres Objekt vom Typ PurchaseListItem. */
    public PurchaseListItem() {
       	super(ATT_TT_0);		// Super-Klasse erzeugen.
    }
    
    /** Erzeugt ein neues Objekt vom Typ PurchaseListItem. 
     * @param _object   Eine Objekt, das weitere Daten zum PurchaseListItem enthaelt.
     * @param _title    Bodyidentifier fuer Inkognito-App-Store-Artikelkauf.
     * @param _iconurl  Die Bild-URL des Elements.
     * @param _id       Die eindeutige Datenbank-ID des Objektes.
     * @param _provID   Die Provider-ID des Elements - Zahlungsstatus Erfolg oder Misserfolg
     * @param _hasList  1 wenn das Element ueber ein weiteres Sublevel verfuegt,
     * otherwise 0.
     * @param _identifier Der Identifer-String beim AppStoreKauf.
     * @param _value    Der Transaktions-Betrag.
     * @param _subscriptionType Der Type des Produktes in der Datenbank
     * @return Das erzeugte PurchaseListItem. */
    public final static PurchaseListItem getInstance(Object _object, String _title, String _iconurl, int _id, int _provID, int _hasList, 
            String _identifier, int _value, int _subscriptionType) {
        PurchaseListItem litem = new PurchaseListItem();    // Neuen Eintrag erzeugen
        // The subtitle is always empty. Per the doc, _provID carries the payment status in the
        // provider-ID slot.
        litem.setBasicInfo(_title, "", _iconurl, String.valueOf(_id), _provID, _hasList);
        // Value and subscription type become decimal text, e.g. 499 gives "499". The identifier is
        // stored as given, null included.
        litem.setAttributes(new int[] { I_IDENTIFIER, I_VALUE, I_SUBSCRIPTION_TYPE }, new String[] {_identifier, String.valueOf(_value), String.valueOf(_subscriptionType)});
        litem.setJsonData(_object);
        return litem;
    }    
}
