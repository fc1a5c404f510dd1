package com.zalledor.core.utils;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * A location listener that only cares for new locations: subclasses implement onLocationChanged.
 */
public abstract class LocationListenerSimpleImpl implements LocationListener {

	@Override
	public void onStatusChanged(final String _provider, final int _status, final Bundle _extras) {
	}

	@Override
	public void onProviderEnabled(final String _provider) {
	}

	@Override
	public void onProviderDisabled(final String _provider) {
	}
}
