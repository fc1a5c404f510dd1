package com.zalledor.core.config;

import com.zalledor.core.ads.AdsPool;

/**
 * The values a community product gives the gateway SG: the product's ({@link IProductsConfig}),
 * its ad server ({@link AdsPool.AdPoolConfiguration}) and its name.
 */
public interface ICommunityConfig extends IProductsConfig, AdsPool.AdPoolConfiguration
{
    String getApplicationName();

    /** The community the app's users belong to. */
    int getCommunityID();
}
