/*
 * Builds menu items. getInstance sets an empty section and string attribute and fills the basic
 * info, then stores the menu id, partner id, price and posting link as string identifiers.
 */
package com.melvitra.shared.detailitems.hotel;

import com.melvitra.shared.detailitems.DetailItem;

public class MenuDetailItem extends DetailItem {

    /**
     * Menu Id
     */
    public static final int I_MENUID = 1;
    /**
     * contentpartner id
     */
    public static final int I_CONTENTPARTNERID = 2;
    /**
     * price
     */
    public static final int I_PRICE = 3;
    /**
     * posting/detail link
     */
    public static final int I_POSTING_LINK = 5;
    /**
     * Creates a menu detail item.
     */
    public MenuDetailItem() {
        // 8006 is the type number passed to DetailItem for menus.
        super(8006);
    }

    public static final MenuDetailItem getInstance(String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink) {
        
        MenuDetailItem menu = new MenuDetailItem();
        menu.setSections(new int[]{0}, new String[]{""});
        menu.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        menu.setSections(new int[]{0}, new String[]{""});
        
        menu.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
        // Price and posting link are Strings, so String.valueOf only matters for null, which
        // becomes the text "null" rather than a null value.
        menu.setIdentifiers(new int[]{I_MENUID, I_CONTENTPARTNERID, I_PRICE, I_POSTING_LINK}, new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), String.valueOf(_postingLink)});
         
        return menu;
    }
    
    @Override
    public String toString() {
        // Throws NullPointerException if getTitle returns null.
        return "MenuDetailItem ".concat(getTitle());
    }
}
