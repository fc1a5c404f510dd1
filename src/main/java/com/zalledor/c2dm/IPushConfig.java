package com.zalledor.c2dm;

/**
 * A product's push settings: who sends, which extra holds the message, which receiver and screen
 * handle it, the notification's texts and the preferences file.
 */
public interface IPushConfig {

	String getPushSenderID();

	String getC2DMMessageExtra();

	String getPushReceiverClass();

	String getPushNotificationTriggerText();

	String getPushNotificationLatestInfoText();

	String getSharedPrefs();

	String getNotificationOpenClassAbsolutePath();
}
