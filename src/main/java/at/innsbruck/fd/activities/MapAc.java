/*
 * Shows the items of the shared map cache as markers on a Google Maps MapView and gives each
 * marker a custom info window. onCreate initializes the maps library, configures the map,
 * registers this activity as the info-window adapter and starts a LoadMapFromILocationsTask with
 * the cache and the click listener m_info. The task's overridden setMarkerData stores a map from
 * marker id to list item in m_marker_data, and both getInfoWindow and m_info look up the item
 * behind a tapped marker there. The lifecycle methods forward to the MapView, and the static
 * setMarkerIcon picks a marker icon from an item type.
 */
package at.innsbruck.fd.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.util.LoadMapFromILocationsTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.listitems.WebcamListItemExtended;
import com.zalledor.core.map.MapCache;
import com.zalledor.core.utils.U;
import com.zalledor.core.widget.DialogUtil;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.config.TourismIntentConfig;

import java.util.HashMap;

public class MapAc extends Activity implements GoogleMap.InfoWindowAdapter {

	private static final String TAG = MapAc.class.getSimpleName();
	private GoogleMap map;
	private MapView m_map;
	/**
	 * Keyed by Marker.getId(). It starts empty and is replaced as a whole by setMarkerData, so
	 * until the task supplies its map, lookups find no item.
	 */
	private HashMap<String, ILocationListItem> m_marker_data = new HashMap<String, ILocationListItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		// Gets to GoogleMap from the MapView and does initialization stuff
        try {
			// Must run before the map classes are used. On failure the activity finishes and
			// returns before m_map is assigned, which is why onDestroy checks m_map for null.
			MapsInitializer.initialize(this);
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
			finish();
			return;
		}
        m_map = (MapView)findViewById(R.id.mapview);
        // A MapView needs the activity lifecycle forwarded to it: onCreate here, and onResume,
        // onPause and onDestroy below.
        m_map.onCreate(savedInstanceState);
        
        map = m_map.getMap();
        map.setMyLocationEnabled(true);
        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(true);
        settings.setZoomControlsEnabled(true);
        
        // Since getInfoWindow always returns a view, the Maps library uses it for the whole window
        // and does not fall back to getInfoContents.
        map.setInfoWindowAdapter(this);
        
