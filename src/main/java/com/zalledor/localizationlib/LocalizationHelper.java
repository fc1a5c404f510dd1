package com.zalledor.localizationlib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Wraps the "useGps" preference and the start and stop of LocalizationService. All preference
 * writes go through one editor and are committed right away.
 */
public class LocalizationHelper {
	
	//region Members

	private final static String TAG = LocalizationHelper.class.getSimpleName();

	private Context m_ctx;
	private final SharedPreferences m_shared;
	private final Editor m_editor;
	
	//endregion
	
	//region Constants

	/** key, whether the user allows using gps or not */
	private static final String SP_USE_GPS_ALLOWED = "useGps";
	
	//endregion
	
	//region Methods
	
	/**
	 * Constructor 
	 * @param _ctx context
	 */
	public LocalizationHelper(Context _ctx) {
		
		this.m_ctx = _ctx;
		// The private preferences file is named after this class, so the flag is kept apart from
		// the app's default preferences.
		this.m_shared = m_ctx.getSharedPreferences(LocalizationHelper.TAG, Context.MODE_PRIVATE);
		this.m_editor = m_shared.edit();
		
	}
	
	/**
	 * called every time Main will run on start
	 * Purpose: if gps not enabled system wide, alert user to enable it if used allows it
	 * if user cancels alert, mark that in shared prefs to not changed this by start-up . Only by user with a toggle
	 * @param _ctx build context from main
	 * TODO: Use actual values from Dictionary
	 */
	public void initLocalizationFromMain(final Context _ctx) {
		
		// Defaults to false, so before the user has ever chosen, no dialog appears at start-up.
		final boolean localize = m_shared.getBoolean(SP_USE_GPS_ALLOWED, false);
		
		if(localize) { // user wants localization
			if(!isGPSEnabledSystemWide(_ctx)) { // but gps not enabled
				alerUserAboutGPS(_ctx);
			}
		}
		
		// Runs only when the user allows localization. show() does not block, so this also runs
		// before the user answers any dialog.
		if(localize) {
			startLocalizationService();
		}
		
	}
	
	/**
	 * called if user toggles localization-button
	 * @param _ctx build context from main
	 * check if gps enabled system wide, if not alert user
	 * if true start localization service
	 * TODO: Use actual values from Dictionary
	 */
	public void initLocalizationFromToggle(Context _ctx) {
		
				// The preference is not read here. It only becomes true once GPS is already on or
				// the user accepts the dialog.
				if(!isGPSEnabledSystemWide(_ctx)) { // gps NOT enabled system wide
					alerUserAboutGPS(_ctx);
				} else { // gps enabled system-wide
					m_editor.putBoolean(SP_USE_GPS_ALLOWED, true);
					m_editor.commit();
					
					// now start localization
					startLocalizationService();
				}
		
	}
	
	/**
	 * checks android location manager if gps is enabled system-wide
	 * @param _ctx build context from main
	 * @return true if gps enabled, else false
	 */
	private boolean isGPSEnabledSystemWide(Context _ctx) {
		LocationManager m_locationManager = null;
		boolean gpsEnabled = false;
		
		m_locationManager = ((LocationManager)_ctx.getSystemService(Context.LOCATION_SERVICE));
		try {
			// A null manager or any provider error is caught here and counts as GPS disabled.
			gpsEnabled = m_locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception _ex) {
			_ex.printStackTrace();
		}
		
		return gpsEnabled;
		
	}
	
	/**
	 * alerts user using an alertDialog. If user accepts, open gps settings, if he cancels not!
	 * @param _ctx build context from main
	 * TODO: Use actual values from Dictionary
	 */
	private void alerUserAboutGPS(final Context _ctx) {
		
		// ask user to go to gps settings if gps not enabled
		AlertDialog.Builder alert = new AlertDialog.Builder(_ctx);

		alert.setTitle("R.string.gpsNOTenabledTitle");
		alert.setMessage("R.string.gpsNOTenabledMsg");

		alert.setPositiveButton("R.string.yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The flag is set to true as soon as settings open, whether or not the user then
				// turns GPS on.
				_ctx.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

				// write value for gps to shared prefs
				m_editor.putBoolean(SP_USE_GPS_ALLOWED, true);
				m_editor.commit();

				// now start localization
				startLocalizationService();
			}
		});

		alert.setNegativeButton("R.string.no", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// write value for gps to shared prefs
				m_editor.putBoolean(SP_USE_GPS_ALLOWED, false);
				// Declining stores false, so later start-ups show no dialog. Only the toggle asks
				// again.
				m_editor.commit();
			}
		});

		alert.show();
		
	}
	
	/**
	 * start location service
	 */
	public void startLocalizationService() {
		
        // The static flag set by the service's own lifecycle prevents a second start request
        // within the process.
        if (!LocalizationService.SERVICE_RUNNING) {
        	Intent locService = new Intent(m_ctx, LocalizationService.class);
        	m_ctx.startService(locService);
            
        }
		
	}
	
	/**
	 * stop location service
	 */
	public void stopLocalizationService() {
		
		// write value for gps to shared prefs
		m_editor.putBoolean(SP_USE_GPS_ALLOWED, false);
		// The preference is cleared even when the service is not running.
		m_editor.commit();
		
        if (LocalizationService.SERVICE_RUNNING) {
        	Intent locService = new Intent(m_ctx, LocalizationService.class);
        	m_ctx.stopService(locService);
            
        }
		
	}
	
	public Location getLastKnownLocation() {
		return LocalizationService.getLastKnown();
	}
	
	//endregion	
	
}
