// Stand-in for the Google Maps v1 add-on (not served; a renderer is not rebuilt): a layer of
// items; its MapView shows them as markers one can tap.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable m_defaultMarker;

	public ItemizedOverlay(Drawable _defaultMarker) {
		m_defaultMarker = _defaultMarker;
	}

	protected abstract Item createItem(int _index);

	public abstract int size();

	/** The items are read through createItem when the map shows them. */
	protected final void populate() {
	}

	public final Item getItem(int _index) {
		return createItem(_index);
	}

	Drawable getMarker(int _index) {
		final Drawable marker = getItem(_index).getMarker(0);
		return marker != null ? marker : m_defaultMarker;
	}

	/** A tap on the item's marker. */
	protected boolean onTap(int _index) {
		return false;
	}

	protected static Drawable boundCenterBottom(Drawable _marker) {
		_marker.setBounds(-_marker.getIntrinsicWidth() / 2, -_marker.getIntrinsicHeight(), _marker.getIntrinsicWidth() / 2, 0);
		return _marker;
	}
}