		// m_info can be passed here because field initializers run when the activity is
		// constructed, before onCreate. The anonymous override keeps the task's marker-id map in
		// this activity's field.
		new LoadMapFromILocationsTask(m_map, MapCache.getCache(), m_info){
			@Override
			protected void setMarkerData(HashMap<String, ILocationListItem> _data){
				m_marker_data = _data;
			}
		}.execute();
		
	}
	@Override
	protected void onResume() {
		// The map view is resumed before the superclass call and paused before it in onPause.
		m_map.onResume();
		super.onResume();
	}
	@Override
	protected void onPause() {
		m_map.onPause();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		if (m_map != null) {
			m_map.onDestroy();
		}
		super.onDestroy();
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		// Only consulted when getInfoWindow returns null, which it does not.
		return null;
	}
	
	/**
	 * Inflates a fresh view on every call, with no parent. It fills the view from the marker and
	 * from the list item found by the marker's id.
	 */
	@Override
	public View getInfoWindow(final Marker marker) {
		// Getting view from the layout file
		View v = getLayoutInflater().inflate(R.layout.lay_map_marker, null);
		// Getting reference to the ImageView
		ImageView icon = (ImageView) v.findViewById(R.id.marker_icon);
		View texts = v.findViewById(R.id.marker_texts);
		View nav = v.findViewById(R.id.marker_nav);
		View close = v.findViewById(R.id.marker_close);
		// Getting references to the title and subtitle TextViews
		TextView title = (TextView) v.findViewById(R.id.marker_title);
		TextView subtitle = (TextView) v.findViewById(R.id.marker_subtitle);
		
		// The item's type picks the window icon, e.g. type 9102 shows the 9101 drawable. Types
		// without a case keep whatever icon the layout defines.
		ILocationListItem item = m_marker_data.get(marker.getId());
		switch (item.getType()) {
		case 100:
			icon.setImageResource(R.drawable.cell_overlayicon_100);
			break;
		case 8002:
			icon.setImageResource(R.drawable.cell_overlayicon_8002);
			break;
		case 8003:
			icon.setImageResource(R.drawable.cell_overlayicon_8003);
			break;
		case 8004:
			icon.setImageResource(R.drawable.cell_overlayicon_8004);
			break;
		case 8009:
			icon.setImageResource(R.drawable.cell_overlayicon_9101);
			break;
		case 9101:
			icon.setImageResource(R.drawable.cell_overlayicon_9101);
			break;
		case 9102:
			icon.setImageResource(R.drawable.cell_overlayicon_9101);
			break;
		case 9103:
			icon.setImageResource(R.drawable.cell_overlayicon_9103);
			break;
		default:
			break;
		}
		
		// Captured as final so the navigation listener below can use the marker's position after
		// this method returns.
		final LatLng latLng = marker.getPosition();

		title.setText(marker.getTitle());
		subtitle.setText(marker.getSnippet());

		nav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = U.openNavigation(latLng.latitude, latLng.longitude);
				startActivity(intent);
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				marker.hideInfoWindow();
			}
		});

		// Looks the item up again at click time and opens its detail screen from its type, ID and
		// provider.
		texts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ILocationListItem item = m_marker_data.get(marker.getId());
				Log.i(TAG, "[onInfoWindowClick] " + marker.getId() + " " + item);					

				Intent intent = TourismIntentConfig.get().getDetail2Intent(MapAc.this, item.getType(), item.getID(), item.getProvider());
				startActivity(intent);
			}
		});
		return v;
	}

	/**
	 * Handles taps on a marker's info window. For type 9105, it shows a toast and stops when the
	 * device is offline, and otherwise opens the webcam URL in WebActivity with automatic reload.
	 * For every other type it asks whether to show the detail screen or to navigate.
	 */
	private final GoogleMap.OnInfoWindowClickListener m_info = new GoogleMap.OnInfoWindowClickListener() {
		@Override
		public void onInfoWindowClick(Marker marker) {
			final ILocationListItem item = m_marker_data.get(marker.getId());
			Log.i(TAG, "[onInfoWindowClick] " + marker.getId() + " " + item);					
			switch (item.getType()) {
			case 9105:
				if (!BaseMainAc.getNetworkState(MapAc.this)) {
					U.showShortToast(MapAc.this, R.string.info_action_needs_online);
					return;
				} 
				// Requires every item of type 9105 to be a WebcamListItemExtended. Any other class
				// fails the cast.
				WebcamListItemExtended webcam = (WebcamListItemExtended) item; 
		        Intent webIntent = new Intent(MapAc.this, WebActivity.class);
		        webIntent.putExtra("web.automaticreload", true);
		        webIntent.putExtra("web.url", webcam.getWebcamURL());
		        startActivity(webIntent);

		        break;

			default:
					DialogUtil.dialogYesNo(MapAc.this, "What do you want to do?", "Show detail", "Navigate", new DialogUtil.IDialogYesNo() {
						@Override
						public void yes() {
							Intent intent = TourismIntentConfig.get().getDetail2Intent(MapAc.this, item.getType(), item.getID(), item.getProvider());
							startActivity(intent);
						}
						
						@Override
						public void no() {
							// Navigates to the item's own coordinates, not to the marker position
							// that getInfoWindow uses.
							Intent intent = U.openNavigation(item.getLatitude(), item.getLongitude());
							startActivity(intent);
						}
					}, true);

				break;
			}
		}
	};

	/**
	 * Sets a marker's icon from an item type. Unlike getInfoWindow, types without a case get the
	 * 9101 drawable, e.g. type 5 gets the same icon as 9101 and 9102.
	 */
	protected final static void setMarkerIcon(int _itemtype, MarkerOptions marker) {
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
