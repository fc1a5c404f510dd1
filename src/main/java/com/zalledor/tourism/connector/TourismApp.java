package com.zalledor.tourism.connector;

import android.widget.ImageView;

import com.zalledor.core.ProductApplication;
import com.zalledor.core.config.IProductsConfig;
import com.zalledor.core.connector.response.InteractionResponse;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.melvitra.shared.detailitems.DetailItem;

/**
 * The tourism library's handle on the app: what its screens ask of the app's application object.
 */
public abstract class TourismApp extends ProductApplication {

	public static TourismApp getInstance() {
		return (TourismApp) getProductApplication();
	}

	public static IProductsConfig cfg() {
		return getInstance().config();
	}

	public abstract void downloadImage(String _url, ImageView _imageView);

	public abstract void downloadImage(String _url, ImageView _imageView, int _defaultPic);

	public abstract DetailItem getTourismDetailItem(String _id, int _type, int _providerId);

	public abstract VenueInfoDetailItemExtended getVenueInfoDetailItemFromSharedPreferences();

	/** Tells the server the coupon was used. */
	public abstract InteractionResponse redeemCoupon(String _id, int _providerId);

	/** The coupons changed: cached lists holding them are no longer valid. */
	public abstract void couponListChanged();
}
