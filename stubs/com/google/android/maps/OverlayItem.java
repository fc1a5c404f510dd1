// Stand-in for the Google Maps v1 add-on (not served; a renderer is not rebuilt): an item of an
// ItemizedOverlay.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

	private final GeoPoint m_point;
	private final String m_title;
	private final String m_snippet;
	private Drawable m_marker;

	public OverlayItem(GeoPoint _point, String _title, String _snippet) {
		m_point = _point;
		m_title = _title;
		m_snippet = _snippet;
	}

	public GeoPoint getPoint() {
		return m_point;
	}

	public String getTitle() {
		return m_title;
	}

	public String getSnippet() {
		return m_snippet;
	}

	public void setMarker(Drawable _marker) {
		m_marker = _marker;
	}

	public Drawable getMarker(int _state) {
		return m_marker;
	}
}
