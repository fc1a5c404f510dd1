/*
 * Returns constant push settings through IPushConfig from string literals, with no stored state.
 */
package com.zalledor.c2dm.config.igeneral;

import com.zalledor.c2dm.IPushConfig;

public class UnicusaC2DMConfig implements IPushConfig {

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

	/**
	 * Trigger and latest-info texts are equal.
	 */
	@Override
	public String getPushNotificationTriggerText() {
		return "Company Nova";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Company Nova";
	}

	@Override
	public String getSharedPrefs() {
		return "Unicusa";
	}

	/**
	 * Same activity path as the other general configs; as a plain string it is not checked at
	 * compile time.
	 */
	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.general.base.activities.MainActivity";
	}

}
