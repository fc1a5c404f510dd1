package com.zalledor.general.config;

import android.content.Context;
import android.content.Intent;

/**
 * Says where the general library's screens lead; the calling app fills it, like the core IntentConfig.
 */
public abstract class GeneralIntentConfig {

	private static GeneralIntentConfig s_config = null;

	public static final void init(final GeneralIntentConfig _config) {
		s_config = _config;
	}

	public static final GeneralIntentConfig get() {
		return s_config;
	}

	public abstract Intent getIntentMap(Context _ctx);
}
