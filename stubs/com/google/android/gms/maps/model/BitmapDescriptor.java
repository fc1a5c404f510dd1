// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	final int resource;

	BitmapDescriptor(int _resource) {
		resource = _resource;
	}
}
