/*
 * A pass-through activity: it copies the notification's message and title extras into an intent
 * for another screen of this app and removes itself at once.
 */
package com.zalledor.c2dm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Opened from a push notification: starts the activity named in the extra "c2dm_class" with the
 * message and title extras, then closes.
 */
public class C2DMNotification extends Activity {

	private static final String TAG = C2DMNotification.class.getSimpleName();

	public static final String EXTRA_MESSAGE = "c2dm_txt_msg";
	public static final String EXTRA_TITLE = "c2dm_txt_title";
	public static final String EXTRA_CLASS = "c2dm_class";

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		final Intent received = getIntent();
		final String target = received.getStringExtra(EXTRA_CLASS);
		if (target != null) {
			final Intent open = new Intent();
			// setClassName with this context resolves the name within this app's package, so the
			// extra must name an activity of this app.
			open.setClassName(this, target);
			open.putExtra(EXTRA_MESSAGE, received.getStringExtra(EXTRA_MESSAGE));
			open.putExtra(EXTRA_TITLE, received.getStringExtra(EXTRA_TITLE));
			// With NEW_TASK and CLEAR_TOP, an existing instance of the target comes forward and
			// the activities above it are dropped.
			open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(open);
		} else {
			Log.w(TAG, "[onCreate] no class to open");
		}
		// This runs in both branches, so this screen never stays on the back stack.
		finish();
	}
}
