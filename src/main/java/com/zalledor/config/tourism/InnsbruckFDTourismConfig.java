/*
 * Supplies fixed answers to the IProductsConfig questions that the gateway and its screens ask.
 * Only the dispatcher list depends on the environment. Each array getter builds a new array on
 * every call, so callers may keep or change what they receive.
 */
package com.zalledor.config.tourism;

import com.google.android.maps.GeoPoint;
import com.zalledor.core.config.IProductsConfig;

import constants.PartnerClientConfig;

/**
 * The Innsbruck app's own values. The dispatcher is read from the system property
 * {@value #DISPATCHER_PROPERTY}, and defaults to the backend on this machine.
 */
public class InnsbruckFDTourismConfig implements IProductsConfig
{
    public static final String DISPATCHER_PROPERTY = "innsbruck.dispatcher";
    public static final String DEFAULT_DISPATCHER = "http://localhost:8480/fd";

    @Override
    public int getClientPartnerID()
    {
        return PartnerClientConfig.PARTNER_CLIENT_INNSBRUCK_VILLAGES;
    }

    @Override
    public String[] getDispatcherURL()
    {
        // The property is read on every call, so a value set after start-up applies at the next
        // handshake. The array always has one element, so HandShakeRequest.requestDispatcher tries
        // a single dispatcher.
        return new String[] { System.getProperty(DISPATCHER_PROPERTY, DEFAULT_DISPATCHER) };
    }

    @Override
    public int getProtocolVersion()
    {
        return 11;
    }

    @Override
    public String getApplicationVersion()
    {
        return "1.0";
    }

    @Override
    public String getMapsKey()
    {
        return "INNSBRUCK_MAPS_API_KEY";
    }

    /**
     * GeoPoint takes microdegrees, so 47266900 and 11393300 are 47.2669 degrees north and 11.3933
     * degrees east.
     */
    @Override
    public GeoPoint getDefaultPosition()
    {
        // Innsbruck, Maria-Theresien-Strasse
        return new GeoPoint(47266900, 11393300);
    }

    @Override
    public String getFacebookAppID()
    {
        return "INNSBRUCK_FACEBOOK_APP_ID";
    }

    @Override
    public String[] getFacebookAppPermissions()
    {
        return new String[] { "publish_stream" };
    }

    @Override
    public String getAboutUsEmailSubject()
    {
        return "Feedback Innsbruck App";
    }

    @Override
    public String getAboutUsEmailBody()
    {
        return "";
    }
}
