// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	LatLngBounds(LatLng _southwest, LatLng _northeast) {
		southwest = _southwest;
		northeast = _northeast;
	}

	public static final class Builder {
		private double m_south = Double.MAX_VALUE;
		private double m_west = Double.MAX_VALUE;
		private double m_north = -Double.MAX_VALUE;
		private double m_east = -Double.MAX_VALUE;

		public Builder include(LatLng _point) {
			m_south = Math.min(m_south, _point.latitude);
			m_north = Math.max(m_north, _point.latitude);
			m_west = Math.min(m_west, _point.longitude);
			m_east = Math.max(m_east, _point.longitude);
			return this;
		}

		/** @throws IllegalStateException when no point was included */
		public LatLngBounds build() {
			if (m_south > m_north) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds(new LatLng(m_south, m_west), new LatLng(m_north, m_east));
		}
	}
}
