// Stand-in for the GCM client library (not served; its service is Google's push): registration
// hands a fresh registration id to the app's GCMIntentService, as the real client does once
// Google answers. No message ever arrives from outside; a test or the start delivers one.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFS = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context _ctx) {
	}

	public static void checkManifest(Context _ctx) {
	}

	public static String getRegistrationId(Context _ctx) {
		return prefs(_ctx).getString(KEY_REG_ID, "");
	}

	/**
	 * Gives the app a registration id for the sender ids, stores it, and delivers it to the
	 * package's GCMIntentService like the GCM broadcast does.
	 */
	public static void register(Context _ctx, String... _senderIds) {
		final String regId = "stub-" + UUID.randomUUID();
		prefs(_ctx).edit().putString(KEY_REG_ID, regId).commit();
		final Intent registered = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		registered.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
		GCMBroadcastReceiver.deliver(_ctx, registered);
	}

	public static void unregister(Context _ctx) {
		prefs(_ctx).edit().remove(KEY_REG_ID).commit();
	}

	private static SharedPreferences prefs(Context _ctx) {
		return _ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
