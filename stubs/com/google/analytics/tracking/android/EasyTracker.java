// Stand-in for Google Analytics v2 (not served; its service is Google's): holds the tracker the
// app reports its screen views to.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class EasyTracker {

	private static final EasyTracker s_instance = new EasyTracker();
	private static final Tracker s_tracker = new Tracker();

	private Context m_context;

	private EasyTracker() {
	}

	public static EasyTracker getInstance() {
		return s_instance;
	}

	public static Tracker getTracker() {
		return s_tracker;
	}

	public void setContext(Context _ctx) {
		m_context = _ctx;
	}
}
