/*
 * Builds list items with type code 130 that pair a name, payload and app icon with a numeric id
 * and a link URL. They are stored as two keyed attributes and read back through ListItemFactory
 * for type 130.
 */
package com.melvitra.shared.listitems;

public class LinkListItem extends ListItem {
    
    public static final int I_ID = 0;
    public static final int I_LINK_URL = 1;
    public static final int I_PROV_ID = 2;

    // Needed for ItemFactory
	public LinkListItem() {
		super(130);
	}
	
    /**
     * The provider id and subtype are fixed at 0. The id is kept both as the item id text and as
     * the I_ID attribute. Only I_ID and I_LINK_URL are set, so any other key lookup returns the
     * getter's default.
     */
    public static LinkListItem getNewInstance(String name, String payload, String appIcon, int id, String url) {
        
        LinkListItem item = new LinkListItem();
        item.setBasicInfo(name , payload, appIcon, String.valueOf(id), 0, 0);
        
        int[] key = new int[] { LinkListItem.I_ID, LinkListItem.I_LINK_URL};
        String[] value = new String[] { String.valueOf(id),
                                        url };
        item.setAttributes(key, value);
        
        return item;
    }
    
	@Override
	public String toString() {
		return "LinkListItem ".concat(getBasicInfo());
	}

}
