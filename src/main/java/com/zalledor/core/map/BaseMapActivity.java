/*
 * Shows location items as tappable markers on a Google map, keeps a user position in private
 * preferences and offers an address search backed by the geocoder. onCreate reads the map key from
 * the intent, builds the MapView, restores the user position, sets the content view, starts
 * LoadItems and inflates the search overlay. LoadItems reads the item cache off the UI thread and
 * builds markers through setItemizedOverlays, which also widens a shared latitude/longitude
 * bounding box; back on the UI thread it adds the overlay and zooms to the padded box. Each
 * search-box edit bumps m_lettersCounter and starts LoadAddresses, and only the lookup whose
 * snapshot still matches the counter replaces the suggestion list. While the activity is running,
 * orientation readings are kept in m_values and the map layer is redrawn on each one.
 */
package com.zalledor.core.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.localizationlib.LocalizationService;
import com.zalledor.core.utils.U;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Abstract base whose protected hooks (initMap, initContentView, initLoadItems,
 * getDefaultPosition, getMapItemCache, downloadImage, setCurrentLocation, menuToggleGP,
 * onClickItem) let subclasses change how the map is built, filled and reacted to.
 */
public abstract class BaseMapActivity extends MapActivity
{
	/**
	 * Intent extra whose string value initMap passes to the MapView constructor as its key.
	 */
	public static final String	INTENT_KEY_MAP_KEY			= "map_key";

	public static final String	INTENT_SHOW_AR	 			= "com.zalledor.map.showar";

	private static final String	TAG									    = BaseMapActivity.class.getSimpleName();

	/**
	 * Edge length in pixels to which downloaded marker icons are scaled.
	 */
	protected static final int MAPICON_SIZE							= 80;
	/**
	 * Zoom level used for the user position, a chosen search result and the fallback when nothing
	 * is loaded.
	 */
	protected static final int DEFAULT_ZOOM							= 14;

	/**
	 * Set by the tap-selection menu item and cleared again only by saveNewPosition.
	 */
	private boolean							m_positionModeEnabled			= false;

	private boolean							m_satelliteModeOn					= false;

	/**
	 * Menu item ids, used both when adding items and in onOptionsItemSelected, so they must stay
	 * distinct.
	 */
	private static final int			MENU_SATELLITE_MODE_ONOFF	= 1;
	private static final int			MENU_NAVIGATE_TO_USER_LOCATION	= 2;
	private static final int			MENU_TOGGLE_GPS	          = 3;
	
	private static final int			MENU_TAP_SELECTION	      = 4;
	
	private static final int			MENU_SEARCH	      				= 5;

	private GoogleMapView					m_googleMapsLayer;

	private SharedPreferences			m_sharedPreferences;

	private SharedPreferences.Editor			m_editor;

	private ProgressDialog				m_progress;
	
	private RelativeLayout				m_searchLayout;
	
	private ListView							m_listVIew;
	
	private Button 								m_searchButton;

  private EditText 							m_searchBox;
  
  private ArrayAdapter<String> 	m_adapter;
	
	private ImageView							m_tempImageView;

	/**
	 * The bounding box in microdegrees starts inverted so the first point folded in sets both
	 * ends, e.g. a first latitude of 48200000 gives max(48200000, -81000000) and min(48200000,
	 * 81000000), both 48200000.
	 */
	protected int									m_minLatitude							= 81000000;

	protected int									m_maxLatitude							= -81000000;

	protected int									m_minLongitude						= 181000000;

	protected int									m_maxLongitude						= -181000000;

	/**
	 * Geocoder results in the same order as the addresses list, so a tapped suggestion index
	 * selects its Address here.
	 */
	private List<Address>					m_foundAddresses;
	
	private MapView								m_mapView;
	
	/**
	 * Stores the user position.
	 */
	protected GeoPoint						m_userPosition;

	/**
	 * Latest orientation values; null until the first sensor event arrives.
	 */
	private float[]								m_values;

	private SensorManager					m_sensorManager;

	private Sensor								m_sensor;

	private List<Overlay>					m_mapOverlays;
	
