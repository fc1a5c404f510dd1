package com.zalledor.core.detailitems;

import com.melvitra.shared.Item;

/**
 * An item that can be shown as a map marker.
 */
public interface IMapMarkerItem
{
    /**
     * Getter for the objects property LATITUDE
     *
     */
    public double getLat();
    /**
     * Getter for the objects property LONGITUDE
     *
     */
    public double getLng();

    /**
     * Getter for the item
     *
     */
    public Item getItem();
}
