/*
 * Supplies constant push settings via IPushConfig, pointing at classes in a club package rather
 * than the hotel one.
 */
package com.zalledor.c2dm.config.club;

import com.zalledor.c2dm.IPushConfig;

public class BaseClubC2DMConfig implements IPushConfig {

	/**
	 * Uses a different sender ID string from the hotel and general configs, shared with the other
	 * club configs.
	 */
	@Override
	public String getPushSenderID() {
		return "CLUB_PUSH_SENDER_ID_PLACEHOLDER";
	}

	@Override
	public String getC2DMMessageExtra() {
		return "message";
	}

	@Override
	public String getPushReceiverClass() {
		return "com.zalledor.club.base.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "BaseClub";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "BaseClub";
	}

	@Override
	public String getSharedPrefs() {
		return "BaseClub";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.club.base.activities.MainActivity";
	}

}
