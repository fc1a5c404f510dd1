// Stand-in for the Facebook SDK's session (not served; sign-in is Facebook's): a session that is
// created and never opened, so the user is never signed in.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Session {

	private static Session s_active;

	public interface StatusCallback {
		void call(Session _session, SessionState _state, Exception _exception);
	}

	public static class OpenRequest {
		public OpenRequest(Activity _activity) {
		}

		public OpenRequest setCallback(StatusCallback _callback) {
			return this;
		}
	}

	public Session(Context _ctx) {
	}

	public static Session getActiveSession() {
		return s_active;
	}

	public static void setActiveSession(Session _session) {
		s_active = _session;
	}

	public static Session restoreSession(Context _ctx, Object _cache, StatusCallback _callback, Bundle _bundle) {
		return null;
	}

	public SessionState getState() {
		return SessionState.CREATED;
	}

	/** Never opens: there is no Facebook here. */
	public void openForRead(OpenRequest _request) {
	}
}
