/*
 * Places map markers for a list of located items and frames the camera around them. Subclasses
 * supply setMarkerData() to receive the marker-to-item lookup. onPreExecute reads the user's
 * location on the UI thread. doInBackground turns each item with coordinates into MarkerOptions
 * and builds the bounds, recording the items in the same order. onPostExecute adds the markers,
 * links each marker ID to its item, animates the camera and installs the info-window listener. The
 * task instance owns these lists, so it is meant to run once.
 */
package at.innsbruck.fd.util;

import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalledor.core.listitems.ILocationListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public abstract class LoadMapFromILocationsTask extends AsyncTask<Void, Void, List<MarkerOptions>> {

	/**
	 * Filled in onPostExecute and handed to setMarkerData, so a marker click can be resolved to
	 * its item by marker ID.
	 */
	private final HashMap<String, ILocationListItem> m_marker_data = new HashMap<String, ILocationListItem>();
	// items in the same order as the created markers
	private final List<ILocationListItem> m_marker_items = new Vector<ILocationListItem>();
	
	private static final String TAG = LoadMapFromILocationsTask.class.getSimpleName();
	private final MapView m_map;
	private final GoogleMap map;
	private final List<ILocationListItem> items;
	private final GoogleMap.OnInfoWindowClickListener m_info;

	private LatLngBounds.Builder bounds_builder;
	private LatLngBounds bounds;
	
	private Location user_location;
	
	
	public LoadMapFromILocationsTask(MapView _map, List<ILocationListItem> _items, GoogleMap.OnInfoWindowClickListener _info)  {
		m_map = _map;
		map = m_map.getMap();
		m_info = _info;
		items = _items;
	}
	
	@Override
	protected void onPreExecute() {
		// Reads the map's own location fix first and falls back to the app's last stored location.
		// It runs here because map access must happen on the UI thread.
		user_location = m_map.getMap().getMyLocation();
		if (user_location == null) {
			user_location = FDApp.getInstance().getLastLocation();
		}
	}
	
	@Override
	protected List<MarkerOptions> doInBackground(Void... params) {
		try {
			// Waits 600 ms before building the markers.
			Thread.sleep(600);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		List<MarkerOptions> data = new Vector<MarkerOptions>();
		
		bounds_builder = new LatLngBounds.Builder();
		
		for (int i = 0; i < items.size(); i++) {
			ILocationListItem listItem = items.get(i);
			if (listItem instanceof ILocationListItem) {
				ILocationListItem item = (ILocationListItem)listItem;
				
				// An item with latitude 0 or longitude 0 gets no marker and does not count toward
				// the bounds.
				if ((item.getLatitude() != 0.0) && (item.getLongitude() != 0.0)) {
					MarkerOptions marker = new MarkerOptions();
					LatLng laglng = new LatLng(item.getLatitude(), item.getLongitude());
					
					marker.title(item.getMapBalloonTitle());
					marker.snippet(item.getMapBalloonSubTitle());
					
					marker.position(laglng);
					
					setMarkerIcon(item.getType(), marker);
					
					data.add(marker);
					m_marker_items.add(item);
					
					bounds_builder.include(laglng);
				}
			} else {
				// this should not be possible
				Log.w(TAG, "this should not even be possible!");
			}
		}
		
		try {
			// Adds the user's position to the bounds so the camera frames both the user and the
			// markers.
			if ((user_location != null) && (user_location.getLatitude() != 0.0) && (user_location.getLongitude() != 0.0)) {
				bounds_builder.include(new LatLng(user_location.getLatitude(), user_location.getLongitude()));
			} else {
				Log.w(TAG, "no current user location available to show on map");
			}
		} catch (Exception e) {
			// should never happen
			e.printStackTrace();
		}
		
		bounds = null; // if there are no items
		try {
			// build() throws IllegalStateException when no point was included (no located items
			// and no user location), so bounds stays null and the camera is not moved.
			bounds = bounds_builder.build();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		return data;
	}
	
	@Override
	protected void onPostExecute(List<MarkerOptions> result) {
		for (int i = 0; i < result.size(); i++) {
			Marker addMarker = map.addMarker(result.get(i));
			// This relies on m_marker_items matching result index by index: the item added
			// together with the i-th MarkerOptions belongs to the i-th marker.
			m_marker_data.put(addMarker.getId(), m_marker_items.get(i));
		}
		
		// 20 px padding keeps edge markers from touching the map border.
		CameraUpdate cu = (bounds != null) ? CameraUpdateFactory.newLatLngBounds(bounds, 20) : null;
		try {
			if (map != null) {
				if (cu != null) {
					map.animateCamera(cu, 800, new GoogleMap.CancelableCallback() {
						@Override
						public void onFinish() {
							// if only one item, dont zoom so far in
							if ((result.size() == 1) && (user_location == null)) {
								if (map != null) {
									CameraUpdate zoom = CameraUpdateFactory.zoomTo(16);
									map.animateCamera(zoom, 800, null);
								}
							}
						}
						@Override
						public void onCancel() {}
					});
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {
			// Runs even if the camera animation threw, so info-window clicks still work.
			map.setOnInfoWindowClickListener(m_info);
		}
		
		setMarkerData(m_marker_data);
	}
	
	/**
	 * Receives the marker-ID-to-item map after all markers are on the map.
	 */
	protected abstract void setMarkerData(HashMap<String, ILocationListItem> m_marker_data);

	/**
	 * Picks the marker drawable by item type; unlisted types fall to the default case. It runs
	 * inside doInBackground.
	 */
	protected static final void setMarkerIcon(int _itemtype, MarkerOptions marker) {
		switch (_itemtype) {
		case 100:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_100));
			break;
		case 8002:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_8002));
			break;
		case 8003:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_8003));
			break;
		case 8004:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_8004));
			break;
		case 9101:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_9101));
			break;
		case 9102:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_9101));
			break;
		case 9103:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_9103));
			break;
		default:
			marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.cell_overlayicon_9101));
			break;
		}
	}
}
