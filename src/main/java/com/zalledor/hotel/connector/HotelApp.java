package com.zalledor.hotel.connector;

import com.zalledor.core.ProductApplication;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;

/**
 * The hotel library's handle on the app: what its screens ask of the app's application object.
 */
public abstract class HotelApp extends ProductApplication {

	public static HotelApp getInstance() {
		return (HotelApp) getProductApplication();
	}

	/** The venue info, from the cache or the server; null when neither has it. */
	public abstract VenueInfoDetailItemExtended getVenueInfoDetailItem();
}
