package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.AppDetailItem;

public final class AppDetailItemExtended extends AppDetailItem
{
    /**
     * Getter for polygon string property.
     *
     * @return polygon string
     */
    public final String getPolygonString()
    {
        // Reads string property 2; the booking URL below reads index 1 of the same store.
        return getStringProperty(2);
    }

	/**
     * Getter for hotel bookingurl property.
     *
     * @return hotel string
     */	
    public final String getHotelBookingBaseURL()
    {
        return getStringProperty(1);
    } 
}
