// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final GoogleMap m_map;
	private final String m_id;
	private final MarkerOptions m_options;

	public Marker(GoogleMap _map, String _id, MarkerOptions _options) {
		m_map = _map;
		m_id = _id;
		m_options = _options;
	}

	public String getId() {
		return m_id;
	}

	public LatLng getPosition() {
		return m_options.position;
	}

	public String getTitle() {
		return m_options.title;
	}

	public String getSnippet() {
		return m_options.snippet;
	}

	public int iconResource() {
		return m_options.icon == null ? 0 : m_options.icon.resource;
	}

	public void showInfoWindow() {
		m_map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		m_map.hideInfoWindow();
	}
}
