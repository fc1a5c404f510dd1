/*
 * Shows the user's profile as a preference screen and keeps it in step with the server. onCreate
 * lets the subclass build the screen, then starts LoadUserProfileTask, whose result is written
 * into the shared preferences through m_editor for each key that has a preference on screen. While
 * the activity is resumed, onSharedPreferenceChanged turns stored values into summaries. onPause
 * starts StorePreferencesToServerTask, which builds a request from the preferences, sends it, then
 * clears the preferences and sets m_editor and the profile to null. onResume treats that null
 * editor as the signal to reload. Pictures from the camera, the gallery or PictureTaker pass
 * through m_bitmap into SavePictureTask, which uploads them, updates a notification, reloads the
 * profile and sends a broadcast.
 */
package com.zalledor.core.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.zalledor.core.ImagePreference;
import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.detailitems.UserProfileDetailItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.imageloader.ImageLoader;
import com.zalledor.picturetaker.IImageTaken;
import com.zalledor.picturetaker.PictureTaker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Preference screen for the user's profile. Loads the profile from the server into the
 * shared preferences and stores the entered values back to the server.
 *
 */
public abstract class BaseProfileActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener, IImageTaken, DatePickerDialog.OnDateSetListener {

    private static final String TAG = BaseProfileActivity.class.getSimpleName();
    
    /**
     * The shared preferences access interface.
     */
    protected SharedPreferences m_preferences;
    /**
     * Editor over m_preferences. It becomes null once the store task has cleared the preferences,
     * and onResume, onDateSet and the load task all treat null as the cue to create a new one or
     * to reload.
     */
    protected SharedPreferences.Editor m_editor;
    
    /**
     * Profile from the last finished load. It is null before the first load and again after a
     * store, and in that state saveProfileToServer builds no request.
     */
    private UserProfileDetailItemExtended m_profile;
    /**
     * Progress dialog created in onCreate; LoadUserProfileTask dismisses it whether or not the
     * load succeeds.
     */
    private ProgressDialog m_progress;

    /* preference keys */
    protected static final String KEY_FIRSTNAME = "firstname";
    protected static final String KEY_LASTNAME = "lastname";
    protected static final String KEY_STATUSTEXT = "statustext";
    protected static final String KEY_STATUS = "status";
    protected static final String KEY_SEC_MESSAGING = "sec_messaging";
    protected static final String KEY_SEC_LOCATION = "sec_location";
    protected static final String KEY_INTERESTS = "interests";
    protected static final String KEY_ABOUTME = "aboutme";
    protected static final String KEY_EMAIL = "email";
    /**
     * Holds the profile image URL as a string, and its preference is cast to ImagePreference in
     * onSharedPreferenceChanged, so the screen must declare it with that type.
     */
    protected static final String KEY_IMG_URL = "photo_image";
    /**
     * Stored as a long of milliseconds rather than a string; its summary is formatted through
     * getBirthdayFromCalendar.
     */
    protected static final String KEY_BIRTHDAY = "birthday";
    
    /**
     * The image loader.
     */
    protected final ImageLoader m_loader = new ImageLoader();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        
        // Must run first, because the next line reads the shared preferences from the screen the
        // subclass sets up here.
        initResourcesAndView();
        
        m_preferences = getPreferenceScreen().getSharedPreferences();
        m_editor = m_preferences.edit();
        
        m_progress = U.getSimpleProgress(this, "Dein Profil wird geladen, ...");
        
