/*
 * Extends the shared coordinate-event item with an accessor that returns its string property 1 as
 * a coordination link.
 */
package com.zalledor.core.interaction;

import com.melvitra.shared.interactionitem.CoordinateEventInteractionItem;

/**
 * Custom Version of {@link com.melvitra.shared.interactionitem.CoordinateEventInteractionItem}
 *
 */
public final class CoordinateEventInteractionItemExtended extends CoordinateEventInteractionItem {

    public final String getCoordinationLink() {
        return getStringProperty(1);
    }

}
