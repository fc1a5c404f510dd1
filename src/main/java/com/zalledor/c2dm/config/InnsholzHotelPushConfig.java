/*
 * Returns fixed push settings for IPushConfig from string literals; being final, the class cannot
 * be extended to alter one.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public final class InnsholzHotelPushConfig implements IPushConfig {

	@Override
	public String getPushSenderID() {
		return "PUSH_SENDER_ID_PLACEHOLDER";
	}

	@Override
	public String getC2DMMessageExtra() {
		return "message";
	}

	/**
	 * Points at the same receiver class name as the other hotel configs; the string is not checked
	 * by the compiler.
	 */
	@Override
	public String getPushReceiverClass() {
		return "com.zalledor.hotel.base.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "Hotel Fern";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Fern";
	}

	@Override
	public String getSharedPrefs() {
		return "Innsholz";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
