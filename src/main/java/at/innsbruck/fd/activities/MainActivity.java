/*
 * Runs the app's start screen. On creation it sets up the shared FDApp, intent and SQL singletons,
 * clears notifications 0–6 and their updating flags, binds the grid buttons and requests one
 * location fix, all before the base main activity's onCreate. The overrides give that base
 * activity its configuration, device ID handling, venue info and post-splash step. Binding a
 * device ID also stores a numeric language taken from the locale, and fetching venue info from the
 * server sets the background image. After the splash, a background task waits, checks several
 * lists for updates, stores a flag for each, reloads the basic cache and may show an update
 * dialog. The location listeners and the stop and destroy hooks share a static location manager;
 * while it is null, no location request is active.
 */
package at.innsbruck.fd.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import at.innsbruck.fd.FDIntentConfig;
import at.innsbruck.fd.InfoDialog;
import at.innsbruck.fd.R;
import at.innsbruck.fd.config.FDConfig;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.util.DownloadUtil;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.config.tourism.InnsbruckFDTourismConfig;
import com.zalledor.core.config.IProductsConfig;
import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.dialogs.BaseDialog;
import com.zalledor.core.utils.LocationListenerSimpleImpl;
import com.zalledor.db.SimpleSQLManager;
import com.zalledor.imageloader.ImageLoader;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.config.TourismIntentConfig;

import java.util.Locale;

/**
 * Main screen: initializes the app configuration and shows the grid of buttons.
 */
public class MainActivity extends BaseMainAc {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Video container.
     **/
    protected View m_videoLayout;
    /**
     * Video.
     **/
    protected VideoView m_videoView;
    /**
     * Close video button.
     **/
    protected Button m_close;
    /**
     * Never show again button.
     **/
    protected Button m_neveragain;
    /**
     * Buttons.
     **/
    protected View m_grid_1;
    protected View m_grid_2;
    protected View m_grid_3;
    protected View m_grid_4;
    protected View m_grid_5;
    protected View m_grid_6;
    protected View m_grid_7;
    protected View m_grid_8;
    protected View m_grid_9;


    /**
     * Background image
     **/
    private ImageView m_background;


    /**
     * Opened in onCreate and also read by the update task. m_editor is its single editor, and each
     * write through it is committed right away.
     */
    private SharedPreferences m_settings = null;
    private SharedPreferences.Editor m_editor = null;
    /**
     * Android's SystemService
     */
    public NotificationManager notificationManager = null;

    /**
     * Static, so all instances of this activity share it. Non-null means location requests are
     * registered. Each listener, onStop and onDestroy unregister both listeners and set it back to
     * null.
     */
    private static LocationManager m_locMan = null;
    /**
     * Both listener objects are passed to requestLocationUpdates and removeUpdates, and both store
     * a fix the same way, so the first fix from either provider ends both requests.
     */
    private final LocationNetworkListenerImpl m_locGPS = new LocationNetworkListenerImpl();
    private final LocationGPSListenerImpl m_locNetwork = new LocationGPSListenerImpl();
    /**
     * Holds the update dialog created in CheckUpdateAvailable.onPostExecute; stays null until one
     * is shown.
     */
    private BaseDialog infoDialog;


