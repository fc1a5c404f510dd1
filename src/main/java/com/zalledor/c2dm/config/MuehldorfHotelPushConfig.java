/*
 * Supplies constant push settings through IPushConfig; each getter returns a string literal and no
 * state is kept.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public final class MuehldorfHotelPushConfig implements IPushConfig {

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
		return "Hotel Grove";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Grove";
	}

	/**
	 * Holds a non-ASCII character, so the source must be compiled with its real encoding or the
	 * returned name will differ.
	 */
	@Override
	public String getSharedPrefs() {
		return "Mühldorf";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
