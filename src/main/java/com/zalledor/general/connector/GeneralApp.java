package com.zalledor.general.connector;

import com.zalledor.core.ProductApplication;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;

/**
 * The general library's handle on the app: what its screens ask of the app's application object.
 */
public abstract class GeneralApp extends ProductApplication {

	public static GeneralApp getInstance() {
		return (GeneralApp) getProductApplication();
	}

	/** The venue info, from the cache or the server; null when neither has it. */
	public abstract VenueInfoDetailItemExtended getVenueInfoDetailItem();
}
