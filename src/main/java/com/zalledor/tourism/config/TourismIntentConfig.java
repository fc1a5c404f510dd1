package com.zalledor.tourism.config;

/**
 * Holds the app's {@link ITourismIntentConfig}, which the library's screens ask where to go.
 */
public final class TourismIntentConfig {

	private static ITourismIntentConfig s_config = null;

	private TourismIntentConfig() {
	}

	public static final void init(final ITourismIntentConfig _config) {
		s_config = _config;
	}

	public static final ITourismIntentConfig get() {
		return s_config;
	}
}
