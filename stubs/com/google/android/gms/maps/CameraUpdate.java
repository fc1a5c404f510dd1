// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

	final LatLngBounds bounds;
	final float zoom;

	CameraUpdate(LatLngBounds _bounds, float _zoom) {
		bounds = _bounds;
		zoom = _zoom;
	}
}
