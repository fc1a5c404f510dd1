package com.zalledor.core.map;

import android.widget.LinearLayout;

import com.google.android.maps.MapView;

/**
 * The map screen's content: the screen's MapView, filling the parent (the Maps v1 twin of the
 * app's OSMMapView).
 */
public final class GoogleMapView extends LinearLayout {

	public GoogleMapView(final BaseMapActivity _activity) {
		super(_activity);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		final MapView map = _activity.getMapView();
		map.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(map);
	}
}
