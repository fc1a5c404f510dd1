/*
 * Supplies literal IPushConfig values, with receiver and activity classes in the same general
 * package as its siblings.
 */
package com.zalledor.c2dm.config.igeneral;

import com.zalledor.c2dm.IPushConfig;

public class SegwayC2DMConfig implements IPushConfig {

	/**
	 * Shares its sender ID string with the hotel configs, not with the club ones.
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
		return "com.zalledor.general.base.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "Company Meadow";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Company Meadow";
	}

	/**
	 * Differs from the notification texts above.
	 */
	@Override
	public String getSharedPrefs() {
		return "Segway";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.general.base.activities.MainActivity";
	}

}
