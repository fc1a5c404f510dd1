package com.zalledor.core.config;

import com.google.android.maps.GeoPoint;

/**
 * The values a product gives the libraries: its partner id, dispatcher and versions
 * ({@link IProductsConfig2}), and the keys and texts its screens use.
 */
public interface IProductsConfig extends IProductsConfig2
{
    /** Key for the online map. */
    String getMapsKey();

    /** Where the maps open when no location is known. */
    GeoPoint getDefaultPosition();

    String getFacebookAppID();

    String[] getFacebookAppPermissions();

    /** Subject of the feedback mail from the about screen. */
    String getAboutUsEmailSubject();

    /** Body of the feedback mail from the about screen. */
    String getAboutUsEmailBody();
}
