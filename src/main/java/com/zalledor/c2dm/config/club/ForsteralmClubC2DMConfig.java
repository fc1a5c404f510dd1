/*
 * Returns literal push settings through IPushConfig, naming receiver and activity classes under
 * one shared club package.
 */
package com.zalledor.c2dm.config.club;

import com.zalledor.c2dm.IPushConfig;

public class ForsteralmClubC2DMConfig implements IPushConfig {

	@Override
	public String getPushSenderID() {
		return "CLUB_PUSH_SENDER_ID_PLACEHOLDER";
	}

	@Override
	public String getC2DMMessageExtra() {
		return "message";
	}

	/**
	 * Unlike BaseClubC2DMConfig, this and the activity path use their own package; change both
	 * strings if it is renamed.
	 */
	@Override
	public String getPushReceiverClass() {
		return "com.zalledor.club.forsteralm.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "Club Juniper";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Club Juniper";
	}

	@Override
	public String getSharedPrefs() {
		return "Forsteralm";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.club.forsteralm.activities.MainActivity";
	}

}
