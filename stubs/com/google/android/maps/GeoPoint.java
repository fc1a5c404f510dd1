// Stand-in for the Google Maps v1 add-on's GeoPoint (the add-on is not served): a point in
// microdegrees, as the code builds and reads it.
package com.google.android.maps;

public class GeoPoint {

	private final int m_latitudeE6;
	private final int m_longitudeE6;

	public GeoPoint(int _latitudeE6, int _longitudeE6) {
		m_latitudeE6 = _latitudeE6;
		m_longitudeE6 = _longitudeE6;
	}

	public int getLatitudeE6() {
		return m_latitudeE6;
	}

	public int getLongitudeE6() {
		return m_longitudeE6;
	}
}
