/*
 * Answers IPushConfig with literal strings only; the class is final, so no subclass can swap out a
 * single value.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public final class GuglwaldHotelPushConfig implements IPushConfig {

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

	/**
	 * Returns the same string as the latest-info text below; change both together to keep them in
	 * step.
	 */
	@Override
	public String getPushNotificationTriggerText() {
		return "Hotel Cedar";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Cedar";
	}

	@Override
	public String getSharedPrefs() {
		return "Guglwald";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
