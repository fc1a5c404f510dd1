// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

	private final GoogleMap m_map = new GoogleMap(this);
	private final LinearLayout m_markers;
	private View m_infoWindow;

	public MapView(Context _ctx, AttributeSet _attrs) {
		super(_ctx, _attrs);
		m_markers = new LinearLayout(_ctx);
		m_markers.setOrientation(LinearLayout.VERTICAL);
		addView(m_markers);
	}

	public GoogleMap getMap() {
		return m_map;
	}

	public void onCreate(Bundle _savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/** A marker is its icon, titled by the marker's title; a tap opens its info window. */
	void showMarker(final Marker _marker) {
		ImageView icon = new ImageView(getContext());
		if (_marker.iconResource() != 0) {
			icon.setImageResource(_marker.iconResource());
		}
		icon.setContentDescription(_marker.getTitle());
		icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View _v) {
				_marker.showInfoWindow();
			}
		});
		m_markers.addView(icon);
	}

	void showInfoWindow(View _window) {
		if (m_infoWindow != null) {
			removeView(m_infoWindow);
		}
		m_infoWindow = _window;
		if (_window != null) {
			addView(_window);
		}
	}
}
