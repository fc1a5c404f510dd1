/*
 * Android service that, once created, asks the system location manager for GPS updates and keeps
 * the latest fix in static fields, so callers can read it through getLastKnown without binding.
 * onCreate sets the static running flag and then calls enable; onDestroy calls disable and then
 * clears the flag. A GPS fix is always saved through saveLocation. A network fix is saved only
 * when no GPS fix arrived since the previous network callback, using the shared
 * m_gpsPositionGotten flag.
 */
package com.zalledor.localizationlib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class LocalizationService extends Service {
	
	
	//region Members

	private static final String TAG = LocalizationService.class.getSimpleName();

	/**
	 * Set in onCreate and cleared in onDestroy, so other classes can check whether an instance is
	 * live.
	 */
	public static boolean SERVICE_RUNNING = false;

	protected LocationManager m_locationManager;
	protected boolean m_gpsEnabledSystemWide = false;
	protected boolean m_networkEnabledSystemWide = false;

	public static final String SP_LATITUDE = "latitude";
	public static final String SP_LONGITUDE = "longitude";
	/**
	 * Accuracy in metres of the last saved fix; each saveLocation call with a non-null location
	 * overwrites it.
	 */
	public static float m_accuracy = 0;

	private boolean m_gpsPositionGotten = false;
	private boolean m_status_available = false;
	private Location m_lastLocation = null;

	private static long m_lastKnownTime = 0;
	private static Location m_lastKnown = null;

	//endregion
	
	//region Constants

	private static final int TIME_INTERVAL = 6 * 1000 * 10 * 10; // 10 minutes in ms
	/**
	 * Minimum distance in metres between GPS updates. It is passed to requestLocationUpdates
	 * together with TIME_INTERVAL, which is 600000 ms.
	 */
	private static final int DISTANCE_INTERVAL = 150;

	//endregion
	
	//region Methods
	
	protected final LocationListener m_locationListener = new LocationListener() {

		// Stores the fix only in the instance field m_lastLocation, so it never reaches the static
		// last-known location.
		public void onLocationChanged(Location location) {
			m_lastLocation = location;
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		// Any status other than AVAILABLE, including codes not listed here, marks the provider
		// unavailable.
		public void onStatusChanged(String provider, int status, Bundle extras) {
			switch (status) {
				case android.location.LocationProvider.OUT_OF_SERVICE: {
					m_status_available = false;
					break;
				}
				case android.location.LocationProvider.AVAILABLE: {
					m_status_available = true;
					break;
				}
				case android.location.LocationProvider.TEMPORARILY_UNAVAILABLE: {
					m_status_available = false;
					break;
				}
				default: {
					m_status_available = false;
					break;
				}
			}
		}
	};

	protected final LocationListener locationListenerGps = new LocationListener() {

		public void onLocationChanged(android.location.Location location) {
			// Raises the flag that the network listener checks, so the next network fix is not
			// saved over this one.
			m_gpsPositionGotten = true;
			saveLocation(location);

			Log.d(TAG, "onLocationChanged() new GPS position received");
		}

		public void onProviderDisabled(String provider) {
			// nothing here
		}

		public void onProviderEnabled(String provider) {
			// nothing here
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

	};

	protected final LocationListener locationListenerNetwork = new LocationListener() {

		public void onLocationChanged(android.location.Location location) {

			// The flag is reset after every network callback. One GPS fix therefore suppresses at
			// most one network fix.
			if (!m_gpsPositionGotten) { // location from network and GPS location not available
				saveLocation(location);
			}
			m_gpsPositionGotten = false;

			Log.d(TAG, "onLocationChanged() new network location received");
		}

		public void onProviderDisabled(String provider) {
			// nothing here
		}

		public void onProviderEnabled(String provider) {
			// nothing here
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

	};

	@Override
	public IBinder onBind(Intent intent) {

		// Returning null means the service can be started but not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	
		Log.d(TAG, "onCreate()");
		
		SERVICE_RUNNING = true;
		
		// Listeners registered here stay active until onDestroy calls disable.
		enable();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "[onDestroy]"); //$NON-NLS-1$

		disable();

		SERVICE_RUNNING = false;

		super.onDestroy();
	}

	protected final void requestSingleUpdate() {
		if (this.m_locationManager == null) {
			this.m_locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

			if (this.m_locationManager == null) {
				Log.w(TAG, "getSystemService returned null for LOCATION_SERVICE"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Gets the location manager and requests gps updates for {@link #locationListenerGps}.
	 * @return true if the location manager was available, false otherwise.
	 */
	protected boolean enable() {
		Log.d(TAG, "[enable]"); //$NON-NLS-1$

		boolean success = false;

		try {
			this.m_locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

			if (this.m_locationManager == null) {
				Log.w(TAG, "getSystemService returned null for LOCATION_SERVICE"); //$NON-NLS-1$
				success = false;
			}
			else {

				try {
					// A failure here is only logged. enable still returns true, because only
					// obtaining the manager counts as success.
					m_locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LocalizationService.TIME_INTERVAL, LocalizationService.DISTANCE_INTERVAL, locationListenerGps);
				} catch(Exception _ex) {
					Log.w(TAG, "Error request location updates");
				}

				success = true;
			}
		} catch (final Exception e) {

		}

		return success;
	}

	/**
	 * Unregister this from all locationProviders
	 * @return true iff disabling the providers succeeded, false otherwise.
	 */
	protected boolean disable() {
		Log.d(TAG, "[disable]"); //$NON-NLS-1$

		boolean success = false;

		try {
			// If the manager is null, this first call throws. The exception is swallowed and the
			// method returns false.
			this.m_locationManager.removeUpdates(this.locationListenerGps);
			this.m_locationManager.removeUpdates(this.locationListenerNetwork);
			this.m_locationManager.removeUpdates(m_locationListener);
			// Cleared so that requestSingleUpdate would look the manager up again.
			this.m_locationManager = null;

			success = true;
		} catch (final Exception e) {
		}

		return success;
	}

	/**
	 * Static accessor for the last saved fix; it returns null until saveLocation has stored a
	 * location.
	 */
	public static final Location getLastKnown() {

		return m_lastKnown;
	}

	/**
	 * Save the actual location as last known location.
	 * @param _loc
	 */
	protected void saveLocation(Location _loc) {

		// A null location leaves all previously saved values unchanged.
		if (_loc != null) {
			m_accuracy = _loc.getAccuracy();
			int lat = (int) (_loc.getLatitude() * 1E6);
			int lng = (int) (_loc.getLongitude() * 1E6);
			// The fix time in milliseconds, as reported by the location, stored alongside the
			// location itself.
			m_lastKnownTime = _loc.getTime();
			m_lastKnown = _loc;

		}
	}
	
	//endregion
	
}
