/*
 * Returns fixed push settings for IPushConfig, naming classes in a general package instead of the
 * hotel or club ones.
 */
package com.zalledor.c2dm.config.igeneral;

import com.zalledor.c2dm.IPushConfig;

public class GumplmayrC2DMConfig implements IPushConfig {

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
		return "Company Lark";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Company Lark";
	}

	/**
	 * One of the few configs whose preferences name equals its notification texts.
	 */
	@Override
	public String getSharedPrefs() {
		return "Company Lark";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.general.base.activities.MainActivity";
	}

}