    @Override
    public void onCreate(Bundle _savedInstanceState) {
        Log.v(TAG, "[onCreate]");

        // Analytics
        EasyTracker.getTracker().trackView("Main");
        // The layout must be set before setUI, whose findViewById calls depend on it.
        setContentView(R.layout.ac_main);
        // FDApp is initialized first because getConfig, bindUAID, the venue info methods and the
        // update task all go through FDApp.getInstance or FDApp.cfg.
        configureApp();

        // Settings
        m_settings = getSharedPreferences("com.zalledor.tourism.sharedprefs", Context.MODE_PRIVATE);
        m_editor = m_settings.edit();

        // UI references
        setUI();

        // Cancels notification IDs 0 through 6 and resets the matching flags. For example,
        // PREF_CUR_UPDATING + 3 becomes false, so no stale updating flag carries into this start.
        notificationManager = setNotificationManager();
        //Clear running notifications and their updating flags:
        for (int j = 0; j < 7; j++) {
            notificationManager.cancel(j);
            m_editor.putBoolean(FDConfig.PREF_CUR_UPDATING + j, false);
            m_editor.commit();
        }

        // The base onCreate runs only after FDApp, m_editor and the views, including
        // m_splashScreen, are set, so the overrides below find them ready.
        super.onCreate(_savedInstanceState);

        /* Request last location*/
        assertLastLocation();

        SharedPreferences sh = getSharedPreferences("startupinfo", Context.MODE_PRIVATE);
        // The flag defaults to true, so the toast shows only on the first start and is written as
        // false right after.
        if (sh.getBoolean("show_startup_info", true)) {

            Toast.makeText(this, R.string.startup_info, Toast.LENGTH_LONG).show();

            sh.edit().putBoolean("show_startup_info", false).commit();

        }
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#initAppTaskOnPreExecute()
     */
    @Override
    protected void initAppTaskOnPreExecute() {
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#dismissProgress()
     */
    @Override
    protected void dismissProgress() {
    }


    /*
     * Requests location updates so that the last location gets stored.
     */
    private final void assertLastLocation() {
        // Registers only when no request is active; calling again while updates are pending does
        // nothing.
        if (m_locMan == null) {
            try {
                m_locMan = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Updates come at most every 120000 ms (2 minutes) and 100 m. A failing GPS request
                // is logged and the network provider is still requested. If a request throws,
                // m_locMan stays set, so no new registration happens until onStop or onDestroy
                // clears it.
                try {
                    m_locMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 120000, 100, m_locGPS);
                } catch (Exception ex) {
                    Log.w(TAG, "[assertLastLocation] GPS provider request failed.", ex);
                }
                m_locMan.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 120000, 100, m_locNetwork);
            } catch (Exception ex) {
                Log.w(TAG, "[assertLastLocation] location request failed.", ex);
            }
        }
    }

    private void configureApp() {

        FDApp.init(new InnsbruckFDTourismConfig(), this);
        TourismIntentConfig.init(new FDIntentConfig());

        //SQL Manager
        SimpleSQLManager.init(this);
    }

    /**
     * Setup UI.
     */
    private void setUI() {
        m_background = (ImageView) findViewById(R.id.main_background);
        m_splashScreen = findViewById(R.id.splash);
        Log.d(TAG, "Splash shown now");
        // The splash stays visible until doAfterSplashTasks hides it.
        m_splashScreen.setVisibility(View.VISIBLE);
        m_grid_1 = findViewById(R.id.grid_btn_1);
        m_grid_2 = findViewById(R.id.grid_btn_2);
        m_grid_3 = findViewById(R.id.grid_btn_3);
        m_grid_4 = findViewById(R.id.grid_btn_4);
        m_grid_5 = findViewById(R.id.grid_btn_5);
        m_grid_6 = findViewById(R.id.grid_btn_6);
        m_grid_7 = findViewById(R.id.grid_btn_7);
        m_grid_8 = findViewById(R.id.grid_btn_8);
        m_grid_9 = findViewById(R.id.grid_btn_9);

        m_videoLayout = findViewById(R.id.main_video_layout);
        m_videoView = (VideoView) findViewById(R.id.main_video);
        m_close = (Button) findViewById(R.id.main_video_close);
        m_neveragain = (Button) findViewById(R.id.main_video_neveragain);

        // Called last, after every view field has been looked up; views missing from the layout
        // stay null and are skipped there.
        setButtonOnClickListener();
    }

    @Override
    protected IProductsConfig getConfig() {
        return FDApp.cfg();
    }

    @Override
    protected String queryDispatcherMethod() {
        return FDApp.getInstance().queryDispatcherURL();
    }

