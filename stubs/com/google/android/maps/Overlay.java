// Stand-in for the Google Maps v1 add-on (not served; a renderer is not rebuilt): a layer of the
// map.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	/** The stand-in draws no map; a layer that paints overrides this. */
	public void draw(Canvas _canvas, MapView _mapView, boolean _shadow) {
	}
}
