/*
 * Provides IPushConfig values as string literals, with no fields, so every instance gives
 * identical answers.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public class IOtelMartenPushConfig implements IPushConfig {

	/**
	 * Same sender ID string as the other hotel and general configs; only the club configs use a
	 * different one.
	 */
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
		return "Hotel Dune";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Dune";
	}

	@Override
	public String getSharedPrefs() {
		return "Hotel Marten";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
