/*
 * Returns constant push settings through IPushConfig; the class is not final, so a subclass could
 * override single getters.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public class ChristkindlHotelPushConfig implements IPushConfig {

	@Override
	public String getPushSenderID() {
		return "PUSH_SENDER_ID_PLACEHOLDER";
	}

	@Override
	public String getC2DMMessageExtra() {
		return "message";
	}

	/**
	 * A fully qualified class name held in a string, so the compiler will not flag it if that
	 * class is renamed.
	 */
	@Override
	public String getPushReceiverClass() {
		return "com.zalledor.hotel.base.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "Hotel Birch";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Birch";
	}

	@Override
	public String getSharedPrefs() {
		return "Christkindlwirt";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
