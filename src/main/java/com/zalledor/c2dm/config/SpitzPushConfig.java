/*
 * Returns fixed IPushConfig values as literals; the class is not final and keeps no state.
 */
package com.zalledor.c2dm.config;

import com.zalledor.c2dm.IPushConfig;

public class SpitzPushConfig implements IPushConfig {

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
	 * Same string as the latest-info text; both must be edited together to change the name.
	 */
	@Override
	public String getPushNotificationTriggerText() {
		return "Hotel Harbor";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Hotel Harbor";
	}

	@Override
	public String getSharedPrefs() {
		return "SPITZhotel";
	}

	/**
	 * Not checked by the compiler, being a plain string.
	 */
	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.hotel.base.activities.MainActivity";
	}

}
