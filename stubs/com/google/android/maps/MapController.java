// Stand-in for the Google Maps v1 add-on (not served; a renderer is not rebuilt): keeps the
// camera the code sets.
package com.google.android.maps;

public class MapController {

	private GeoPoint m_center;
	private int m_zoom;
	private int m_latSpanE6;
	private int m_lonSpanE6;

	public void setZoom(int _zoom) {
		m_zoom = _zoom;
	}

	public void animateTo(GeoPoint _point) {
		m_center = _point;
	}

	public void zoomToSpan(int _latSpanE6, int _lonSpanE6) {
		m_latSpanE6 = _latSpanE6;
		m_lonSpanE6 = _lonSpanE6;
	}

	@Override
	public String toString() {
		return "center " + m_center + ", zoom " + m_zoom + ", span " + m_latSpanE6 + "/" + m_lonSpanE6;
	}
}