    @Override
    protected boolean bindUAID(UaidToken uaidToken) {
        // The language is updated only when binding succeeds; the binding result is returned
        // unchanged either way.
        boolean bindUAID = FDApp.getInstance().bindUAID(uaidToken.getUaid(), uaidToken.getUaidToken(), this);
        if (bindUAID) {
            String lng = Locale.getDefault().getLanguage();
            Log.i(TAG, "[bindUAID] lang to " + lng);
            int language;
            // Compares the locale language ignoring case: de gives 2, en 4, fr 5, es 6 and it 7.
            // Any other language, for example pt, falls back to 2, the same as de.
            if (lng.equalsIgnoreCase("de"))
                language = 2;
            else if (lng.equalsIgnoreCase("en"))
                language = 4;
            else if (lng.equalsIgnoreCase("fr"))
                language = 5;
            else if (lng.equalsIgnoreCase("es"))
                language = 6;
            else if (lng.equalsIgnoreCase("it"))
                language = 7;
            else {
                language = 2;
            }
            // The chosen value is committed to the preferences first and then passed to
            // FDApp.updateLanguage.
            m_editor.putInt(FDConfig.PREF_DEVICE_LANGUAGE, language);
            m_editor.commit();
            FDApp.getInstance().updateLanguage(language);
        }

        return bindUAID;
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#getVenueInfoFromDB()
     */
    @Override
    protected DetailResponse getVenueInfoFromDB() {
        return FDApp.getInstance().getVenuInfoFromDB();
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#getVenueInfoFromServer()
     */
    @Override
    protected DetailResponse getVenueInfoFromServer() {

        DetailResponse venuInfoFromServer = null;

        try {

            // Any exception from the fetch or the image binding is printed, and the method returns
            // whatever was fetched, which may be null.
            venuInfoFromServer = FDApp.getInstance().getVenuInfoFromServer();

            // A null response or a payload of another type gives no URL, so setBackgroundImage
            // falls back to the stored background.
            VenueInfoDetailItemExtended v = null;
            if (venuInfoFromServer != null && venuInfoFromServer.getPayload() instanceof VenueInfoDetailItemExtended)
                v = (VenueInfoDetailItemExtended) venuInfoFromServer.getPayload();

            String url = null;
            if (v != null)
                url = v.getBackgroundImageURL();
            setBackgroundImage(url);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return venuInfoFromServer;
    }

    /**
     * Sets the background image.
     *
     * @param _url image url from webservice
     */
    private final void setBackgroundImage(String _url) {
        SharedPreferences sh = getSharedPreferences("appdata", Context.MODE_PRIVATE);
        // A null or empty URL loads the last stored one, which may itself be null. A non-empty URL
        // replaces the stored one first, so a later start without a server URL reuses it. For
        // example, a server value of "" falls back to the saved URL.
        if (_url == null || _url.length() == 0) {
            _url = sh.getString("background.url", null);
        } else {
            sh.edit().putString("background.url", _url).commit();
        }

        // The fade-in starts only after the image has loaded, on the view the loader hands back.
        new ImageLoader().bind(m_background, _url, -1, new ImageLoader.CallbackImpl() {
            @Override
            public void onImageLoaded(ImageView _view, String _url, Bitmap _img) {
                Animation anim = AnimationUtils.loadAnimation(MainActivity.this, android.R.anim.fade_in);
                _view.setAnimation(anim);
                anim.start();
            }
        });
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#loadOfflineDataPart1()
     */
    @Override
    protected void loadOfflineDataPart1() {
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#loadOfflineDataPart2()
     */
    @Override
    protected void loadOfflineDataPart2() {
    }

    /**
     * Sets the android system service notification manager.
     *
     * @return notificationmanager
     */
    private NotificationManager setNotificationManager() {
        // Caches the service in the field, so later calls return the same instance.
        if (notificationManager == null) {
            getApplicationContext();
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#getWelcomeList()
     */
    @Override
    protected void getWelcomeList() {

    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#requestUAID()
     */
    @Override
    protected UaidToken requestUAID() {

        UaidToken uaidToken = FDApp.getInstance().requestUAID(this);

        return uaidToken;

    }


    @Override
    protected void onResume() {
        Log.v(TAG, "[onResume]");
        // Applies the push-right animation pair to the transition that brings this screen back.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Unregisters both listeners once the screen is no longer visible; setting m_locMan to
        // null lets the next onCreate register again.
        super.onStop();
        try {
            if (m_locMan != null) {
                m_locMan.removeUpdates(m_locGPS);
                m_locMan.removeUpdates(m_locNetwork);
                m_locMan = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "[onDestroy]");
        // Repeats the onStop cleanup; if onStop already ran, m_locMan is null and nothing is
        // removed.
        super.onDestroy();
        try {
            if (m_locMan != null) {
                m_locMan.removeUpdates(m_locGPS);
                m_locMan.removeUpdates(m_locNetwork);
                m_locMan = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View _v) {

        // Grid buttons 1 to 7 open TourismIntentConfig tabs 0 to 6 in order. Buttons 8 and 9 build
        // their intents directly.
        if (m_grid_1 == _v) {
            startActivity(TourismIntentConfig.get().getIntentTab0(this));

        }
        if (m_grid_2 == _v) {
            startActivity(TourismIntentConfig.get().getIntentTab1(this));
        }
        if (m_grid_3 == _v) {
            startActivity(TourismIntentConfig.get().getIntentTab2(this));

        }
        if (m_grid_4 == _v) {
            startActivity(TourismIntentConfig.get().getIntentTab3(this));

        }
        if (m_grid_5 == _v) {
            startActivity(TourismIntentConfig.get().getIntentTab4(this));

        }
        if (m_grid_6 == _v) {
            startActivity(TourismIntentConfig.get().getIntentTab5(this));

        }
        if (m_grid_7 == _v) {
            startActivity(TourismIntentConfig.get().getIntentTab6(this));

        }
        if (m_grid_8 == _v) {
            Intent i = new Intent(this, ListAc.class);
            i.putExtra(ListAc.INTENT_LIST_ID, ListAc.ID_LIST_TRANSPORT);
            // CLEAR_TOP clears the activities above an existing ListAc in the task, so the
            // transport list does not stack a second copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        if (m_grid_9 == _v) {
            Intent i = new Intent(this, SearchActivity.class);
            startActivity(i);
        }

        // transition effect
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * All grid buttons and both video buttons route to onClick; the null checks let layouts
     * without some of these views still work.
     */
    protected void setButtonOnClickListener() {
        if (m_grid_1 != null) {
            m_grid_1.setOnClickListener(this);
        }
        if (m_grid_2 != null) {
            m_grid_2.setOnClickListener(this);
        }
        if (m_grid_3 != null) {
            m_grid_3.setOnClickListener(this);
        }
        if (m_grid_4 != null) {
            m_grid_4.setOnClickListener(this);
        }
        if (m_grid_5 != null) {
            m_grid_5.setOnClickListener(this);
        }
        if (m_grid_6 != null) {
            m_grid_6.setOnClickListener(this);
        }
        if (m_grid_7 != null) {
            m_grid_7.setOnClickListener(this);
        }
        if (m_grid_8 != null) {
            m_grid_8.setOnClickListener(this);
        }
        if (m_grid_9 != null) {
            m_grid_9.setOnClickListener(this);
        }
        if (m_close != null) {
            m_close.setOnClickListener(this);
        }

        if (m_neveragain != null) {
            m_neveragain.setOnClickListener(this);
        }
    }

    /* (non-Javadoc)
     * @see com.zalledor.tourism.activities.BaseMainAc#doAfterSplashTasks()
     */
    @Override
    protected void doAfterSplashTasks() {

        // Check if there is an update available
        if (hasNetwork(this)) {
            // From Honeycomb on, plain execute runs tasks one at a time on a shared serial queue.
            // The thread pool keeps this task's 15-second wait from holding back other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new CheckUpdateAvailable().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                new CheckUpdateAvailable().execute(new String[0]);
            }
        }
        // The splash is hidden right away while the update check continues in the background.
        m_splashScreen.setVisibility(View.GONE);
        System.gc();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the video layout is visible, returns true without letting the base class build its
        // menu.
        if (m_videoLayout.getVisibility() != View.VISIBLE) {
            return super.onCreateOptionsMenu(menu);
        }
        return true;
    }

    /**
     * Utility to set update available.
     *
     * @param _name  list name
     * @param _value value
     * @return updateavailabe or not
     */
    private boolean setUpdateBoolean(String _name, boolean _value) {
        // Returns its input so the call can sit inside an if condition, storing the flag whether
        // it is true or false.
        m_editor.putBoolean(_name, _value);
        m_editor.commit();
        return _value;
    }

    /**
     * Checks for list updates and shows the update info dialog if one is available.
     */
    class CheckUpdateAvailable extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... _url) {

            // Waits 15 seconds before checking; an interrupt only shortens the wait, and the
            // checks still run.
            Thread.yield();

            try {
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            FDApp app = FDApp.getInstance();
            // Check each list for updates unless the reminder has been postponed
            boolean updateAvailable = false;
            long lDialog = m_settings.getLong(FDConfig.DIALOG_REMIND_LATER, 0);
            // Checks run only when the last "remind later" time plus the timespan lies in the
            // past. With no stored time the default 0 is used, so the checks run whenever the
            // timespan is shorter than the current epoch time.
            if (lDialog + FDConfig.DIALOG_REMIND_LATER_TIMESPAN < System.currentTimeMillis()) {
                // The check call is on the left of ||, so every list is checked and its flag
                // stored even after an earlier list reported an update. Example: list 14 true and
                // list 15 false stores both flags and leaves the result true.
                if (setUpdateBoolean(FDConfig.PREF_UPDATE + 14, app.checkUpdateAvailable(14, m_settings, true)) || updateAvailable)
                    updateAvailable = true;
                if (setUpdateBoolean(FDConfig.PREF_UPDATE + 15, app.checkUpdateAvailable(15, m_settings, true)) || updateAvailable)
                    updateAvailable = true;
                if (setUpdateBoolean(FDConfig.PREF_UPDATE + 12, app.checkUpdateAvailable(12, m_settings, true)) || updateAvailable)
                    updateAvailable = true;
                if (setUpdateBoolean(FDConfig.PREF_UPDATE + 2, app.checkUpdateAvailable(2, m_settings, true)) || updateAvailable)
                    updateAvailable = true;
                if (setUpdateBoolean(FDConfig.PREF_UPDATE + 1, app.checkUpdateAvailable(1, m_settings, true)) || updateAvailable)
                    updateAvailable = true;
                if (setUpdateBoolean(FDConfig.PREF_UPDATE + 3, app.checkUpdateAvailable(3, m_settings, true)) || updateAvailable)
                    updateAvailable = true;
                if (setUpdateBoolean(FDConfig.PREF_UPDATE + 5, app.checkUpdateAvailable(5, m_settings, true)) || updateAvailable)
                    updateAvailable = true;
            }
            // The basic cache is reloaded on every run, even when the checks were skipped because
            // the reminder was postponed.
            DownloadUtil downloadUtil = new DownloadUtil(FDApp.getInstance(), MainActivity.this, m_settings, m_editor);
            downloadUtil.reloadBasicCache();
            return updateAvailable;
        }

        @Override
        protected void onPostExecute(Boolean _showDialog) {
            // Shows the dialog only if the activity is not finishing and some list reported an
            // update; the dialog leads to OfflineOptionsAc.
            if (MainActivity.this != null && !isFinishing() && _showDialog) {
                try {
                    Intent i = new Intent(MainActivity.this, OfflineOptionsAc.class);
                    infoDialog = new InfoDialog(MainActivity.this, R.string.dialog_button_update_available,
                            R.string.dialog_reload_title, R.string.dialog_reload_info, i, true);
                    infoDialog.show();
                } catch (WindowManager.BadTokenException ex) {
                    Log.w(TAG, "[CheckUpdateAvailable.onPostExecute] bad token, activity probably finishing.", ex);
                }
            }
        }
    }

    /**
     * Location listener impl.
     */
    private final class LocationGPSListenerImpl extends LocationListenerSimpleImpl {

        @Override
        public void onLocationChanged(Location location) {
            // Stores the first fix, then unregisters both listeners, so one fix from either
            // provider ends all updates. Setting m_locMan to null marks that no request is active.
            FDApp.getInstance().setLastLocation(location);
            // remove again
            m_locMan.removeUpdates(m_locGPS);
            m_locMan.removeUpdates(m_locNetwork);
            m_locMan = null;
        }
    }

    private final class LocationNetworkListenerImpl extends LocationListenerSimpleImpl {

        @Override
        public void onLocationChanged(Location location) {
            // Same as the other listener: the first fix from this provider also ends the other
            // provider's request.
            FDApp.getInstance().setLastLocation(location);
            // remove again
            m_locMan.removeUpdates(m_locGPS);
            m_locMan.removeUpdates(m_locNetwork);
            m_locMan = null;
        }
    }
}
