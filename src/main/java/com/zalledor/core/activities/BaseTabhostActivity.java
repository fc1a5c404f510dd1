/*
 * Drives the start-up of a tab-based screen through a chain of background tasks while a splash
 * view shows progress on a scale of 0 to 10. onCreate attaches click listeners to whichever header
 * views a subclass has set, then starts InitAppTask. That task's result starts LoginTask, which
 * falls back to LoginDemoTask on a failed response. Both successful paths end in
 * onPostSuccessfulLogin, which broadcasts that data is loaded and starts PrepareAppTask to preload
 * data and hide the splash. Each task starts the next from its onPostExecute, so the steps run
 * strictly in order, and a failed dispatcher query or demo login finishes the activity.
 */
package com.zalledor.core.activities;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.data.LoginData;
import com.zalledor.core.utils.U;

/**
 * Class containing the initialisation and loading functionality of the
 * tabhost: it queries the dispatcher, logs in (falling back to the demo user)
 * and preloads the data while a splash screen shows the progress.
 */
public class BaseTabhostActivity extends TabActivity implements OnClickListener {

    private static final String TAG = BaseTabhostActivity.class.getSimpleName();

    /**
     * Splash views and header buttons stay null unless a subclass assigns them before calling
     * super.onCreate, because listeners and the progress maximum are applied there; every use
     * except m_splashScreen in PrepareAppTask checks for null.
     */
    protected View m_splash = null;
    protected ProgressBar m_splash_progress = null;
    protected TextView m_splash_progress_text = null;
    protected ImageView m_splashScreen = null;
    protected ImageView m_filterBtn = null;
    protected RelativeLayout m_headerContainer = null;
    protected TextView m_header = null;
    protected ImageView m_inbox;
    protected ImageView m_userbarBtn;
    public static final String INTENT_C2DM_NOTIFICATION = "com.melvitra.c2dm.txt";

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        Log.v(TAG, "onCreate called");

        // display initial loading message
        updateSplashInfo("Verbinde");

        // attach listener
        if (m_inbox != null) {
            m_inbox.setOnClickListener(this);
        }

        if (m_userbarBtn != null) {
            m_userbarBtn.setOnClickListener(this);
        }

        if (m_filterBtn != null) {
            m_filterBtn.setOnClickListener(this);
        }

        // Progress steps run from 1 here to 10 when PrepareAppTask finishes, so a maximum of 10
        // makes the last step fill the bar.
        if (m_splash_progress != null) {
            m_splash_progress.setMax(10);
        }

        updateSplashProgress(1);
        // Starts the chain; the empty array only satisfies the varargs parameter, which
        // doInBackground does not read.
        new InitAppTask().execute(new ProgressDialog[0]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy called");
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View _v) {
        if (_v == m_inbox) {
            // The inbox opens only when U.isDemoHandling returns false, so its return value gates
            // the action.
            if (!U.isDemoHandling(this, this)) {
                final Intent i = IntentConfig.get().getIntentInbox(this);
                startActivity(i);
            }
        } else if (_v == m_userbarBtn) {
            Log.i(TAG, "broadcasting BaseDashboardActivity.INTENT_USERBAR");
            // Only a logged-in user gets the userbar broadcast; otherwise isDemoHandling is called
            // just for its effect and its result is ignored.
            if (SG.getInstance().isUserLoggedIn()) {
                final Intent i = new Intent("com.zalledor.dashboard.userbar");
                sendBroadcast(i);
            } else {
                // user is not logged in
                U.isDemoHandling(this, this);
            }
        } else if (_v == m_filterBtn) {
            Log.i(TAG, "broadcasting BaseListActivity.INTENT_FILTER");
            // The filter broadcast is sent without any login check, unlike the other two buttons.
            final Intent i = new Intent("com.zalledor.communityLib.flirt.filter");
            sendBroadcast(i);
        }

    }

