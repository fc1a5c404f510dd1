// Stand-in for Google Analytics v2's tracker (not served): keeps the views reported, sends none.
package com.google.analytics.tracking.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {

	private final List<String> m_views = new CopyOnWriteArrayList<String>();
	private boolean m_startSession;

	public void setStartSession(boolean _start) {
		m_startSession = _start;
	}

	public void trackView(String _view) {
		m_views.add(_view);
	}

	/** The views reported so far. */
	public List<String> getViews() {
		return m_views;
	}
}
