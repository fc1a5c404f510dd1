// Stand-in for the Google Maps v1 add-on (not served; a renderer is not rebuilt): a map with no
// tiles that keeps its layers, camera and mode, and shows the items of its ItemizedOverlays as
// marker views one can tap.
package com.google.android.maps;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final MapController m_controller = new MapController();
	private final LinearLayout m_markers;
	private boolean m_satellite = false;

	private final List<Overlay> m_overlays = new ArrayList<Overlay>() {
		@Override
		public boolean add(Overlay _overlay) {
			final boolean added = super.add(_overlay);
			showMarkers();
			return added;
		}
	};

	public MapView(Context _ctx, String _apiKey) {
		super(_ctx);
		m_markers = new LinearLayout(_ctx);
		addView(m_markers);
	}

	public MapController getController() {
		return m_controller;
	}

	public List<Overlay> getOverlays() {
		return m_overlays;
	}

	public void setSatellite(boolean _on) {
		m_satellite = _on;
	}

	public boolean isSatellite() {
		return m_satellite;
	}

	public void setBuiltInZoomControls(boolean _on) {
	}

	private void showMarkers() {
		m_markers.removeAllViews();
		for (final Overlay overlay : m_overlays) {
			if (!(overlay instanceof ItemizedOverlay)) {
				continue;
			}
			final ItemizedOverlay<?> items = (ItemizedOverlay<?>) overlay;
			for (int i = 0; i < items.size(); i++) {
				final int index = i;
				final ImageView marker = new ImageView(getContext());
				marker.setImageDrawable(items.getMarker(i));
				marker.setContentDescription(items.getItem(i).getTitle());
				marker.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _v) {
						items.onTap(index);
					}
				});
				m_markers.addView(marker);
			}
		}
	}

	/** Places a view at a point of the map; the stand-in stacks it over the map. */
	public static class LayoutParams extends FrameLayout.LayoutParams {

		public static final int BOTTOM_CENTER = 81;

		public LayoutParams(int _width, int _height, GeoPoint _point, int _alignment) {
			super(_width, _height);
		}
	}
}