    /**
     * init tabhost and add the tabs
     *
     * @param _tabTag
     * @param _tabHost
     * @param _intent
     * @param _view
     */
    protected void addTabHost(final int _tabTag, final TabHost _tabHost, final Intent _intent, final View _view) {
        // The integer tag becomes the tab's string tag, e.g. 3 becomes "3", so lookups by tag must
        // use that string form.
        final TabSpec spec = _tabHost.newTabSpec(Integer.toString(_tabTag));
        spec.setContent(_intent);
        spec.setIndicator(_view);
        _tabHost.addTab(spec);
    }

    /**
     * Update the progressbar for the "Splashscreen"
     *
     * @param _value
     */
    protected void updateSplashProgress(final int _value) {
        // The null guard lets subclasses without a progress bar use the same start-up code
        // unchanged.
        if (m_splash_progress != null) {
            m_splash_progress.setProgress(_value);
        }
    }

    /**
     * Update the "Splashscreen" textfield
     *
     * @param _text
     */
    protected void updateSplashInfo(final String _text) {
        if (m_splash_progress_text != null) {
            m_splash_progress_text.setText(_text);
        }
    }

    /**
     * Method, which gets called after a successful login
     */
    private void onPostSuccessfulLogin() {
        // Runs on the UI thread from a task's onPostExecute; the broadcast goes out before
        // PrepareAppTask starts, so receivers hear of the login before the image bar and events
        // are fetched.
        updateSplashProgress(5);

        final Intent i = new Intent(BaseDashboardActivity.INTENT_DATALOADED);
        sendBroadcast(i);

        updateSplashProgress(6);
        new PrepareAppTask().execute(new Void[0]);
    }

    /**
     * Initialize the current session: queries the dispatcher URL and starts
     * the login if it could be retrieved.
     */
    class InitAppTask extends AsyncTask<ProgressDialog, Void, String> {

        private final String TAG = InitAppTask.class.getSimpleName();

