package com.zalledor.core.config;

/**
 * This interface includes configuration specific entries for products.
 *
 *
 *
 */
public interface IProductsConfig2
{
    /**
     * Get the applications client partner id.
     *
     */
    int getClientPartnerID();

    /**
     * Get all dispatcher URL for alternative usage.
     *
     */
    String[] getDispatcherURL();

    /**
     * Getter for customer/user specific protocol version.
     *
     */
    int getProtocolVersion();

    /**
     * Getter for customer/user specific application version.
     *
     */
    String getApplicationVersion();

}
