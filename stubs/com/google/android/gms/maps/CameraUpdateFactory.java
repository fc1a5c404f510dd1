// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	/** @return the camera fitted to the bounds, or null without bounds */
	public static CameraUpdate newLatLngBounds(LatLngBounds _bounds, int _padding) {
		return _bounds == null ? null : new CameraUpdate(_bounds, -1);
	}

	public static CameraUpdate zoomTo(float _zoom) {
		return new CameraUpdate(null, _zoom);
	}
}
