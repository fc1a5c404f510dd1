package com.zalledor.core.interaction;

import com.melvitra.shared.interactionitem.LoginInteractionItem;

/**
 * UserItem (Login)<p>
 * Custom Version of {@link com.melvitra.shared.interactionitem.LoginInteractionItem}
 */
public final class LoginInteractionItemExtended extends LoginInteractionItem {
    /**
     * Returns the user's ID.
     * 
     * @return int.
     */
    public final int getUserID() {
        // This is int property slot 1.
        return getIntProperty(1);
    }

    /**
     * Gets the name of the user.
     * 
     * @return String.
     */
    public final String getName() {
        // The string getters use slots 1 to 6. Slot 1 also appears as an int slot in getUserID.
        return getStringProperty(2);
    }

    /**
     * Gets the email address of the user.
     * 
     * @return String.
     */
    public final String getEmail() {
        return getStringProperty(3);
    }

    /**
     * Gets the image URL of the user.
     * 
     * @return String.
     */
    public final String getImageURL() {
        return getStringProperty(4);
    }
    
    public final String getAccoutnNumber() {
        // This reads string slot 1, which is separate from the int slot 1 behind getUserID.
        return getStringProperty(1);
    }
    
    public final int getPremiumState() {
        // This is int property slot 10.
        return getIntProperty(10);
    }
    
    public final String getBirthdayDDMMYY() {
        // This returns string slot 6 as stored, with no parsing.
        return getStringProperty(6);
    }
    
    public final String getPhoneNumber() {
        return getStringProperty(5);
    }
    
}
