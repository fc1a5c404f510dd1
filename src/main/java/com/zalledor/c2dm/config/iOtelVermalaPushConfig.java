/*
 * Supplies constant push settings through IPushConfig, every method returning one literal, with no
 * fields or state.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public class iOtelVermalaPushConfig implements IPushConfig {

	@Override
	public String getPushSenderID() {
		return "PUSH_SENDER_ID_PLACEHOLDER";
	}

	@Override
	public String getC2DMMessageExtra() {
		return "message";
	}

	/**
	 * Same receiver and activity class strings as the other hotel configs; neither is checked by
	 * the compiler.
	 */
	@Override
	public String getPushReceiverClass() {
		return "com.zalledor.hotel.base.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "Hotel Isle";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Isle";
	}

	@Override
	public String getSharedPrefs() {
		return "Vermala";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