        public InitAppTask() {
            Log.i(TAG, "[InitAppTask]");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onPreExecute() {
            updateSplashInfo(".Verbinde.");
            updateSplashProgress(2);
            updateSplashProgress(2);
            super.onPreExecute();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected String doInBackground(ProgressDialog... params) {
            Log.v(TAG, "[doInBackground]");
            // Runs off the UI thread; the returned URL decides in onPostExecute whether login
            // starts.
            return SG.getInstance().queryDispatcherURL();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onPostExecute(final String _url) {
            updateSplashInfo("..Verbinde..");

            // A null and an empty URL both count as failure, e.g. "" takes the error branch.
            if (_url != null && !_url.equalsIgnoreCase("")) {
                updateSplashProgress(3);
                updateSplashInfo("...Verbinde...");

                new LoginTask().execute(new ProgressDialog[0]);
            } else { // url is null or empty
                Log.e(TAG, "No dispatcher could be accessed");

                final String msg = getResources().getString(R.string.connection_error);
                U.showLongToast(BaseTabhostActivity.this, msg);

                // Finishing ends the chain here; no login or preload task is started.
                BaseTabhostActivity.this.finish();
            }
        }
    }

    /**
     * Fallback login as the demo user, started only by LoginTask after a response other than 1.
     */
    class LoginDemoTask extends AsyncTask<Void, Void, LoginData> {

        @Override
        protected LoginData doInBackground(final Void... params) {
            return SG.getInstance().loginDemoUser();
        }

        @Override
        protected void onPostExecute(final LoginData res) {
            // Response 1 counts as success here as in LoginTask; the toast reports that the real
            // login failed, then start-up continues as if logged in, while any other response
            // shows a connection error and finishes.
            if (res.m_response == 1) {
                U.showLongToast(BaseTabhostActivity.this, "Autologin failed, your are currently not logged in.");
                BaseTabhostActivity.this.onPostSuccessfulLogin();
            } else {
                final String msg = getResources().getString(R.string.connection_error);
                U.showLongToast(BaseTabhostActivity.this, msg);
                BaseTabhostActivity.this.finish();
            }
        }
    }

    /**
     * Logs in through SG and chooses between the normal path and the demo fallback.
     */
    class LoginTask extends AsyncTask<ProgressDialog, Void, LoginData> {

        private final String TAG = LoginTask.class.getSimpleName();

        public LoginTask() {
            Log.i(TAG, "[LoginTask]");
        }

        @Override
        protected void onPreExecute() {
            updateSplashInfo("Login");
            updateSplashProgress(4);
        }

        @Override
        protected LoginData doInBackground(final ProgressDialog... _params) {
            Log.v(TAG, "[doInBackground]");
            return SG.getInstance().login();
        }

        @Override
        protected void onPostExecute(final LoginData _res) {
            updateSplashInfo(".Login.");

            // A null result takes the success path directly, without trying the demo login.
            if (_res == null) {
                BaseTabhostActivity.this.onPostSuccessfulLogin();
            } else {
                // Only response code 1 is success; e.g. a response of 0 logs a warning and starts
                // LoginDemoTask.
                if (_res.m_response == 1) {
                    BaseTabhostActivity.this.onPostSuccessfulLogin();
                } else {
                    Log.w(TAG, "Error loggin in user " + _res.m_response);
                    new LoginDemoTask().execute(new Void[0]);
                }
            }
        }
    }

    /**
     * loads all data, which will be always needed. Preload imageBar and events.
     */
    class PrepareAppTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(final Void... params) {
            // Values 7, 8 and 9 are published from the background thread and applied on the UI
            // thread by onProgressUpdate; the getters' return values are discarded, so the calls
            // are made only for their effect inside SG.
            publishProgress(7);
            //create imagebar
            SG.getInstance().getImageBarList();

            publishProgress(8);
            //create eventlist
            SG.getInstance().getEventList();
            publishProgress(9);

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Each publishProgress call sends one value, so only the first element is needed.
            updateSplashProgress(values[0]);
            updateSplashInfo("..Laden..");
        }

        @Override
        protected void onPostExecute(final Void result) {
            // 10 equals the maximum set in onCreate, so the bar shows complete just before the
            // splash is hidden.
            updateSplashProgress(10);

            //hide splashscreen
            m_splashScreen.setVisibility(View.GONE);

            if (m_splash != null) {
                m_splash.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Class that refreshes the splash image in the background.
     */
    public class SplashUpdateTask extends AsyncTask<Void, Void, Void> {

        private final String TAG = SplashUpdateTask.class.getSimpleName();

        /**
         * Refreshes the splash image off the UI thread and touches no views, so it needs no
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(final Void... params) {
            Log.v(TAG, "Loading splash image");
            U.refreshSplashImage(BaseTabhostActivity.this);
            return null;
        }
    }

    /**
     * Class to register the given token for push messages, once a user or the
     * demo user is logged in.
     */
    protected class PushRegistration extends AsyncTask<Void, Void, Boolean> {

        /**
         * Token stored at construction and passed unchanged to registerForPush once a login is
         * seen.
         */
        private final String m_registrationToken;

        public PushRegistration(final String _registrationToken) {
            m_registrationToken = _registrationToken;
        }

        @Override
        protected Boolean doInBackground(final Void... params) {
            // Polls once per second until either the demo user or a real user is logged in. An
            // interrupt ends the task without registering. If neither login ever happens and the
            // task is not cancelled, the task does not return.
            while (!SG.getInstance().isDemoLoggedIn() && !SG.getInstance().isUserLoggedIn()) {
                try {
                    Thread.sleep(1000);
                } catch (final InterruptedException e) {
                    // Setting the interrupt flag again keeps the thread's interrupted state
                    // visible after the task returns.
                    Thread.currentThread().interrupt();
                    return Boolean.FALSE;
                }
            }
            // The Boolean from SG is only logged in onPostExecute; nothing else reacts to a failed
            // registration.
            return SG.getInstance().registerForPush(m_registrationToken);
        }

        @Override
        protected void onPostExecute(final Boolean _result) {
            Log.v(TAG, "[onPostExecute] " + _result);
        }
    }

}