	/**
	 * Filled by LoadItems on its worker thread from the item cache; stays null if the cache
	 * returns null.
	 */
	protected Vector<ILocationListItem>	m_locationListItems;
	/** The items that got a marker, in the order of the balloon indexes. */
	private final Vector<ILocationListItem> m_markedItems = new Vector<ILocationListItem>();
	
	/**
	 * Suggestion strings backing m_adapter; changed only on the UI thread, in afterTextChanged and
	 * LoadAddresses.onPostExecute.
	 */
	private final ArrayList<String>				addresses				             = new ArrayList<String>();
	
	/**
	 * Generation number of the search text; every edit increments it, and each LoadAddresses
	 * compares its snapshot against it.
	 */
	private int 									  m_lettersCounter			       = 0;

	/**
	 * Stores the latest orientation values and redraws the map layer.
	 */
	private final SensorEventListener	m_sensorListener					= new SensorEventListener()
	{
		@Override
		public void onSensorChanged(final SensorEvent event)
		{
			m_values = event.values;
			// The guard covers a subclass whose initContentView override never creates the layer.
			if (m_googleMapsLayer != null)
			{
				m_googleMapsLayer.invalidate();
			}
		}

		@Override
		public void onAccuracyChanged(final Sensor sensor, final int accuracy)
		{
		}
	};

	@Override
	protected void onCreate(final Bundle _savedInstanceState)
	{
		Log.v(TAG, "[onCreate]");
		super.onCreate(_savedInstanceState);
		// TAG is fixed to this class's simple name, so every subclass reads and writes the same
		// stored position.
		m_sharedPreferences = getSharedPreferences(TAG, MODE_PRIVATE);
		m_editor = m_sharedPreferences.edit();
		m_sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		m_sensor = m_sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		final Intent callingIntent = getIntent();
		// Order matters: LoadItems reads m_mapView in onPreExecute, setUserPosition must seed the
		// bounding box before items widen it, and the interaction overlay is added after the
		// content view so it stacks on top.
		initMap(callingIntent);
		setUserPosition();
		m_tempImageView = new ImageView(this);
		initContentView();
		
		// start a task to load map items
		initLoadItems();
		
		addInteractionLayout();
	}

	protected void initLoadItems()
	{
		// Default loading path; a subclass can override to load items differently or not at all.
		new LoadItems().execute();
	}

	protected void initMap(final Intent _callingIntent)
	{
		final String key = _callingIntent.getStringExtra(INTENT_KEY_MAP_KEY);
		// The map view is created from the key passed in the intent.
		m_mapView = new MapView(this, key);
		m_mapView.setEnabled(true);
		m_mapView.setClickable(true);
		m_mapView.setBuiltInZoomControls(true);
	}

	protected void initContentView()
	{
		m_googleMapsLayer = new GoogleMapView(this);
		setContentView(m_googleMapsLayer);
	}

