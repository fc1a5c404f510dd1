// Stand-in for the GCM client library's base service (not served): turns the registration and
// message intents it is given into the onRegistered and onMessage calls of the app's subclass.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	protected abstract void onMessage(Context _ctx, Intent _intent);

	protected abstract void onError(Context _ctx, String _errorId);

	protected abstract void onRegistered(Context _ctx, String _registrationId);

	protected abstract void onUnregistered(Context _ctx, String _registrationId);

	/**
	 * Gives an empty array in this stub, unlike the GCM client library, which throws
	 * IllegalStateException when no sender ids were given to its constructor.
	 */
	protected String[] getSenderIds(Context _ctx) {
		return new String[0];
	}

	@Override
	protected final void onHandleIntent(Intent _intent) {
		final Context ctx = getApplicationContext();
		if (ACTION_REGISTRATION.equals(_intent.getAction())) {
			if (_intent.getStringExtra(EXTRA_ERROR) != null) {
				onError(ctx, _intent.getStringExtra(EXTRA_ERROR));
			} else if (_intent.getStringExtra(EXTRA_UNREGISTERED) != null) {
				onUnregistered(ctx, _intent.getStringExtra(EXTRA_UNREGISTERED));
			} else {
				onRegistered(ctx, _intent.getStringExtra(EXTRA_REGISTRATION_ID));
			}
		} else if (ACTION_MESSAGE.equals(_intent.getAction())) {
			onMessage(ctx, _intent);
		}
	}
}
