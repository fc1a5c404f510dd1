// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	LatLng position;
	String title;
	String snippet;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng _position) {
		position = _position;
		return this;
	}

	public MarkerOptions title(String _title) {
		title = _title;
		return this;
	}

	public MarkerOptions snippet(String _snippet) {
		snippet = _snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor _icon) {
		icon = _icon;
		return this;
	}
}
