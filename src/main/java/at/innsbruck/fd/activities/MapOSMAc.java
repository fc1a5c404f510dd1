/*
 * Shows the shared map cache on an osmdroid map with balloon overlays, then frames the view around
 * the plotted items. onCreate must call initMap first, because initContentView wraps m_mapViewOSM
 * in an OSMMapView and LoadItemsOSM reads its overlays. LoadItemsOSM builds the overlay on a
 * worker thread through setItemizedOverlays, which also widens the min/max bounds fields and fills
 * m_overlayListItems in overlay order. onPostExecute pads those bounds, zooms and centers the map.
 * Balloon taps map an overlay index back to its list item and pass it to the onClickItem hook.
 */
package at.innsbruck.fd.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.map.OSMBalloonItemizedOverlay;
import at.innsbruck.fd.map.OSMMapView;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.map.MapCache;

import java.util.List;
import java.util.Vector;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapView;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

public final class MapOSMAc extends Activity 
{
	/** Debug name for this class */
	private static final String TAG = MapOSMAc.class.getSimpleName();
	/**
	 * The four bounds, in microdegrees, start inverted (min high, max low). For any item with
	 * latitude within ±81° and longitude within ±181°, the first Math.min and Math.max therefore
	 * replace them.
	 */
	private int m_minLatitude = 81000000;
	private int m_maxLatitude = -81000000;
	private int m_minLongitude = 181000000;
	private int m_maxLongitude = -181000000;
	private OSMMapView m_osmMapsLayer;
	private MapView m_mapViewOSM;
	private List<Overlay> m_mapOverlays;
	protected Vector<ILocationListItem> m_locationListItems;
	private final ImageView arButton = null;
	private boolean showAR = true;
	protected IGeoPoint m_userPosition;
	
