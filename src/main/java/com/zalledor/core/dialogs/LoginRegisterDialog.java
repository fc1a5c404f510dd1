/*
 * Shows a cancelable, title-less dialog with login, registration and Facebook buttons, and
 * prepares a Facebook session as soon as the dialog is built. The login and register buttons ask
 * IntentConfig for a target intent, start it when one is returned, and close the dialog either
 * way. initFacebook installs a new active session only when none exists yet, and opens it for
 * reading when a cached token was loaded. The inner LoginTaskSSO sends an id and a token to SG on
 * a background thread, then on the UI thread turns the response code into a toast, a broadcast or
 * an SSO registration screen.
 */
package com.zalledor.core.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.activities.BaseDashboardActivity;
import com.zalledor.core.connector.SG;
import com.zalledor.core.data.LoginData;
import com.zalledor.core.utils.U;

public final class LoginRegisterDialog extends Dialog implements View.OnClickListener {
	private final static String TAG = LoginRegisterDialog.class.getSimpleName();
	private final Button m_loginBtn;
	private final Button m_registerBtn;
	private ImageView m_fbBtn=null;

	/**
	 * m_activity is used only for the Facebook open request; m_context starts intents and is used
	 * for toasts and broadcasts.
	 */
	private Activity m_activity = null;
	private Context m_context=null;
	// Facebook
	private final Session.StatusCallback statusCallback = new SessionStatusCallback();

	public LoginRegisterDialog(Activity _activity, Context _context) {
		super(_context);
		m_activity = _activity;
		m_context=_context;
		// Android requires window features to be requested before setContentView, and the layout
		// must be set here so the final button fields can be looked up in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_demo_login);
		setCancelable(true);
		
		m_loginBtn = (Button)findViewById(R.id.dia_demo_btn_login);
		m_registerBtn = (Button)findViewById(R.id.dia_demo_btn_register);
		m_fbBtn = (ImageView)findViewById(R.id.dia_demo_btn_fb);

        m_loginBtn.setOnClickListener(this);
        m_registerBtn.setOnClickListener(this);
        m_fbBtn.setOnClickListener(this);
        
        // Null is passed, so restoreSession is never tried from here; a fresh Session is created
        // whenever no active one exists.
        initFacebook(null);
	}

	@Override
	public void onClick(View _v) {
		if (_v == m_loginBtn) {
			Intent ilogin = IntentConfig.get().getIntentLogin(m_context);
			if(ilogin!=null)m_context.startActivity(ilogin);
			dismiss();
		} else if (_v == m_registerBtn) {
			Intent iregister = IntentConfig.get().getIntentRegister(m_context);
			if(iregister!=null)m_context.startActivity(iregister);
			dismiss();
		} else if (_v == m_fbBtn ) {
			facebookLogin();
			dismiss();
		}
	}
	
	private void initFacebook(Bundle _savedInstanceState) {
        Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES);

        // An already active session is left untouched, so building the dialog again does not
        // replace it.
        Session session = Session.getActiveSession();
        if (session == null) {

            if (_savedInstanceState != null) {
                session = Session.restoreSession(m_context, null, statusCallback, _savedInstanceState);
            }
            if (session == null) {
                session = new Session(m_context);
            }
            Session.setActiveSession(session);

            // This state means a cached token was loaded into the new session; opening it for
            // reading reuses that token and attaches the logging callback.
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                session.openForRead(new Session.OpenRequest(m_activity).setCallback(statusCallback));
            }
        }
    }
	private final void facebookLogin() {

	}
	
	 private class SessionStatusCallback implements Session.StatusCallback {
	        @Override
	        public void call(Session session, SessionState state, Exception exception) {
	        	// Each session state change is only logged, with the session, the state and any
	        	// exception joined by slashes.
	        	Log.i(TAG, session + "/" + state + "/" + exception);
	        }
	}
	 
	 /**
	     * Runs the SSO login and shows the outcome.
	     */
	    private final class LoginTaskSSO extends AsyncTask<ProgressDialog, Void, LoginData> {
	        private ProgressDialog progress;
	        private final String TAG = LoginTaskSSO.class.getSimpleName();
			private final String m_id;
			private final String m_token;

	        public LoginTaskSSO(String _id, String _token) {
	        	m_id=_id;
	        	m_token=_token;
	        }

	        @Override
	        protected LoginData doInBackground(ProgressDialog... params) {

	            // Callers must pass at least one argument to execute, even a null one, or
	            // params[0] throws; every later dismiss checks for null.
	            progress = params[0];
	            LoginData iRet=null;

	            // A missing or empty id or token skips the server call and returns null, which
	            // onPostExecute reports as invalid credentials.
	            if (m_id == null || m_id.equalsIgnoreCase("") ||
	            		m_token == null || m_token.equalsIgnoreCase("")) {

	                if (progress != null) {
	                    progress.dismiss();
	                }

	            } else {
	                Log.v(TAG, "Credentials check passed");
	                iRet = SG.getInstance().ssoLogin(m_id, m_token, 5);
	            }

	            return iRet;
	        }

			@Override
			protected void onCancelled() {
                if (progress != null) {
                    progress.dismiss();
                }
				super.onCancelled();
			}

			@Override
	        protected void onPostExecute(final LoginData _result) {

	            if (progress != null) {
	                progress.dismiss();
	            }

	            if (_result == null) {
	                U.showShortToast(m_context, "Credentials invalid");

	            } else {
	                Log.i(TAG, _result.toString());
	                // The response code picks the outcome: -2 and -1 show failure toasts, 1 means
	                // success, and 5 leads to SSO registration; for example, a result with code 3
	                // falls to the default branch.
	                switch (_result.m_response) {
	                    case -2:
	                        U.showShortToast(m_context, "Login failed, credentials wrong.");
	                        break;

	                    case -1:
	                    	U.showShortToast(m_context, "Login failed, user not found.");
	                        break;

	                    case 1:
	                        // Success closes the outer dialog and then broadcasts
	                        // BaseDashboardActivity.INTENT_DATALOADED.
	                        LoginRegisterDialog.this.dismiss();
	                        onPostLoginSuccessful();
	                        break;

	                    // server asks for an SSO registration
	                    case 5:
	                        // The id and token, together with the username, email, gender flag and
	                        // birthday from the result, are passed on to the registration intent;
	                        // the dialog closes even when no intent is returned.
	                        Intent i1 = IntentConfig.get().getIntentRegisterSSO(m_context, m_id, m_token,_result.m_username,_result.email,_result.ismale,_result.birthday);
	                        if(i1!=null)m_context.startActivity(i1);
	                        LoginRegisterDialog.this.dismiss();
	                    	break;

	                    	default:
	                        // Any other code only runs AsyncTask's default onPostExecute, which
	                        // does nothing, so the user gets no feedback.
	                        super.onPostExecute(_result);
	                }
	            }
	        }

	        private void onPostLoginSuccessful() {
	        	Log.d(LoginRegisterDialog.TAG, "onPostLoginSuccessful");
	        	Intent i = new Intent(BaseDashboardActivity.INTENT_DATALOADED);
	        	m_context.sendBroadcast(i);
	        }

	    }

}
