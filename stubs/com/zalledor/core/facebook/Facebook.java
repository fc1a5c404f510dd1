// Sign-in stand-in for the Facebook SDK class the project keeps in this package (Facebook's
// service is not reachable here): it is never signed in, so authorizing ends in an error and a
// request is refused.
package com.zalledor.core.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle _values);

		void onFacebookError(FacebookError _e);

		void onError(DialogError _e);

		void onCancel();
	}

	private final String m_appId;
	private String m_accessToken;

	public Facebook(String _appId) {
		m_appId = _appId;
	}

	public boolean isSessionValid() {
		return false;
	}

	public void setAccessToken(String _token) {
		m_accessToken = _token;
	}

	public void authorize(Activity _activity, String[] _permissions, DialogListener _listener) {
		_listener.onError(new DialogError("Facebook sign-in is not available", -1, null));
	}

	public String request(String _graphPath, Bundle _params, String _method) throws IOException {
		throw new IOException("Facebook is not available");
	}

	public String logout(Context _ctx) throws IOException {
		m_accessToken = null;
		return "true";
	}
}
