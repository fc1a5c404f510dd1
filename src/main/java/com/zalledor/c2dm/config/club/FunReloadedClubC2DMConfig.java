/*
 * Gives fixed IPushConfig values as string literals; the receiver and activity classes sit in
 * their own club package.
 */
package com.zalledor.c2dm.config.club;

import com.zalledor.c2dm.IPushConfig;

public class FunReloadedClubC2DMConfig implements IPushConfig {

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
		return "com.zalledor.club.funreloaded.C2DMReceiver";
	}

	@Override
	public String getPushNotificationTriggerText() {
		return "Club Kestrel";
	}

	@Override
	public String getPushNotificationLatestInfoText() {
		return "Club Kestrel";
	}

	/**
	 * Contains a space and differs from the notification texts, so it cannot be built from them.
	 */
	@Override
	public String getSharedPrefs() {
		return "Fun Reloaded";
	}

	@Override
	public String getNotificationOpenClassAbsolutePath() {
		return "com.zalledor.club.funreloaded.activities.MainActivity";
	}

}