	// Fixed position in Innsbruck (lat:47270000 lon:11404000)
	IGeoPoint  GEO_INNSBRUCK = new IGeoPoint() {
		@Override
		public int getLongitudeE6() {
			// Fallback center, used when nothing loads and no user position is set, and when the
			// overlay ends up empty.
			return 11404000;
		}
		
		@Override
		public int getLatitudeE6() {
			return 47270000;
		}
	};

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		Log.v(TAG, "[onCreate]");
		EasyTracker.getTracker().trackView("Map");
		super.onCreate(_savedInstanceState);
		initMap(getIntent());
		// Read after initMap and defaults to true when the extra is absent.
		showAR = getIntent().getBooleanExtra("com.zalledor.map.showar", true);
		initContentView();
		initLoadItems();
		addInteractionLayout();
	}

	@Override
	protected void onDestroy() {
		System.gc(); // we push for memory
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void initMap(final Intent _callingIntent) {
		Log.v(TAG, "[initMap osm] " + _callingIntent);
		// The map view is built in code with 256-pixel tiles instead of being inflated from a
		// layout.
		m_mapViewOSM = new MapView(this, 256);
		m_mapViewOSM.setEnabled(true);
		m_mapViewOSM.setClickable(true);
		m_mapViewOSM.setBuiltInZoomControls(true);
		m_mapViewOSM.setMultiTouchControls(true);
		m_mapViewOSM.setUseDataConnection(true); // false == use cache only
		final MapController mc = m_mapViewOSM.getController();
		m_mapViewOSM.setMapListener(new MapListener() {

			@Override
			public boolean onZoom(final ZoomEvent event) {
				Log.d(TAG, "[onZoom] "+event);
				// Clamps zoom to 13 through 16: an event at level 11 resets to 13, one at 18
				// resets to 16. Returning false leaves the event unconsumed.
				if(event.getZoomLevel()<13) mc.setZoom(13);				
				else if(event.getZoomLevel()>16) mc.setZoom(16);				
				
				return false;
			}

			@Override
			public boolean onScroll(final ScrollEvent event) {
				return false;
			}
			
		});
		m_mapViewOSM.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);

	}

	protected void initContentView() {
		// The wrapper, not the bare map view, becomes the content view.
		m_osmMapsLayer = new OSMMapView(this, m_mapViewOSM);
		setContentView(m_osmMapsLayer);
	}

	protected void initLoadItems() {
		new LoadItemsOSM().execute();
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu _menu) {
		// Returns true without adding items, so the menu is prepared but holds nothing from this
		// class.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu _menu) {
		return true;
	}

	/**
	 * Sets the items and the drawable on the extra layer on the ItemizedOverlay.
	 * 
	 * @return the handed over overlay, filled with the items that have a position
	 */
	private OSMBalloonItemizedOverlay<OverlayItem> setItemizedOverlays(OSMBalloonItemizedOverlay<OverlayItem> _itemizedOverlays) {
		// Called from doInBackground, so it runs on the worker thread and writes the bounds fields
		// and m_overlayListItems there.
		Log.d(TAG, "[setItemizedOverlays]");

		if(m_defaultLocationDrawable==null)
			m_defaultLocationDrawable = getResources().getDrawable(R.drawable.ic_maps_indicator_current_position);

		for (int i = 0; i < m_locationListItems.size(); i++) {
			final ILocationListItem item = m_locationListItems.get(i);
			Double tmpLat = item.getLatitude();
			Double tmpLon = item.getLongitude();
			// Degrees become microdegrees via float and truncation: 47.27 gives about 47270000,
			// and float precision can shift the low digits.
			final GeoPoint geoPoint = new GeoPoint(
					(int)(tmpLat.floatValue() * 1E06),
					(int)(tmpLon.floatValue() * 1E06)
			);
			final int latitude = geoPoint.getLatitudeE6();
			final int longitude = geoPoint.getLongitudeE6();
			// Skips items whose latitude or longitude truncates to 0, e.g. longitude 0.0000005.
			if ( (latitude != 0) && (longitude != 0) ) {

				final OverlayItem overlayItem = new OverlayItem(
						item.getMapBalloonTitle(),
						item.getMapBalloonSubTitle(),
						geoPoint
				);

				// Widens the bounding box with each plotted item. onPostExecute later uses it to
				// zoom and center.
				m_maxLatitude = Math.max(latitude, m_maxLatitude);
				m_minLatitude = Math.min(latitude, m_minLatitude);
				m_maxLongitude = Math.max(longitude, m_maxLongitude);
				m_minLongitude = Math.min(longitude, m_minLongitude);
				
				Drawable userDrawable;
				// Every branch picks the same drawable, so the item type does not change the
				// marker image.
				if( item.getType()==10 ) 
					userDrawable = m_defaultLocationDrawable; 
				else if( item.getType()==4000 ) 
					userDrawable = m_defaultLocationDrawable; 
				else
					userDrawable = m_defaultLocationDrawable; 
				
				overlayItem.setMarker(_itemizedOverlays.getBoundCenterBottomDrawable(userDrawable));
				_itemizedOverlays.addOverlay(overlayItem);
				// Added only for plotted items, so index i here matches overlay index i in
				// handleBalloonTap.
				m_overlayListItems.add(item);
			}
		}
		Log.v(TAG, "[_itemizedOverlays] "+_itemizedOverlays);
		return _itemizedOverlays;
	}

	private Drawable m_defaultLocationDrawable = null;
	/** List items in the same order as the overlay items. */
	private final Vector<ILocationListItem> m_overlayListItems = new Vector<ILocationListItem>();

	private OSMBalloonItemizedOverlay<OverlayItem> initItemizedOverlay() {
		Log.d(TAG, "[initItemizedOverlay]");
		// The default marker uses the same resource as the per-item markers.
		final Drawable drawable = getResources().getDrawable(R.drawable.ic_maps_indicator_current_position);
		final OSMBalloonItemizedOverlay<OverlayItem> m_itemizedOverlay = new OSMBalloonItemizedOverlayExtension(
				MapOSMAc.this, drawable, m_mapViewOSM
		);
		return m_itemizedOverlay;
	}

	/**
	 * Task to do the heavy work in the background.
	 */
	private class LoadItemsOSM extends AsyncTask<Void, Void, Boolean> {
		/** Debug name for this class */
		private static final String TAG = "LoadItemsOSM";
		private OSMBalloonItemizedOverlay<OverlayItem> m_itemizedOverlay;
		private ProgressDialog m_progress;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread: it shows a cancelable indeterminate dialog and captures the
			// overlay list before the background work starts.
			m_progress = new ProgressDialog(MapOSMAc.this);
			m_progress.getWindow().setGravity(Gravity.CENTER);
			m_progress.setIndeterminate(true);
			m_progress.setCancelable(true);
			m_progress.setMessage("Loading ...");
			m_progress.show();
			m_mapOverlays = m_mapViewOSM.getOverlays();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			m_itemizedOverlay = initItemizedOverlay();
			// A null cache returns false, and onPostExecute then takes the not-loaded path.
			m_locationListItems = MapOSMAc.this.getMapItemCache();
			Boolean loaded = false;
			if (m_locationListItems != null) {
				m_itemizedOverlay = setItemizedOverlays(m_itemizedOverlay);
				loaded = true;
			}
			return loaded;
		}

		@Override
		protected void onPostExecute(Boolean _loaded) {
			if (m_progress != null) {
				m_progress.dismiss();
			}
			if (!_loaded) {
				Log.e(TAG, "Nothing loaded.");
				MapController mc = m_mapViewOSM.getController();
				mc.setZoom(15);
				// Prefers m_userPosition and falls back to GEO_INNSBRUCK, at zoom 15.
				mc.animateTo(m_userPosition != null ? m_userPosition : GEO_INNSBRUCK);

				return;
			} else {
				// The overlay is attached only when at least one item was plotted.
				if(m_itemizedOverlay.size()!=0) m_mapOverlays.add(m_itemizedOverlay);

				// Pads the box by 10% of its span on each side: for min 47000000 and max 47100000,
				// max becomes 47110000 and min becomes 46990000.
				final int latPad = (int) ((m_maxLatitude - m_minLatitude) * 0.1);
				final int lonPad = (int) ((m_maxLongitude - m_minLongitude) * 0.1);
				m_maxLatitude += latPad;
				m_minLatitude -= latPad;
				m_maxLongitude += lonPad;
				m_minLongitude -= lonPad;
				MapController mc = m_mapViewOSM.getController();
			    // Zooms to the padded spans. Continuing the example above, the center is (47110000
			    // + 46990000) / 2 = 47050000.
			    mc.zoomToSpan(Math.abs(m_maxLatitude - m_minLatitude), Math.abs(m_maxLongitude - m_minLongitude));
			    GeoPoint geoPoint = new GeoPoint((m_maxLatitude + m_minLatitude) / 2, (m_maxLongitude + m_minLongitude) / 2);
				mc.animateTo(geoPoint);
				mc.setCenter(geoPoint);
				Log.i(TAG, "[mc animateTo] "+geoPoint.toDoubleString());
				// With no plotted item the bounds stay inverted: pads of -16200000 turn max
				// latitude into -97200000 and min into 97200000, so the computed center is 0. This
				// line then re-centers on GEO_INNSBRUCK.
				if(m_itemizedOverlay.size()==0) mc.setCenter(GEO_INNSBRUCK);
			}
		}

	}

	protected void setCurrentLocation(final int _lat, final int _longitude) {
		Log.v(TAG, "setCurrentLocation " + _lat + ", " + _longitude);
	}

	protected void menuToggleGP(final boolean _servicerunning) {

	}

	/**
	 * The extension of the <code>OSMBalloonItemizedOverlay</code> that shows
	 * the balloon of a tapped item and forwards balloon taps to the activity.
	 */
	private final class OSMBalloonItemizedOverlayExtension extends OSMBalloonItemizedOverlay<OverlayItem> {

		/** Debug name for this class */
		private final String TAG = OSMBalloonItemizedOverlayExtension.class
				.getSimpleName();

		/**
		 * Constructor for this class.
		 */
		private OSMBalloonItemizedOverlayExtension(final Context _ctx, final Drawable defaultMarker, final MapView mapView) {
			super(_ctx, defaultMarker, mapView);
			Log.v(TAG, "[OSMBalloonItemizedOverlayExtension]");
		}

		/**
		 * Maps the tapped overlay index back to its list item.
		 */
		@Override
		protected boolean handleBalloonTap(final int _index, final OverlayItem _item) {
			Log.v(TAG, "[handleBalloonTap] " + _item);
			// The index works because m_overlayListItems was filled in the same order as the
			// overlay items. Returning true marks the tap as handled.
			ILocationListItem clikedItem = m_overlayListItems.get(_index);
			onClickItem(clikedItem);
			return true;
		}

		@Override
		protected boolean handleRouteTap() {
			// Returning false leaves route taps unhandled. The route button's listener first hides
			// the balloon and then calls this.
			return false;
		}
		
		@Override
		protected final boolean onTap(final int index) {
			Log.v(TAG, "[onTap] " + index);
			// Records the focused index and item before deciding whether to show a balloon.
			m_currentFocussedIndex = index;
			m_currentFocussedItem = createItem(index);
			boolean isRecycled;
			boolean handled = false;

			// An item with empty title and snippet gets no balloon. The other balloon overlays are
			// hidden, and the tap returns false.
			if (m_currentFocussedItem.getTitle().length() == 0 && m_currentFocussedItem.getSnippet().length() == 0 ) {
				final List<Overlay> mapOverlays = m_mapOverlays;
				if (mapOverlays.size() > 1) {
					for (final Overlay overlay : mapOverlays) {
						if (overlay instanceof OSMBalloonItemizedOverlay
								&& overlay != this) {
							((OSMBalloonItemizedOverlay<?>) overlay).hideBalloon();
						}
					}
				}
			} else {
				// The first tap creates the balloon view and attaches the touch listener to its
				// inner layout. Later taps reuse that view.
				if (m_balloonView == null) {
					m_balloonView = createBalloonOverlayView();
					m_clickRegion = (View) m_balloonView.findViewById(R.id.balloon_inner_layout);
					m_clickRegion.setOnTouchListener(createBalloonTouchListener());
					isRecycled = false;
				} else {
					isRecycled = true;
				}

				final ImageView route = m_balloonView.getRouteView();
				route.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						m_balloonView.getBalloonView().setVisibility(View.GONE);
						handleRouteTap();
					}
				});

				// The balloon is hidden while its data and position change and shown again once
				// the layout parameters are ready.
				m_balloonView.setVisibility(View.GONE);
				final GeoPoint point;

				final List<Overlay> mapOverlays = m_mapViewOSM.getOverlays();
				if (mapOverlays.size() > 1) {
					hideOtherBalloons(mapOverlays);
				}

				m_balloonView.setData(m_currentFocussedItem);

				point = m_currentFocussedItem.getPoint();
				// Anchors the balloon's bottom center at the item's point, with no offset.
				final MapView.LayoutParams params = new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
						point, MapView.LayoutParams.BOTTOM_CENTER, 0, 0
				);
				m_balloonView.setVisibility(View.VISIBLE);
				// A recycled view is already a child of the map view, so only its parameters
				// change. Adding it again would throw, because an Android view can have only one
				// parent.
				if (isRecycled) {
					m_balloonView.setLayoutParams(params);
				} else {
					m_mapViewOSM.addView(m_balloonView, params);
				}
				// Pans the map to the tapped item and reports the tap as handled.
				m_mapController.animateTo(point);
				handled = true;

			}
			return handled;
		}

		@Override
		public boolean onSnapToItem(int arg0, int arg1, Point arg2, IMapView arg3) {
			// Returning false means taps never snap to an item.
			return false;
		}
		
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e,  MapView mapView) {
			Log.v(TAG, "[onSingleTapConfirmed]");
			return super.onSingleTapConfirmed( e, mapView);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent event, MapView mapView) {
			return super.onSingleTapUp(event, mapView);
		}

		
	}

	/**
	 * Reads the same shared MapCache that MapAc displays.
	 */
	protected Vector<ILocationListItem> getMapItemCache() {
		return MapCache.getCache();
	}

	protected com.google.android.maps.GeoPoint getDefaultPosition(){
		return FDApp.cfg().getDefaultPosition();
	}

	protected Bitmap downloadImage(String _url) {
		if(m_cachedimg==null) 
			m_cachedimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
		return m_cachedimg;
	}
	private Bitmap m_cachedimg = null;

 	
	/**
	 * Hook reached through handleBalloonTap. Here it only logs a warning.
	 */
	protected void onClickItem(ILocationListItem _item) {
		Log.w(TAG, "[cnClickItem] not implemented in tourism");
	}

	protected void addInteractionLayout(){
		final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
	}
}
