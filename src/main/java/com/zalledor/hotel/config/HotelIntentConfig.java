package com.zalledor.hotel.config;

import android.content.Context;
import android.content.Intent;

/**
 * Says where the hotel library's screens lead; the calling app fills it, like the core IntentConfig.
 */
public abstract class HotelIntentConfig {

	private static HotelIntentConfig s_config = null;

	public static final void init(final HotelIntentConfig _config) {
		s_config = _config;
	}

	public static final HotelIntentConfig get() {
		return s_config;
	}

	public abstract Intent getIntentMap(Context _ctx);
}
