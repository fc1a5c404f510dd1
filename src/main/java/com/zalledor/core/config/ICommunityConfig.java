package com.zalledor.core.config;

import android.content.res.Resources;
import android.graphics.Bitmap;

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

    /** The picture of a gift the user received (constants.GiftConfig type). */
    Bitmap getReceivedFlirtGiftImg(Resources _res, int _giftType);

    /** The words after the sender's name for a gift the user received. */
    String getReceivedFlirtGiftText(Resources _res, int _giftType);
}
