/*
 * Wraps a Facebook client to post to the user's feed and to look up the user id behind an access
 * token. Posting checks the session and, if it is not valid, signs in first and then sends.
 * Network requests run on new background threads. Results and failures are posted back through a
 * main-looper handler, so listener calls and error toasts happen on the UI thread.
 */
package com.zalledor.core.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Posts to the user's Facebook wall, signing in first when needed, and finds the user's id for an
 * access token.
 */
public class FacebookHelper {

	private static final String TAG = FacebookHelper.class.getSimpleName();

	/** Receives the user's id for an access token. */
	public interface IDLoaded {
		void loaded(String _id, String _token, ProgressDialog _progress);
	}

	private final IFacebookConfig m_config;
	private final Activity m_activity;
	private final Context m_ctx;
	private final Facebook m_facebook;
	/**
	 * Bound to the main looper, so code posted from the worker threads can touch views and show
	 * toasts.
	 */
	private final Handler m_main = new Handler(Looper.getMainLooper());

	public FacebookHelper(final IFacebookConfig _config, final Activity _activity, final Context _ctx) {
		m_config = _config;
		m_activity = _activity;
		m_ctx = _ctx;
		// Without a config the client is built with a null app id.
		m_facebook = new Facebook(_config == null ? null : _config.getAppID());
	}

	public FacebookHelper(final Activity _activity, final Context _ctx) {
		this(null, _activity, _ctx);
	}

	public static void logOutFromFacebook(final Context _ctx) throws Exception {
		new Facebook(null).logout(_ctx);
	}

	public void loginToFacebook(final Facebook.DialogListener _listener) {
		// Without a config no permissions are requested.
		m_facebook.authorize(m_activity, m_config == null ? new String[0] : m_config.getAppPermissions(), _listener);
	}

	public void postToWall(final String _title, final String _text, final String _link, final String _image,
			final String _caption) {
		post(_title, _text, _link, _image, null, _caption);
	}

	/** Posts, after signing in when there is no valid session. */
	public void post(final String _title, final String _text, final String _link, final String _image,
			final String _type) {
		post(_title, _text, _link, _image, _type, null);
	}

	private void post(final String _title, final String _text, final String _link, final String _image,
			final String _type, final String _caption) {
		final Bundle params = new Bundle();
		params.putString("name", _title);
		params.putString("description", _text);
		params.putString("link", _link);
		params.putString("picture", _image);
		// Type and caption are added only when given, so the public overloads can each leave one
		// out.
		if (_type != null) {
			params.putString("type", _type);
		}
		if (_caption != null) {
			params.putString("caption", _caption);
		}
		if (m_facebook.isSessionValid()) {
			send("me/feed", params);
			return;
		}
		loginToFacebook(new Facebook.DialogListener() {
			public void onComplete(final Bundle _values) {
				// The token from the sign-in result is stored before sending, so the feed request
				// uses the new session.
				m_facebook.setAccessToken(_values.getString("access_token"));
				send("me/feed", params);
			}

			public void onFacebookError(final FacebookError _e) {
				failed(_e);
			}

			public void onError(final DialogError _e) {
				failed(_e);
			}

			// On cancel the post is dropped without a message to the user.
			public void onCancel() {
				Log.i(TAG, "[post] sign-in cancelled");
			}
		});
	}

	/** Asks Facebook whose the token is and hands the id to the listener on the main thread. */
	public void requestUserID(final String _token, final ProgressDialog _progress, final IDLoaded _listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					m_facebook.setAccessToken(_token);
					// A reply without an "id" field throws a JSONException, which takes the
					// failure path.
					final String id = new JSONObject(m_facebook.request("me", new Bundle(), "GET")).getString("id");
					m_main.post(new Runnable() {
						public void run() {
							_listener.loaded(id, _token, _progress);
						}
					});
				} catch (final Exception e) {
					// On failure the progress dialog is dismissed here, while on success it is
					// handed to the listener to close.
					m_main.post(new Runnable() {
						public void run() {
							if (_progress != null) {
								_progress.dismiss();
							}
							failed(e);
						}
					});
				}
			}
		}.start();
	}

	private void send(final String _path, final Bundle _params) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The reply is ignored, and only exceptions are reported.
					m_facebook.request(_path, _params, "POST");
				} catch (final Exception e) {
					m_main.post(new Runnable() {
						public void run() {
							failed(e);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Shows a Toast, so the background threads post their calls to the main handler before
	 * reaching here.
	 */
	private void failed(final Throwable _e) {
		Log.w(TAG, "[facebook] " + _e);
		Toast.makeText(m_ctx, _e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