        // The load runs off the UI thread; its onPostExecute fills the preferences and closes the
        // progress dialog.
        new LoadUserProfileTask().execute();
    }

    @Override
    protected void onResume() {
    	
        super.onResume();
        // registers the preference change listener, remember to unregister :-)
        m_preferences.registerOnSharedPreferenceChangeListener(this);
        // The store task on pause clears the working copy, so it is filled again from the server.
        if (m_editor == null)
            new LoadUserProfileTask().execute();
    }
    
    @Override
    protected void onPause() {
    	
        super.onPause();
        // The listener is only registered between onResume and onPause, so summaries are refreshed
        // only while the screen is in the foreground.
        m_preferences.unregisterOnSharedPreferenceChangeListener(this);
        
        // do an async network call to store the newly entered stuff
        new StorePreferencesToServerTask().execute();
    }
    
    /**
     * Creates a new dialog for picking a picture.
     *
     * @return The dialog of the picture taker.
     */
    protected final Dialog dialogPictureUpdate() {

        // creates the picture getter
        m_pictaker = new PictureTaker(this, this);
        // Kept in m_pictaker because onActivityResult forwards every request code it does not
        // handle to this object.
        return m_pictaker.start("");
    }

    @Override
    public final boolean imageTaken(Bitmap _bmp) {
        // Stored in the field rather than captured, because SavePictureTask reads and clears
        // m_bitmap when the OK button starts it.
        m_bitmap = _bmp;
        final Dialog d = new Dialog(this);
        d.setContentView(R.layout.dia_image);
        final ImageView img = (ImageView)d.findViewById(R.id.dia_img);
        img.setImageBitmap(_bmp);
        
        Button cancel = (Button)d.findViewById(R.id.dia_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        Button ok = (Button)d.findViewById(R.id.dia_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageTakenCallback(m_bitmap);
                // Started with no progress dialog, so the task's m_dialog stays null and
                // onPostExecute skips dismissing it.
                new SavePictureTask().execute();
                d.dismiss();
            }
        });

        d.show();
        // Returns true once the preview dialog is shown; the upload only starts if the user
        // presses OK.
        return true;
    }

    protected final void imageTakenCallback(Bitmap _bmp) {
    }

    @Override
    protected final Dialog onCreateDialog(final int _id) {
    	
        // Stays null when onCreateDialogDerived reports true; the superclass only sees the id when
        // it reports false.
        Dialog dialog = null;
        switch(_id)
        {
            case DIALOG_DATE_PICKER:
                // Passes the shared m_date, which onCreateBirthdayDialog may change in place.
                dialog = onCreateBirthdayDialog(this, this, m_date);
                break;
            case DIALOG_IMAGE_UPDATE:
                dialog = dialogPictureUpdate();
                break;
            default:
                if (!onCreateDialogDerived())
                    dialog = super.onCreateDialog(_id);
                break;
        }
        
        return dialog;
    }

    /**
     * Override this method to create  locally custom dialogs. This method will be called
     * only if no default seems to match the calling id.
     * 
     *
     * @return True if a dialog was created, False otherwise
     */
    protected boolean onCreateDialogDerived() {
    	
    	// The base version claims no ids, so unknown ids fall through to the superclass.
    	return false;
    }
    
    /**
     * Creates a date picker dialog for the birthday.
     *
     * @param _context The context from where the dialog was created.
     * @param _listener The listener to perform actions.
     * @param _date The date model.
     * @return A dialog for selecting a date.
     */
    protected static final Dialog onCreateBirthdayDialog(Context _context,
                                                            DatePickerDialog.OnDateSetListener _listener,
                                                            Date _date) {

        // checks if date can set, if not take 01.01.1990
        if (_date == null)
            _date = new Date(90, 0, 1);
        else if (_date.getYear() > 1900)
            _date.setYear(_date.getYear() - 1900);

        /** Calendar set to the given date. */
        final java.util.Calendar c = java.util.Calendar.getInstance();
        // The calendar splits the Date into year, a month counted from 0 and a day, which is the
        // form DatePickerDialog takes and onDateSet receives back.
        c.setTime(_date);

        // Launch Date Picker Dialog
        Dialog dialog = new DatePickerDialog(_context,
            _listener,
            c.get(java.util.Calendar.YEAR),
            c.get(java.util.Calendar.MONTH),
            c.get(java.util.Calendar.DATE));

        return dialog;
    }
    
    @Override
    public final void onDateSet(DatePicker _view, int _year, int _monthOfYear, int _dayOfMonth) {
        // set the local model
        m_date = setOnDateSet(m_date, _year, _monthOfYear, _dayOfMonth);
        // Needed after a store, since the store task sets the editor to null once it has cleared
        // the preferences.
        if (m_editor == null)
            m_editor = m_preferences.edit();
        // write it to shared preferences
        Log.v(TAG, "[onDateSet] " + m_date);
        // The commit tells the registered listener, which formats the new birthday into the
        // preference summary.
        m_editor.putLong(KEY_BIRTHDAY, m_date.getTime());
		m_editor.commit();
    }
    
    /**
     * Returns a human representation of the date
     *
     * @param _date The model date.
     * @return The human readable date value
     */
    protected final String getBirthdayFromCalendar(long _date) {

        // SHORT style in the default locale, so the summary format follows the device settings.
        final java.text.DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        // Writes the value into m_date, so formatting a summary also moves the shared birthday
        // model to that value.
        m_date.setTime(_date);
        return df.format(m_date);
    }
    
    /**
     * Returns a date for the given year, month and day of month.
     *
     * @param _date Not used.
     * @param _year The year.
     * @param _monthOfYear The month, starting at 0.
     * @param _dayOfMonth The day of the month.
     * @return The resulting date.
     */
    protected static final Date setOnDateSet(Date _date, int _year, int _monthOfYear, int _dayOfMonth) {

        /** Gets the current date. */
        final java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar.getInstance starts at the current moment, so only the date fields are replaced
        // and the time of day is that of the call; year 1990, month 0, day 15 gives 15 January
        // 1990 at the current clock time.
        c.set(Calendar.YEAR, _year);
        c.set(Calendar.MONTH, _monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, _dayOfMonth);
        
        Date d = c.getTime();
        Log.v(TAG, "setOnDateSet " + d);
        return d;
    }
    /**
     * loads the person profile from the server.
     *
     */
    protected final class LoadUserProfileTask extends
            AsyncTask<Void, Void, UserProfileDetailItemExtended> {

        @Override
        protected UserProfileDetailItemExtended doInBackground(
                Void... params) {
            // Runs on the background thread; subclasses may override loadProfile to fetch the
            // profile differently.
            return loadProfile();
        }

        @Override
        protected void onPostExecute(UserProfileDetailItemExtended result) {

        	// A null profile ends the activity after a toast, so the screen is never shown with
        	// empty values.
        	if (result == null) {
        		
        		Log.w(TAG, "[LoadUserProfileTask] result == null");
                U.showShortToast(BaseProfileActivity.this, "Leider konnten wir dein Profile nicht laden...");
                // Any exception from dismiss is only logged, so finish still runs.
                try {
                    m_progress.dismiss();
                }
                catch (Exception ex) {
                    Log.w(TAG, "Trouble dismissing progress", ex);
                }
                BaseProfileActivity.this.finish();
        	}
        	else {
        		
                // Set before the view is filled, because saveProfileToServer later reads the
                // profile through getProfile.
                setProfile(result);

                // setContentToView writes through m_editor, so it must exist again after a store
                // has set it to null.
                if (m_editor == null)
                    m_editor = m_preferences.edit();
                
                setContentToView(m_profile);

                try {
                    m_progress.dismiss();
                }
                catch (Exception ex) {
                    Log.w(TAG, "Trouble dismissing progress", ex);
                }
        	}
        }
    }

    /**
     * saves the picture taken of the user.
     *
     */
    public final class SavePictureTask extends
            AsyncTask<ProgressDialog, Void, Bitmap> {

    	/**
    	 * Start time, used in onPostExecute to log how long the upload took.
    	 */
    	private long m_starttime = 0;
    	/**
    	 * Optional progress dialog taken from the execute arguments and dismissed in
    	 * onPostExecute.
    	 */
    	private ProgressDialog m_dialog;
    	
        /**
         * First initialization step before the heavy stuff.
         */
        @Override
        protected void onPreExecute() {

        	m_starttime = System.currentTimeMillis();
            // Makes sure m_not exists before the first notify below.
            setNotificationManager();
            // show it in the notification bar for the phone
            int icon = R.drawable.icon;
            CharSequence tickerText = "Image upload started ...";
            long when = System.currentTimeMillis();
            try
            {
                // Notification id 1 is used for every update, so each later notify replaces this
                // one rather than adding another.
                not = new Notification(icon, tickerText, when);
                not.setLatestEventInfo(getApplicationContext(), "Upload ...", "Dein Profilbild wird soeben aktualisiert", null);
                m_not.notify(1, not);
            }
            catch (Exception e) {
            	
                e.printStackTrace();
            }

            U.showLongToast(BaseProfileActivity.this, "Dein Profilbild wird hochgeladen. Je nach Verbindung kann die Aktualisierung einige Minuten dauern.");
        }
        
        /**
         * Shared by onPreExecute, doInBackground and onPostExecute; each later update sits in a
         * try block, so a failure there only prints a trace.
         */
        private Notification not;
        @Override
        public Bitmap doInBackground(ProgressDialog... _progressDialog) {
            Bitmap updBitmap = null;
            // The gallery and camera paths pass a dialog; the OK button in imageTaken passes none.
            m_dialog = _progressDialog.length > 0 ? _progressDialog[0] : null;
            Bitmap bitmap = m_bitmap;
            // Clearing the field means a task started with no new picture logs a warning and
            // returns null instead of uploading the same image again.
            m_bitmap = null;

            if (bitmap == null)
                Log.w(TAG, "[SavePictureTask] bitmap null");
            else {
                Log.v(TAG, "[SavePictureTask] original Bitmap " + bitmap.getWidth() + " x " + bitmap.getHeight());
                // scale bitmap to defined size
                bitmap = U.getScaledBitmap(bitmap, 600, 600);

                // re-encode the bitmap as JPEG and decode it again
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 100; the bitmap decoded from these bytes is what gets uploaded
                // and saved.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);

                Log.v(TAG, "[SavePictureTask] scaled Bitmap " + bitmap.getWidth() + " x " + bitmap.getHeight());
                // send the task
                Log.d(TAG, "[SavePictureTask] uploading image...");

                SG.getInstance().setUserProfileImage(bitmap);
                
                try
                {
                    // Updated from the background thread once the upload call returns;
                    // onPostExecute sets the same text again.
                    not.setLatestEventInfo(getApplicationContext(), "Done...", "Dein Profilbild wurde aktualisiert", null);
                    m_not.notify(1, not);
                }
                catch (Exception e) {
                	
                    e.printStackTrace();
                }

                // save to internal memory
                U.saveUserIcon(BaseProfileActivity.this, bitmap);

                // A non-null return lets onPostExecute measure the size; null means no picture was
                // handled.
                updBitmap = bitmap;
            }
            return updBitmap;
        }

        @Override
        public void onCancelled() {
            Log.w(TAG, "[SavePictureTask] onCancelled");
        }

        @Override
        public void onPostExecute(Bitmap _storedBitmap) {
            
        	long duration = System.currentTimeMillis() - m_starttime;
            if (m_dialog != null) {
                try {
                    m_dialog.dismiss();
                }
                catch (Exception ex) {
                    Log.w(TAG, "Trouble dismissing progress", ex);
                }
            }
        	long size = 0;
        	
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The size is measured by encoding the result again as PNG, so the logged size is that
            // of the PNG bytes, not of the JPEG that was uploaded.
            if (_storedBitmap != null && _storedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
            	
            	size = baos.toByteArray().length;
            }
            
            // Integer division truncates, so 250000 bytes logs as 250kb and anything under 1000
            // bytes logs as 0kb.
            Log.d(TAG, "[SavePictureTask] upload took " + duration/1000 + " seconds for " + size/1000 + "kb");
            
            try
            {
                not.setLatestEventInfo(getApplicationContext(), "Done...", "Dein Profilbild wurde aktualisiert", null);
                m_not.notify(1, not);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // The reload writes the profile's current image URL back into the preferences, where
            // the change listener can bind it to the ImagePreference.
            new LoadUserProfileTask().execute();

            // Receivers registered for BaseDashboardActivity.INTENT_DATALOADED get this broadcast
            // after each upload attempt.
            Intent intent = new Intent(BaseDashboardActivity.INTENT_DATALOADED);
            sendBroadcast(intent);
        }
    }

    /**
     * async task storing the values from user interface to server in background.
     * 
     */
    class StorePreferencesToServerTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... _nothing) {
            
        	// Runs off the UI thread and reads the preferences there.
        	return saveProfileToServer();
        }

        @Override
        public void onPostExecute(Boolean _successfulupdate) {

        	// Unboxing is safe here because saveProfileToServer returns Boolean.valueOf in both
        	// branches.
        	if (_successfulupdate)
        		U.showShortToast(BaseProfileActivity.this, R.string.userpref_profile_saved);
        	
        	try {
        		
                // Clears every key even when the save failed, so the next time the screen is shown
                // the values come from the server again.
                m_editor.clear();
                m_editor.commit();
        	}
        	catch (Exception ex) {
                Log.w(TAG, "Could not clean shared user preferences");
        	}
        	finally {
                try {
                    // A null editor and profile are what onResume checks to start a fresh load.
                    m_editor = null;
                    setProfile(null);
                }
                catch (Exception ex) {
                    Log.w(TAG, "Could not clean editor user preferences");
                }
        	}
        }
    }

    /**
     * Loads the profile at the begin for the registered user as a single request.
     *
     * @return Item containing all information for the user
     */
    protected UserProfileDetailItemExtended loadProfile() {
    	
        // Subclasses may override this; a null return makes LoadUserProfileTask show a toast and
        // finish the activity.
        return SG.getInstance().getUserProfile();
    }
    
    /**
     * Uploads the users new profile back to the server.
     *
     * @return True if the server accepted the update, False otherwise
     */
    protected Boolean saveProfileToServer() {
    	
    	String param = null;
        // The profile is null before the first load finishes or after a store has cleared it; in
        // that case param stays null and false is returned without any request.
        if (getProfile() != null)
        {
            // Fallbacks used when a stored value does not parse: a status of "abc" throws
            // NumberFormatException and status stays 4, while both security values fall back to 0.
            int status = 4;
            int sec_messaging = 0;
            int sec_location = 0;
            
            // List preferences keep their values as strings, so these three are parsed back to
            // ints here.
            String string = m_preferences.getString(KEY_STATUS, String.valueOf(4));
            try {
            	
                status = Integer.valueOf(string);
            }
            catch(NumberFormatException nfe) {
            	
                Log.w(TAG, "Error casting status");
            }
            
            String sec_msg = m_preferences.getString(KEY_SEC_MESSAGING, "0");
            try {
                sec_messaging = Integer.valueOf(sec_msg);
            }
            catch(NumberFormatException e) {
                Log.w(TAG, "Error casting sec msg");
            }
            
            String sec_loc = m_preferences.getString(KEY_SEC_LOCATION, "0");
            try {
                sec_location = Integer.valueOf(sec_loc);
            }
            catch(NumberFormatException e) {
            	
                Log.w(TAG, "Error casting sec loc");
            }
            
            // The birthday defaults to m_date's milliseconds and the gender always comes from the
            // loaded profile, because neither default needs a screen entry; the status text
            // defaults to "" while the other strings default to null.
            param = getProfile().getSetRequest(m_preferences.getString(KEY_FIRSTNAME, null),
                                                            m_preferences.getString(KEY_LASTNAME, null),
                                                            m_preferences.getLong(KEY_BIRTHDAY, m_date.getTime()),
                                                            getProfile().getGender(),
                                                            m_preferences.getString(KEY_EMAIL, null),
                                                            m_preferences.getString(KEY_ABOUTME, null),
                                                            m_preferences.getString(KEY_INTERESTS, null),
                                                            sec_messaging,
                                                            sec_location,
                                                            status,
                                                            m_preferences.getString(KEY_STATUSTEXT, ""));
        }
        
        Log.i(TAG, "Request param " + param);
        
        // A null or empty request returns false without calling the server.
        if (param == null || param.equalsIgnoreCase(""))
        	return Boolean.valueOf(false);
        else
        	return Boolean.valueOf(SG.getInstance().setProfile(param));
    }
    
    /**
     * Implement this method to define which view and related resources to be used.
     */
    protected abstract void initResourcesAndView();
    
    /**
     * Called after remote profile was successfully loaded.
     *
     * @param _data Contains the remote profile data
     */
    protected void setContentToView(UserProfileDetailItemExtended _data) {
    	
        Log.i(TAG, "setContentToView " + _data);
        // Relies on m_editor being set, which LoadUserProfileTask ensures before calling this.
        putPersonDataToSharedPreferences(m_editor, _data, getResources());
    }

    /**
     * Puts the latest user information into shared preferences.
     *
     * @param _editor The editor to write with.
     * @param _data The profile data.
     * @param _resources Not used.
     */
    private final void putPersonDataToSharedPreferences(SharedPreferences.Editor _editor, UserProfileDetailItemExtended _data, Resources _resources) {

        // Everything is in one try block, so any exception skips the commit and writes nothing;
        // for example, a null username makes concat throw on the next line.
        try
        {
            Log.d(TAG, "[putPersonDataToSharedPreferences] ".concat(_data.getUsername()));
            
            // Each key is written only when the screen has a preference for it, so subclasses that
            // leave a field off keep that key untouched.
            if (findPreference(KEY_FIRSTNAME) != null) {
            	
            	// Null names, status text and email are skipped, so their earlier stored value
            	// remains.
            	if (_data.getFirstname() != null)
            		_editor.putString(KEY_FIRSTNAME, _data.getFirstname());
            }
            
            if (findPreference(KEY_LASTNAME) != null) {
            	
            	if (_data.getLastname() != null)
            		_editor.putString(KEY_LASTNAME, _data.getLastname());
            }
            
            if (findPreference(KEY_STATUS) != null) {
            	
            	Log.v(TAG, "Put status to " + _data.getStatus());
                // Numbers are stored as strings to match what list preferences hold;
                // saveProfileToServer parses them back.
                _editor.putString(KEY_STATUS, String.valueOf(_data.getStatus()));
            }
            
            if (findPreference(KEY_SEC_MESSAGING) != null) {
            	
                _editor.putString(KEY_SEC_MESSAGING, String.valueOf(_data.getSecMessage()));
            }
            
            if (findPreference(KEY_SEC_LOCATION) != null) {
            	
                _editor.putString(KEY_SEC_LOCATION, String.valueOf(_data.getSecLocation()));
            }
            
            if (findPreference(KEY_STATUSTEXT) != null) {
            	
            	if (_data.getStatustext() != null)
            		_editor.putString(KEY_STATUSTEXT, _data.getStatustext());
            }

            if (findPreference(KEY_BIRTHDAY) != null) {
            	
            	// Stored as a long so it matches onDateSet's putLong and the getLong reads
            	// elsewhere.
            	_editor.putLong(KEY_BIRTHDAY, Long.valueOf(_data.getBirthday()));
            }

            if (findPreference(KEY_EMAIL) != null) {
            	
            	if (_data.getEmail() != null)
            		_editor.putString(KEY_EMAIL, _data.getEmail());
            }

            if (findPreference(KEY_ABOUTME) != null) {
            	
                _editor.putString(KEY_ABOUTME, _data.getProfileAboutMe());
            }
            
            if (findPreference(KEY_INTERESTS) != null) {
            	
                _editor.putString(KEY_INTERESTS, _data.getProfileInterests());
            }
            
            if (findPreference(KEY_IMG_URL) != null) {
            	
                _editor.putString(KEY_IMG_URL, _data.getProfileImageURL());
            }
            
            // One commit writes every value at once and notifies the registered listener for the
            // keys that changed.
            boolean commit_success = _editor.commit();
            Log.i(TAG, "commit " + commit_success);
        }
        catch(Exception e) {
        	
            Log.w(TAG, "[putPersonDataToSharedPreferences]", e);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences _pref, String _key) {

    	Log.d(TAG, "[onSharedPreferenceChanged] " + _key);
    	
        // sets the summary to the new one
        Preference p = findPreference(_key);
        // A key with no preference on this screen is only logged.
        if (p == null)
            Log.e(TAG, "Unknown key " + _key + " value " + p);
        else {
            
            if (_key.equalsIgnoreCase(KEY_BIRTHDAY)) {
            	
                // Missing values default to 0, which formats as the epoch date; formatting also
                // updates m_date.
                Long bd = _pref.getLong(_key, 0);
                p.setSummary(getBirthdayFromCalendar(bd));
            }
            else if (_key.equalsIgnoreCase(KEY_IMG_URL)) {
                
            	String value = _pref.getString(_key, "");
                if (value != null && !value.equalsIgnoreCase("")) {
                    
                	Log.d(TAG, "Trying to load image to preference " + value);
                    // The cast assumes the image key is declared as an ImagePreference on the
                    // screen.
                    final ImagePreference ip = (ImagePreference) p;

                    // The view may not exist yet if the preference has not been inflated; then
                    // only a warning is logged and no image is loaded.
                    final ImageView img = ip.getImageView();
                    if (img != null) {
                        
                    	String url = _pref.getString(_key, "");
                        // The callback puts the loaded bitmap into the preference itself, not only
                        // into the bound view.
                        m_loader.bind(img, url, -1, new ImageLoader.CallbackImpl() {

                            @Override
                            public void onImageLoaded(ImageView _view, String _url, Bitmap _img) {
                                
                            	ip.setImage(_img);
                            }
                        });
                    }
                    else {
                    	
                        Log.w(TAG, "Image view not inflated");
                    }
                }
            }
            else {
            	
                try {
                    // Status is skipped here because the ListPreference branch below sets its
                    // summary from the entry label; a non-string stored value throws
                    // ClassCastException, which is only logged.
                    if ( !_key.equalsIgnoreCase(KEY_STATUS))
                        p.setSummary(_pref.getString(_key, "") );
                }
                catch (ClassCastException _cce) {
                	
                    Log.w(TAG, "Could not cast preferences key.", _cce);
                }
            }
            
            // ok, we have the new values here, take them from the shared preferences and put onto the view
            if (p instanceof ListPreference) {
            	
                ListPreference listP = (ListPreference)p;
                
                // Setting the value keeps the list selection in step with the stored string, and
                // the summary shows the entry label rather than the raw value.
                listP.setValue(_pref.getString(_key, ""));
                listP.setSummary(listP.getEntry());
            }
            else if (p instanceof EditTextPreference) {
            	
                EditTextPreference textP = (EditTextPreference)p;
                // Keeps the text in the edit dialog equal to the stored value.
                textP.setText(_pref.getString(_key, ""));
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen _preef, Preference _pref) {

        // Birthday and image clicks open dialogs through showDialog, which reaches onCreateDialog;
        // returning true marks the click as handled.
        if (_pref.getKey().equalsIgnoreCase(KEY_BIRTHDAY))
            showDialog(DIALOG_DATE_PICKER);
        else if (_pref.getKey().equalsIgnoreCase(KEY_IMG_URL))
        	showDialog(DIALOG_IMAGE_UPDATE);
        else {
        	
        	return super.onPreferenceTreeClick(_preef, _pref);
        }
        
        return true;
    }

    private NotificationManager m_not = null;

    private NotificationManager setNotificationManager() {
    	
    	if ( null == m_not) {
    		
    		getApplicationContext().getApplicationContext();
    			// Created on first use and reused by every later SavePictureTask.
    			m_not = ((NotificationManager)getApplicationContext().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
    	}
		
    	return m_not;
    }
    
    private final void setProfile(UserProfileDetailItemExtended _profile) {
    	
        m_profile = _profile;
    }
    
    protected final UserProfileDetailItemExtended getProfile() {
    	
        return m_profile;
    }

    // picture handling
    protected final static int REQUEST_PICTURE_GALLERY = 10;
    protected final static int REQUEST_PICTURE_CAMERA = 20;
    /**
     * These dialog ids share numbers with the request codes above but belong to showDialog, not
     * startActivityForResult.
     */
    protected final static int DIALOG_DATE_PICKER = 10;
    protected final static int DIALOG_IMAGE_UPDATE = 20;
    protected Bitmap m_bitmap;
    /**
     * Starts as the current time; shared by the birthday dialog, onDateSet,
     * getBirthdayFromCalendar and the fallback in saveProfileToServer.
     */
    protected Date m_date = new Date();
    /**
     * Remembers the camera output file, since the camera result is read from this URI and not from
     * the returned intent.
     */
    protected Uri imageUri;
    
	protected final Dialog getChangePictureDialog() {
		
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setItems(new String[] { "Foto", "Gallery" },
		    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // User clicked so do some stuff
                    String[] items = { "Foto", "Gallery" };
		        	// which indexes the same two labels passed to setItems, so index 0 is the
		        	// camera and 1 the gallery.
		        	Log.v(TAG, "selected item: " + items[which]);
		            
                    if (items[which].equals("Gallery")) {

                    	Intent intent = new Intent();
			        	intent.setType("image/*");
			        	intent.setAction(Intent.ACTION_GET_CONTENT);
			        	// The chooser's result comes back to onActivityResult as
			        	// REQUEST_PICTURE_GALLERY.
			        	startActivityForResult(Intent.createChooser(intent, "Select piture"), REQUEST_PICTURE_GALLERY);
                    }
		            else {

                    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			        	// The same file name is used each time, so each capture replaces the last
			        	// one.
			        	File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
			        	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			        	imageUri = Uri.fromFile(photo);
			        	startActivityForResult(intent, REQUEST_PICTURE_CAMERA);
		            }
                }
            });

    	AlertDialog alert = builder.create();
		return alert;
    }
    
	@Override
	protected void onActivityResult(int _req, int res, Intent _i) {
    	
		// A cancelled result returns early, so neither the superclass nor the picture taker sees
		// it.
		if (res != RESULT_OK)
			return;
		
    	final ContentResolver cr = getContentResolver();
    	
        switch (_req) {
	    	case REQUEST_PICTURE_GALLERY:
	    		
                Uri originalUri = null;
                originalUri = _i.getData();
	        	try {

                    // this code will downscale by: inSampleSize below (2 => half, 4 => quarter)
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode only fills outWidth and outHeight, and its height picks the
                    // sample size below.
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = U.decodeUri(cr, originalUri, options);

                    // Only the height is checked: 3000 pixels decodes at a quarter, about 750;
                    // 1500 at a half, also 750; 800 at full size.
                    if(options.outHeight > 2047) {
        				options.inJustDecodeBounds = false;
        				options.inSampleSize = 4;    // 1/4 original size
        				bitmap = U.decodeUri(cr, originalUri, options);
                    }
                    else if(options.outHeight > 1023) {
        				options.inJustDecodeBounds = false;
        				options.inSampleSize = 2;    // 1/2 original size
        				bitmap = U.decodeUri(cr, originalUri, options);
        			}
                    else {

                    	// Small images are decoded with null options, so at full size.
                    	bitmap = U.decodeUri(cr, originalUri, null);
	        		}
                    
	        		// Handed to SavePictureTask through the field, which it reads and clears.
	        		m_bitmap = bitmap;

	        		ProgressDialog p1 = ProgressDialog.show(BaseProfileActivity.this, "Title", "Text", true, false);
	        		new SavePictureTask().execute(p1);
				}
	        	catch (Exception _e) {
					return;
				}
	    		break;
	    	
	    	case REQUEST_PICTURE_CAMERA:
	        	Uri selectedImage = imageUri;
	        	// Tells observers of the file's URI that it changed before it is read back.
	        	getContentResolver().notifyChange(selectedImage, null);
	        	
                try {
	        		// Loads the captured file at full resolution; the task scales it later.
	        		this.m_bitmap = MediaStore.Images.Media.getBitmap(cr, selectedImage);
	     	    } catch (Exception e) {
	     	        Log.e("Camera", e.toString());
	     	        U.showShortToast(BaseProfileActivity.this, "Leider konnte das Bild nicht gelesen werden.");
	     	        return;
	     	    }
                
                ProgressDialog p = ProgressDialog.show(BaseProfileActivity.this, "Bitte warten", "Sende Daten...", true, false);
                new SavePictureTask().execute(p);
	        	break;
	        	
	    	default:
	    		// Every other request code goes to the picture taker, which handles the dialog
	    		// flow started by dialogPictureUpdate.
	    		m_pictaker.onActivityResultCallback(_req, res, _i);
	    		break;
		}

		// Reached only after a handled or forwarded request; the early returns above skip it.
		super.onActivityResult(_req, res, _i);
	}
	
    /**
     * The picture taker.
     */
    protected PictureTaker m_pictaker;
    
}
