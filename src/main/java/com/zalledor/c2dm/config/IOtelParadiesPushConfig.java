/*
 * Supplies constant push settings via IPushConfig, each method returning one literal and nothing
 * read from state.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public class IOtelParadiesPushConfig implements IPushConfig {

	@Override
	public String getPushSenderID() {
		return "PUSH_SENDER_ID_PLACEHOLDER";
	}

	/**
	 * Every config here returns this same key string.
	 */
	@Override
	public String getC2DMMessageExtra() {
		return "message";
	}

	@Override
	public String getPushReceiverClass() {
		return "com.zalledor.hotel.base.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "Hotel Ember";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Ember";
	}

	/**
	 * Differs from the notification texts above, so the preferences name cannot be derived from
	 * them.
	 */
	@Override
	public String getSharedPrefs() {
		return "Paradies";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
