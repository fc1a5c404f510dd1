// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker _marker);

		View getInfoContents(Marker _marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker _marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final MapView m_view;
	private final UiSettings m_settings = new UiSettings();
	private final List<Marker> m_markers = new ArrayList<Marker>();
	private InfoWindowAdapter m_adapter;
	private OnInfoWindowClickListener m_infoClick;
	private LatLngBounds m_cameraBounds;
	private float m_zoom = 2;
	private boolean m_myLocation;

	GoogleMap(MapView _view) {
		m_view = _view;
	}

	public void setMyLocationEnabled(boolean _enabled) {
		m_myLocation = _enabled;
	}

	/** No location fix reaches the stand-in. */
	public Location getMyLocation() {
		return null;
	}

	public UiSettings getUiSettings() {
		return m_settings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter _adapter) {
		m_adapter = _adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener _listener) {
		m_infoClick = _listener;
	}

	public Marker addMarker(MarkerOptions _options) {
		Marker marker = new Marker(this, "m" + m_markers.size(), _options);
		m_markers.add(marker);
		m_view.showMarker(marker);
		return marker;
	}

	/** Moves the camera at once and reports the move as finished. */
	public void animateCamera(CameraUpdate _update, int _durationMs, CancelableCallback _callback) {
		if (_update.bounds != null) {
			m_cameraBounds = _update.bounds;
		} else {
			m_zoom = _update.zoom;
		}
		if (_callback != null) {
			_callback.onFinish();
		}
	}

	/** Shows the marker's info window from the adapter; a tap on it reaches the click listener. */
	public void showInfoWindow(final Marker _marker) {
		View window = m_adapter == null ? null : m_adapter.getInfoWindow(_marker);
		if (window == null && m_adapter != null) {
			window = m_adapter.getInfoContents(_marker);
		}
		if (window != null) {
			window.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _v) {
					if (m_infoClick != null) {
						m_infoClick.onInfoWindowClick(_marker);
					}
				}
			});
		}
		m_view.showInfoWindow(window);
	}

	public void hideInfoWindow() {
		m_view.showInfoWindow(null);
	}
}
