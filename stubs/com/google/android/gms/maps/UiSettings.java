// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps;

public final class UiSettings {

	private boolean m_compass;
	private boolean m_zoomControls;

	public void setCompassEnabled(boolean _enabled) {
		m_compass = _enabled;
	}

	public void setZoomControlsEnabled(boolean _enabled) {
		m_zoomControls = _enabled;
	}
}
