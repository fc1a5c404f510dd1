/*
 * A login screen. Its subclass must assign the buttons, input fields and m_resources before
 * onCreate runs. Pressing login starts LoginTask, which reads the fields on the UI thread, logs in
 * through SG off the UI thread and maps the response code to a toast or to finishing the screen.
 * Forgot password opens a dialog that sends the typed address to SG.resetPassword in the
 * background. Each onStop starts a demo-user login on a new thread unless SG reports status 60.
 */
package com.zalledor.core.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.data.LoginData;
import com.zalledor.core.utils.U;

public class BaseLoginActivity extends Activity implements View.OnClickListener {

	private static final String CLASSNAME = "BaseLoginActivity";

	public static final int LOGIN_RESULT = 10;

	/**
	 * Dialog id handled by onCreateDialog.
	 */
	private static final int DIALOG_FORGOT_PASSWORD = 101;

	protected EditText m_credentialsField;

	protected SG m_sg = null;

	protected EditText m_passwordField = null;

	protected Button m_forgotPwdBtn = null;

	protected Button m_loginBtn;

	protected Resources m_resources = null;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		Log.v(CLASSNAME, "onCreate called");

		super.onCreate(_savedInstanceState);

		this.m_sg = SG.getInstance();

		// Both buttons must already be assigned here, or this throws.
		this.m_loginBtn.setOnClickListener(this);
		this.m_forgotPwdBtn.setOnClickListener(this);

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Any status other than 60 triggers the demo login, so it runs again on every stop in that
		// state.
		if (SG.getApplicationStatus() != 60) {
			Thread t = new Thread() {
				@Override
				public void run() {
					m_sg.loginDemoUser();
				}
			};
			t.start();
		}
	}

	public void onClick(View _v) {
		if (_v == this.m_loginBtn) {
			Log.d(CLASSNAME, "Implement login clicked");
			// The progress dialog goes to LoginTask as its single parameter, so the task can
			// dismiss it.
			ProgressDialog progress = U.getSimpleProgress(this,
					this.m_resources.getString(R.string.gen_login));
			new LoginTask().execute(progress);
		} else if (_v == this.m_forgotPwdBtn) {
			// showDialog makes the activity call onCreateDialog for this id.
			showDialog(DIALOG_FORGOT_PASSWORD);
		} else
			Log.v(CLASSNAME, "onClick " + _v);
	}

	@Override
	protected Dialog onCreateDialog(int _id) {
		AlertDialog dialog = null;

		switch (_id) {
		case DIALOG_FORGOT_PASSWORD: {
			LayoutInflater factory = LayoutInflater.from(this);
			final View textEntryView = factory.inflate(
					R.layout.alert_dialog_text_entry, null);
			final EditText searchTextView = (EditText) textEntryView
					.findViewById(R.id.alert_input);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(textEntryView);
			builder.setTitle(R.string.login_pwd_popup_title);
			builder.setMessage(R.string.login_pwd_popup_text);
			builder.setPositiveButton(R.string.dialog_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							String requestPwdEmail = searchTextView.getText()
									.toString();
							// resetPassword runs on a background task; the result is shown on the
							// UI thread. A positive result means success, 0 means a bad address,
							// and a negative result means a server error.
							new AsyncTask<String, Void, Integer>() {
								@Override
								protected Integer doInBackground(String... params) {
									return BaseLoginActivity.this.m_sg
											.resetPassword(params[0]);
								}

								@Override
								protected void onPostExecute(Integer _result) {
									int result = _result;
									if (result > 0) {
										U.showLongToast(
												BaseLoginActivity.this,
												BaseLoginActivity.this.m_resources
														.getString(R.string.login_pwd_result_ok));
									} else if (result == 0) {
										U.showLongToast(
												BaseLoginActivity.this,
												BaseLoginActivity.this.m_resources
														.getString(R.string.login_pwd_result_bad));
									} else {
										U.showLongToast(
												BaseLoginActivity.this,
												BaseLoginActivity.this.m_resources
														.getString(R.string.err_internal_server_error));
									}
								}
							}.execute(requestPwdEmail);
						}
					});
			// No action of its own; the dialog just closes.
			builder.setNegativeButton(R.string.dialog_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
			dialog = builder.create();

			break;
		}
		}

		// Unknown ids return null.
		return dialog;
	}

	/*
	 * called once the user has logged in; notifies that the data was loaded
	 */
	public void onPostLoginSuccessful() {
		Log.d(CLASSNAME, "onPostLoginSuccessful()");
		// Broadcasts the data-loaded action named by BaseDashboardActivity.
		Intent i = new Intent(BaseDashboardActivity.INTENT_DATALOADED);
		sendBroadcast(i);
	}

	class LoginTask extends AsyncTask<ProgressDialog, Void, LoginData> {

		private String user;
		private String pass;
		private ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			// The credentials are read in onPreExecute because it runs on the UI thread, before
			// doInBackground.
			this.user = BaseLoginActivity.this.m_credentialsField.getText()
					.toString();
			this.pass = BaseLoginActivity.this.m_passwordField.getText()
					.toString();
		}

		@Override
		protected LoginData doInBackground(ProgressDialog... params) {
			this.progress = params[0];
			LoginData result = null;

			// An empty user or password only closes the progress dialog. The null result then
			// shows the "A Problem occured." toast.
			if (this.user == null || this.user.equalsIgnoreCase("")
					|| this.pass == null || this.pass.equalsIgnoreCase("")) {
				if (this.progress != null) {
					this.progress.dismiss();
				}
			} else {
				Log.v(CLASSNAME, "Credentials check passed");
				// Community id 0 uses the plain login; any other id is passed to ssoLogin.
				switch (SG.cfg().getCommunityID()) {
				case 0:
					result = BaseLoginActivity.this.m_sg.loginUser(this.user,
							this.pass);
					break;
				default:
					result = BaseLoginActivity.this.m_sg.ssoLogin(this.user,
							this.pass, SG.cfg().getCommunityID());
					break;
				}
			}
			return result;
		}

		@Override
		protected void onCancelled() {
			// Cancelling the task also closes its progress dialog.
			if (this.progress != null) {
				this.progress.dismiss();
			}
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(LoginData _result) {

			if (this.progress != null) {
				this.progress.dismiss();
			}
			if (_result == null) {
				U.showShortToast(BaseLoginActivity.this,
						"A Problem occured.");
			} else {

				Log.i(CLASSNAME, _result.toString());

				// -3 and -2 show the bad-password text, 1 finishes the screen and broadcasts data
				// loaded, -1 shows no server found, and any other code shows an internal server
				// error.
				switch (_result.m_response) {
				case -3:
				case -2:
					U.showShortToast(BaseLoginActivity.this,
							BaseLoginActivity.this.m_resources
									.getString(R.string.login_response_badpassword));
					break;
				case 1:
					BaseLoginActivity.this.finish();
					onPostLoginSuccessful();
					break;
				case -1:
					U.showShortToast(BaseLoginActivity.this,
							BaseLoginActivity.this.m_resources
									.getString(R.string.login_response_noserverfound));
					break;
				default:

					U.showShortToast(BaseLoginActivity.this,
							BaseLoginActivity.this.m_resources
									.getString(R.string.err_internal_server_error));
					break;
				}
			}
		}
	}
}