	protected boolean isRouteDisplayed()
	{
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registration here is paired with unregistration in onStop.
		m_sensorManager.registerListener(m_sensorListener, m_sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onStop()
	{
		m_sensorManager.unregisterListener(m_sensorListener);
		super.onStop();
	}
	
	public MapView getMapView()
	{
		return m_mapView;
	}

	protected void setUserPosition()
	{
		// -1 is the "not stored" marker; both coordinates must be present, otherwise the default
		// position is used.
		final int longi = m_sharedPreferences.getInt("longitude", -1);
		final int lat = m_sharedPreferences.getInt("latitude", -1);
		if (longi != -1 && lat != -1)
		{
			m_userPosition = new GeoPoint(lat, longi);
		}
		else
		{
			m_userPosition = getDefaultPosition();
		}

		// The user position is folded into the bounding box so the initial zoom covers it together
		// with the items.
		final int latitude = m_userPosition.getLatitudeE6();
		final int longitude = m_userPosition.getLongitudeE6();
		m_maxLatitude = Math.max(latitude, m_maxLatitude);
		m_minLatitude = Math.min(latitude, m_minLatitude);
		m_maxLongitude = Math.max(longitude, m_maxLongitude);
		m_minLongitude = Math.min(longitude, m_minLongitude);
	}

	protected GeoPoint getDefaultPosition()
	{
		return SG.cfg().getDefaultPosition();
	}

	protected void menuToggleGP(final boolean _servicerunning)
	{
		// The flag is the current service state: true stops the service, false starts it.
		if (_servicerunning)
		{
			SG.getInstance().getLocalizationHelper().stopLocalizationService();
		}
		else
		{
			SG.getInstance().getLocalizationHelper().initLocalizationFromToggle(this);
		}
	}
	
	protected Vector<ILocationListItem> getMapItemCache()
  {
	  return SG.getInstance().getMapItemsCache();
  }
	
	protected Bitmap downloadImage(final String _url)
  {
	  return SG.getInstance().downloadBitmap(_url);
  }

	
	protected void setCurrentLocation(final int _lat, 
			final int _longitude)
	{
		SG.getInstance().setCurrentLocation(_lat, _longitude);
	}
	
	protected void addInteractionLayout()
	{
	  // The inflated overlay fills the whole window above the map layer.
	  final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	  final View inflatedView = View.inflate(this, R.layout.map_overlay, null);
	  addContentView(inflatedView, layoutParams);
	  
	  m_listVIew = (ListView) findViewById(android.R.id.list);
	  m_searchLayout = (RelativeLayout) findViewById(R.id.map_search_layout);
	  // The search panel stays hidden until the search menu item is chosen.
	  m_searchLayout.setVisibility(View.GONE);
	  m_searchBox = (EditText) findViewById(R.id.map_overlay_searchBox);
	  // The adapter wraps the addresses list itself, so changes show once notifyDataSetChanged is
	  // called.
	  m_adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, addresses);
	  m_listVIew.setAdapter(m_adapter);
	  m_listVIew.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> _arg0, View _view, int _position, long _id)
        {
          String result = (String) m_adapter.getItem(_position);
          // Setting the text fires afterTextChanged, which starts another lookup for the chosen
          // string.
          m_searchBox.setText(result);
          m_searchBox.setSelection(result.length());
          m_searchBox.clearFocus();
          final InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
          mgr.hideSoftInputFromWindow(m_searchBox.getWindowToken(), 0);
          m_searchLayout.setVisibility(View.GONE);
          // Valid because onPostExecute replaces m_foundAddresses and the addresses list together
          // from parallel lists.
          final Address ad = m_foundAddresses.get(_position);
          // Degrees become microdegrees, e.g. 48.2082 * 1E6 = 48208200.
          final int lat = (int) (ad.getLatitude() * 1E6);
          final int lon = (int) (ad.getLongitude() * 1E6);
         
  				final MapController mc = m_mapView.getController(); 
  				mc.setZoom(DEFAULT_ZOOM);
					mc.animateTo(new GeoPoint(lat, lon));
        }
    });
	  
	  m_searchBox.addTextChangedListener(new TextWatcher()
      {
        public void afterTextChanged(Editable s)
        {
          final String address = m_searchBox.getText().toString();
          
          if(!address.equalsIgnoreCase(""))
          {
            // The counter is bumped before execute, whose onPreExecute runs right away on this
            // thread and captures the new value.
            m_lettersCounter++;
            new LoadAddresses().execute(address);
          }
          else
          {
            // Empty text clears the suggestions and bumps the counter so pending lookups are ignored.
            addresses.clear();
            m_lettersCounter++;
            m_adapter.notifyDataSetChanged();
          }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }
    });
	}
	
	 @Override
  public boolean onCreateOptionsMenu(final Menu _menu)
  {
	 
		_menu.add(Menu.NONE, MENU_NAVIGATE_TO_USER_LOCATION, Menu.NONE,
			getResources().getString(R.string.menu_map_navigate_to_user)).setIcon(android.R.drawable.ic_menu_mylocation);
		String gpsString;
		// The title reflects the service state when the menu is first built; onPrepareOptionsMenu
		// refreshes it each time the menu opens.
		if (LocalizationService.SERVICE_RUNNING)
		{
			gpsString = getResources().getString(R.string.menu_map_gps_off);
		}
		else
		{
			gpsString = getResources().getString(R.string.menu_map_gps_on);
		}
		_menu.add(Menu.NONE, MENU_TOGGLE_GPS, Menu.NONE, gpsString).setIcon(android.R.drawable.ic_menu_compass);

		final MenuItem menuItem = _menu.add(Menu.NONE, MENU_TAP_SELECTION, Menu.NONE,
				getResources().getString(R.string.menu_map_tap_selection));
		menuItem.setIcon(R.drawable.ic_menu_goto);

		String satelliteString;
		if (m_satelliteModeOn)
		{
			satelliteString = getResources().getString(R.string.menu_map_satelliteModeOFF);
		}
		else
		{
			satelliteString = getResources().getString(R.string.menu_map_satelliteModeON);
		}
		_menu.add(Menu.NONE, MENU_SATELLITE_MODE_ONOFF, Menu.NONE, satelliteString).setIcon(android.R.drawable.ic_menu_mapmode);
		
		_menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, getResources().getString(R.string.menu_map_search)).setIcon(android.R.drawable.ic_menu_search);
		
		return super.onCreateOptionsMenu(_menu);
  }

	@Override
	public boolean onPrepareOptionsMenu(final Menu _menu)
	{
		String gpsString;
		if (LocalizationService.SERVICE_RUNNING)
		{
			gpsString = getResources().getString(R.string.menu_map_gps_off);
		}
		else
		{
			gpsString = getResources().getString(R.string.menu_map_gps_on);
		}
		// findItem depends on the items added in onCreateOptionsMenu.
		_menu.findItem(MENU_TOGGLE_GPS).setTitle(gpsString);

		String satelliteString;
		if (m_satelliteModeOn)
		{
			satelliteString = getResources().getString(R.string.menu_map_satelliteModeOFF);
		}
		else
		{
			satelliteString = getResources().getString(R.string.menu_map_satelliteModeON);
		}
		_menu.findItem(MENU_SATELLITE_MODE_ONOFF).setTitle(satelliteString);
		return super.onPrepareOptionsMenu(_menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem _item)
	{
		switch (_item.getItemId())
		{
			case MENU_SATELLITE_MODE_ONOFF:
				m_mapView.setSatellite(!m_satelliteModeOn);
				// Flips the flag after the map is switched, so the menu titles show the opposite
				// action next time.
				m_satelliteModeOn = m_satelliteModeOn ? false : true;
				break;
			case MENU_NAVIGATE_TO_USER_LOCATION:
				m_mapView.getController().animateTo(m_userPosition);
				m_mapView.getController().setZoom(DEFAULT_ZOOM);
				break;
			case MENU_TOGGLE_GPS:
				menuToggleGP(LocalizationService.SERVICE_RUNNING);
				break;
			case MENU_TAP_SELECTION:
				// Tap selection stays on until saveNewPosition turns it off.
				m_positionModeEnabled = true;
				m_mapView.invalidate();
				break;
			// This case falls through into default, which only breaks.
			case MENU_SEARCH:
				m_searchLayout.setVisibility(View.VISIBLE);
				final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				m_searchBox.requestFocus();
			default:
				break;
		}
		// Returns false for every item, including the ones handled above.
		return false;
	}

	/**
	 * Adds an overlay item for every location list item with a position to the passed overlay.
	 */
	private BalloonItemizedOverlay<OverlayItem> setItemizedOverlays(BalloonItemizedOverlay<OverlayItem> _itemizedOverlays)
	{
		Log.v(TAG, "[setItemizedOverlays]");
		// Runs on the LoadItems worker thread, so icon downloads block only that thread while the
		// bounding box and m_markedItems are written from it.
		for (int i = 0; i < m_locationListItems.size(); i++)
		{
			final ILocationListItem item = m_locationListItems.get(i);
			final Double tmpLat = item.getLatitude();
			final Double tmpLon = item.getLongitude();
			// The coordinates go through float before scaling, so they keep only about seven
			// significant digits.
			final GeoPoint geoPoint = new GeoPoint((int) (tmpLat.floatValue() * 1E6), (int) (tmpLon.floatValue() * 1E6));
			final int latitude = geoPoint.getLatitudeE6();
			final int longitude = geoPoint.getLongitudeE6();
			// Items at zero latitude or zero longitude get no marker and no entry in
			// m_markedItems.
			if (latitude == 0 || longitude == 0)
			{
				continue;
			}
			final OverlayItem overlayItem = new OverlayItem(geoPoint, item.getMapBalloonTitle(), item.getMapBalloonSubTitle());
			m_maxLatitude = Math.max(latitude, m_maxLatitude);
			m_minLatitude = Math.min(latitude, m_minLatitude);
			m_maxLongitude = Math.max(longitude, m_maxLongitude);
			m_minLongitude = Math.min(longitude, m_minLongitude);
			
			Bitmap itemIcon = null;
			if (item.getIconURL() != null)
			{
				final String url = item.getIconURL();
				itemIcon = downloadImage(url);
			}

			Drawable userDrawable;
			if (itemIcon != null)
			{
				Log.v(TAG, "bitmap width: " + itemIcon.getWidth() + ", height: " + itemIcon.getHeight());
				// Any downloaded icon is forced to 80x80 pixels and given a fixed density before
				// being wrapped.
				itemIcon = Bitmap.createScaledBitmap(itemIcon, MAPICON_SIZE, MAPICON_SIZE, true);
				itemIcon.setDensity(230);
				userDrawable = new BitmapDrawable(itemIcon);
			}
			else
			{
				Log.v(TAG, "default bitmap is used");
				// Types 10 and any unknown type use the current-position indicator; type 4000 uses
				// the app icon.
				if (item.getType() == 10)
				{
					userDrawable = this.getResources().getDrawable(R.drawable.ic_maps_indicator_current_position);
				}
				else
				{
					if (item.getType() == 4000)
					{
						userDrawable = this.getResources().getDrawable(R.drawable.icon);
					}
					else
					{
						userDrawable = this.getResources().getDrawable(R.drawable.ic_maps_indicator_current_position);
					}
				}
			}
			// Bound center-bottom places the marker's bottom middle on the geo point.
			overlayItem.setMarker(_itemizedOverlays.getBoundCenterBottomDrawable(userDrawable));
			// Added in the same order as addOverlay, so balloon index i matches m_markedItems
			// index i.
			m_markedItems.add(item);
			_itemizedOverlays.addOverlay(overlayItem);
		}
		return _itemizedOverlays;
	}

	private BalloonItemizedOverlay<OverlayItem> initItemizedOverlay()
	{
		// Default marker for the overlay; setItemizedOverlays replaces it per item.
		final Drawable drawable = this.getResources().getDrawable(R.drawable.ic_maps_indicator_current_position);
		final BalloonItemizedOverlay<OverlayItem> m_itemizedOverlay = new BalloonItemizedOverlay<OverlayItem>(drawable, m_mapView)
		{
			@Override
			protected boolean handleBalloonTap(final int _index, final OverlayItem _item)
			{
				// The balloon index counts only the items that got a marker.
				final ILocationListItem clikedItem = m_markedItems.get(_index);
				onClickItem(clikedItem);
				return true;
			}

			@Override
			protected boolean handleRouteTap()
			{
				return false;
			}
		};
		return m_itemizedOverlay;
	}

	protected void onClickItem(final ILocationListItem _item)
	{
		Intent intent = null;
		// Type 10 opens a user detail and type 100 an event detail; any other type starts nothing.
		switch (_item.getType())
		{
			case 10:
				intent = IntentConfig.get().getIntentUserDetail(this,
						Integer.valueOf(_item.getID()), _item.getSourceID(),_item.getProvider());
				break;
			case 100:
				intent = IntentConfig.get().getIntentEventDetail(this,
						_item.getID(),_item.getProvider());
				break;
			default:
				break;
		}
		if (intent != null)
		{
			startActivity(intent);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onConfigurationChanged(final Configuration _newConfig)
	{
		super.onConfigurationChanged(_newConfig);
	}

	public void saveNewPosition(final int _lat, final int _longitude)
	{
		// Persisted so the next setUserPosition restores it; commit writes synchronously.
		m_editor.putInt("latitude", _lat);
		m_editor.putInt("longitude", _longitude);
		m_editor.commit();
		m_userPosition = new GeoPoint(_lat, _longitude);
		// The new position is also passed on through the overridable setCurrentLocation hook.
		setCurrentLocation(_lat, _longitude);
		m_positionModeEnabled = false;
		U.showShortToast(this, R.string.map_positionSelected);
	}

	public GeoPoint getUserGeoPoint()
	{
		return m_userPosition;
	}

	public float[] getCompassValues()
	{
		return m_values;
	}

	public boolean isPositionModeEnabled()
	{
		return m_positionModeEnabled;
	}

	/**
	 * Downloads a bitmap from the passed URL.
	 */
	public static final Bitmap downloadMapImage(final String _url)
	{
		// Stays null on a non-200 status, a missing entity, a decode error or any caught
		// exception.
		Bitmap bitmap = null;
		final HttpClient client = new DefaultHttpClient();
		final HttpGet getRequest = new HttpGet(_url);
		try
		{
			final HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK)
			{
				Log.w(TAG, "Error " + statusCode + " while retrieving bitmap from " + _url);
				return bitmap;
			}
			Log.v(TAG, "downloadBitmap " + _url);
			final HttpEntity entity = response.getEntity();
			if (entity != null)
			{
				InputStream inputStream = null;
				try
				{
					inputStream = entity.getContent();
					try
					{
						// A collection is requested before decoding to free memory for the bitmap.
						System.gc();
						final DataInputStream dataInputStream = new DataInputStream(inputStream);
						bitmap = BitmapFactory.decodeStream(dataInputStream);
					}
					catch (final OutOfMemoryError _oome)
					{
						Log.w(TAG, "Catched too large bitmap at " + _url, _oome);
						System.gc();
					}
					catch (final Error e)
					{
						System.gc();
					}
				}
				finally
				{
					if (inputStream != null)
					{
						inputStream.close();
					}
					// Consuming the entity releases its remaining content even when decoding
					// failed.
					entity.consumeContent();
				}
			}
		}
		catch (final IOException _ex)
		{
			// Aborting the request releases the connection after a failure.
			getRequest.abort();
			Log.w(TAG, "I/O error while retrieving bitmap from " + _url, _ex);
		}
		catch (final IllegalStateException e)
		{
			getRequest.abort();
			Log.w(TAG, "Incorrect URL: " + _url);
		}
		catch (final Exception _ex)
		{
			getRequest.abort();
			Log.w(TAG, "Error while retrieving bitmap from " + _url, _ex);
		}
		finally
		{
			// Each call creates its own client, so its connection manager is shut down on every
			// path.
			client.getConnectionManager().shutdown();
		}
		return bitmap;
	}
	
	/**
	 * {@link AsyncTask} that loads the map items and adds them to the map.
	 */
	private class LoadItems extends AsyncTask<Void, Void, Boolean>
	{
		private static final String TAG = "LoadItems";
		 
		private BalloonItemizedOverlay<OverlayItem> m_itemizedOverlay;
		
		@Override
		protected void onPreExecute()
		{
			// Shown on the UI thread before the background work; dismissed in onPostExecute.
			m_progress = new ProgressDialog(BaseMapActivity.this);
			m_progress.getWindow().setGravity(Gravity.CENTER);
			m_progress.setIndeterminate(true);
			m_progress.setCancelable(true);
			m_progress.setMessage("Loading ...");
			
			m_progress.show();

			// Captured on the UI thread; the overlay is added to this list only in onPostExecute.
			m_mapOverlays = m_mapView.getOverlays();
			m_itemizedOverlay = initItemizedOverlay();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			Boolean loaded = false;
			
			// A null cache makes the task report false, and onPostExecute then zooms to the user
			// position.
			m_locationListItems = getMapItemCache();
			
			if(m_locationListItems != null)
			{
				// add the loaded items to the overlays
				m_itemizedOverlay = setItemizedOverlays(m_itemizedOverlay);
				
				loaded = true;
			}
			
			return loaded;
		}

		@Override
		protected void onPostExecute(Boolean _loaded)
		{	
			if (m_progress != null)
			{
				m_progress.dismiss();
			}
			
			if (!_loaded)
			{
				Log.e(TAG, "Nothing loaded.");
				
				// zoom to current user position
				final MapController mc = m_mapView.getController(); 
				mc.setZoom(DEFAULT_ZOOM);
				mc.animateTo(m_userPosition);
				
			}
			else
			{
				// zoom all items into view
				if (m_itemizedOverlay.size() != 0)
				{
					m_mapOverlays.add(m_itemizedOverlay);
				}
				
				// add a small buffer around the maximum extent on all 4 sides 
				final int latPad = (int)((m_maxLatitude-m_minLatitude)*0.1);
				final int lonPad = (int)((m_maxLongitude-m_minLongitude)*0.1);
				m_maxLatitude = m_maxLatitude + latPad; 
				m_minLatitude = m_minLatitude - latPad;
				m_maxLongitude = m_maxLongitude + lonPad;
				m_minLongitude = m_minLongitude - lonPad;
							
				final MapController mc = m_mapView.getController(); 
				mc.zoomToSpan(
						Math.abs(m_maxLatitude - m_minLatitude),
						Math.abs(m_maxLongitude - m_minLongitude));
				// The centre is the integer midpoint of the padded box.
				mc.animateTo(new GeoPoint((m_maxLatitude + m_minLatitude) / 2, (m_maxLongitude + m_minLongitude) / 2));
			}
		}
	}
	
	private class LoadAddresses extends AsyncTask<String, Void, Boolean>
	{
		private final String TAG = LoadAddresses.class.getSimpleName();
		
		private Geocoder m_geocoder;

		/**
		 * Snapshot of m_lettersCounter taken when the task starts.
		 */
		private int m_counter = 0;
		
		private ArrayList<String> tempList;

		private List<Address> m_found;

		@Override
		protected void onPreExecute()
		{
			m_counter = m_lettersCounter;
			// The geocoder locale is fixed to German/Austria, which sets the language of the
			// returned addresses.
			final Locale locale = new Locale("de","at");
		  m_geocoder = new Geocoder(BaseMapActivity.this, locale);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
	    final String address = params[0];
	    try
      {
          // At most five matches are requested.
          final List<Address> found = m_geocoder.getFromLocationName(address, 5);
          // m_found and tempList grow in step and skip the same null entries, so their indexes
          // agree.
          m_found = new ArrayList<Address>();
         
          tempList = new ArrayList<String>() ;
          
          for (Address returnedAddress : found)
          {
              if(returnedAddress != null)
              {
                  final StringBuilder strReturnedAddress = new StringBuilder();
      
                  for(int i=0; i<=returnedAddress.getMaxAddressLineIndex(); i++)
                  {
											if (i > 0)
											{
												strReturnedAddress.append(", ");
											}
                      strReturnedAddress.append(returnedAddress.getAddressLine(i));
                  }
                  tempList.add(strReturnedAddress.toString());
                  m_found.add(returnedAddress);
              }
          }
 
      }
      catch (final IOException _ex)
      {
        // If the lookup throws, tempList stays null and onPostExecute ignores the result even
        // though true is returned.
        _ex.printStackTrace();
      }
	    
			return true;

		}
		
		  @Override
	    protected void onPostExecute(Boolean _loaded)
	    {
	    	// only show the result of the latest search input
	    	if(m_counter == m_lettersCounter && _loaded && tempList != null)
	    	{
	    		// Replaced together with the addresses list so the click handler's index matches
	    		// the shown suggestion.
	    		m_foundAddresses = m_found;
	    		
	    		addresses.clear();
	    		
	    		for (String address : tempList)
          {
            if(address != null)
            {
            	addresses.add(address);
            }
          }
	    		
          m_adapter.notifyDataSetChanged();

	    	}
	    }
	}

}
