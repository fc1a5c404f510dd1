/*
 * Supplies a fixed set of push settings through IPushConfig; every getter returns a string
 * literal, so instances hold no state.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public final class AlmesbergerHotelPushConfig implements IPushConfig {

	@Override
	public String getPushSenderID() {
		return "PUSH_SENDER_ID_PLACEHOLDER";
	}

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
		return "Hotel Aster";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Aster";
	}

	/**
	 * Matches both notification texts here, whereas most sibling configs use a preferences name
	 * distinct from them.
	 */
	@Override
	public String getSharedPrefs() {
		return "Hotel Aster";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
