/*
 * Items are kept in a list that ItemizedOverlay reads back through size and createItem once
 * addOverlay calls populate. A tap records the item's index and the item itself in two fields. The
 * balloon's click listeners read those fields when they fire. The balloon view is inflated and
 * added to the map on the first tap only; each later tap moves that same view to the new item's
 * point and refills its texts.
 */
package com.zalledor.core.map;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.zalledor.core.R;

import java.util.ArrayList;

/**
 * Items on a Maps v1 map; a tap on one shows a balloon with its title and snippet, and a tap on
 * the balloon hands the item to handleBalloonTap (the twin of the app's OSMBalloonItemizedOverlay).
 */
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	/**
	 * Parent of the balloon view, and the view whose controller pans to a tapped item.
	 */
	private final MapView m_mapView;
	/**
	 * Holds plain OverlayItems, so createItem casts each one to Item.
	 */
	private final ArrayList<OverlayItem> m_overlays = new ArrayList<OverlayItem>();
	/**
	 * Null until the first tap; after that the one view is reused for every item.
	 */
	private View m_balloon;
	/**
	 * Set by onTap and read by the balloon listeners, so a balloon click reports the most recently
	 * tapped item.
	 */
	private int m_currentFocussedIndex;
	private Item m_currentFocussedItem;

	public BalloonItemizedOverlay(final Drawable _defaultMarker, final MapView _mapView) {
		// boundCenterBottom sets the marker's bounds so that its bottom centre sits on the item's
		// point.
		super(boundCenterBottom(_defaultMarker));
		m_mapView = _mapView;
	}

	/**
	 * Exposes the protected boundCenterBottom, so callers can anchor item markers the same way as
	 * the default marker.
	 */
	public Drawable getBoundCenterBottomDrawable(final Drawable _drawable) {
		return boundCenterBottom(_drawable);
	}

	/** A tap on the balloon of the item. */
	protected abstract boolean handleBalloonTap(int _index, Item _item);

	/** A tap on the balloon's route button. */
	protected abstract boolean handleRouteTap();

	public void addOverlay(final OverlayItem _overlay) {
		m_overlays.add(_overlay);
		// populate makes the overlay re-read size and createItem; without it a newly added item is
		// neither drawn nor tappable.
		populate();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Item createItem(final int _index) {
		return (Item) m_overlays.get(_index);
	}

	@Override
	public int size() {
		return m_overlays.size();
	}

	@Override
	protected boolean onTap(final int _index) {
		m_currentFocussedIndex = _index;
		m_currentFocussedItem = createItem(_index);
		// The listeners are attached once, and they read the focus fields at click time rather
		// than capturing the values of this first tap.
		if (m_balloon == null) {
			m_balloon = View.inflate(m_mapView.getContext(), R.layout.balloon_overlay, null);
			m_balloon.findViewById(R.id.balloon_inner_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View _v) {
					handleBalloonTap(m_currentFocussedIndex, m_currentFocussedItem);
				}
			});
			m_balloon.findViewById(R.id.map_balloon_route).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View _v) {
					// The balloon is hidden before the route tap is handed on, so it does not stay
					// over the map.
					m_balloon.setVisibility(View.GONE);
					handleRouteTap();
				}
			});
			m_balloon.findViewById(R.id.close_img_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View _v) {
					m_balloon.setVisibility(View.GONE);
				}
			});
			// The layout params anchor the balloon's bottom centre on the item's point.
			m_mapView.addView(m_balloon, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, m_currentFocussedItem.getPoint(), MapView.LayoutParams.BOTTOM_CENTER));
		} else {
			// Later taps only move the existing view; it stays a child of the map.
			m_balloon.setLayoutParams(new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, m_currentFocussedItem.getPoint(), MapView.LayoutParams.BOTTOM_CENTER));
		}
		((TextView) m_balloon.findViewById(R.id.balloon_item_title)).setText(m_currentFocussedItem.getTitle());
		((TextView) m_balloon.findViewById(R.id.balloon_item_snippet)).setText(m_currentFocussedItem.getSnippet());
		// The balloon is shown again in case the close or route button hid it.
		m_balloon.setVisibility(View.VISIBLE);
		m_mapView.getController().animateTo(m_currentFocussedItem.getPoint());
		// Returning true consumes the tap.
		return true;
	}
}
