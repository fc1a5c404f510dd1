package at.innsbruck.fd.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageView;

import at.innsbruck.fd.GCMIntentService;
import at.innsbruck.fd.R;

import com.google.android.gcm.GCMRegistrar;
import com.zalledor.core.config.IProductsConfig;
import com.zalledor.core.connector.IPushHotelConnector;
import com.zalledor.core.connector.PushHotelConnectorImpl;
import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.connector.response.InteractionResponse;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.detailitems.UpdateDetailItemExtended;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.FormatterUtils;
import com.zalledor.core.utils.GCMUtils;
import com.zalledor.core.utils.HTTPUtils;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.connector.TourismApp;
import com.zalledor.db.SQLManager;
import com.zalledor.imageloader.BitmapContentHandler;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;

/**
 * FEDO App
 */
public final class FDApp extends TourismApp {

	private static final String TAG = FDApp.class.getSimpleName();

	/**
	 * static instance
	 */
	private static FDApp m_instance = null;

	/**
	 * product config
	 */
	private static IProductsConfig m_config = null;

	/**
	 * image cache
	 */
	private static ImageLoader m_imgCacheNew = null;

	/**
	 * used for uaid binding
	 */
	private static String m_deviceUDID = null;
	private FDGateway m_gateway = null;
	private IPushHotelConnector m_pushGateway = null;

	/**
	 * internal status
	 */
	private static final int ST_STARTED = 10;
	private static final int ST_DISPATCHER_DONE = 20;
	private static final int ST_DISPATCHER_FAIL = 15;
	/**
	 * Starts at 0. The constructor sets ST_STARTED (10). Dispatcher queries set ST_DISPATCHER_DONE
	 * (20) or ST_DISPATCHER_FAIL (15).
	 */
	private static int APP_STATUS = 0;

	/**
	 * don't load language from shared preferences as we get it from the product config
	 */
    private int m_languageFromConfig = 2;


	/**
	 * last location
	 */
	private Location m_lastLocation = null;
	
	private List<ListItem> m_townList = null;

	/* initialization */

	private FDApp() {
		// The constructor is private, so getInstance() is the only way to create an instance.
		super();
		/* initializations */

		m_gateway = new FDGateway();
		m_pushGateway = new InnsbruckPushConnectorImpl();

		APP_STATUS = ST_STARTED;
	}

	/**
	 * singleton initialization
	 * 
	 * @return the singleton instance
	 */
	public static synchronized FDApp getInstance() {
		// Synchronized, so concurrent first calls still create only one instance.
		if (m_instance == null) m_instance = new FDApp();

		return m_instance;
	}

	/**
	 * DL stuff
	 */

	private static AsyncTask<Integer, Void, Boolean> downloadTask = null;

	/**
	 * retrieve task
	 * @return downloadTask
	 */
	public static AsyncTask<Integer, Void, Boolean> getDownloadTask() {
		return downloadTask;
	}

	/**
	 * set task
	 * @param _downloadTask the download task
	 */
	public static void setDownloadTask(final AsyncTask<Integer, Void, Boolean> _downloadTask) {
		// This is only a static holder. Nothing in this class starts or cancels the task.
		downloadTask = _downloadTask;
	}

	/* statics and initialization */

	/**
	 * static initializer, bindUAID() requires that the application context is set
	 * 
	 * @param _cfg
	 *            the config object
	 * @param _ctx
	 *            application context
	 */
	public final static void init(final IProductsConfig _cfg, final Context _ctx) {
		// Null arguments are only logged, not rejected.
		if (_cfg == null) Log.w(TAG, "Invalid config.");
		if (_ctx == null) Log.w(TAG, "Invalid context.");

		m_config = _cfg;

		ImageLoader.PACKAGE_DIRECTORY_NAME = _ctx.getPackageName();

		// image cache
		m_imgCacheNew = new ImageLoader(new BitmapContentHandler(), null);

		// java "singleton" for SqlManager
		SQLManager.init(_ctx);

		TelephonyManager tm = (TelephonyManager) _ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// If no device id is returned, m_deviceUDID stays null and is passed as it is to the UAID
		// request and bind calls. Only the U.md5 result of the id is kept.
		String udid = tm.getDeviceId();
		if (udid != null) {
			m_deviceUDID = U.md5(udid);
		}
	}

	/**
	 * @return the config object
	 */
	@Override
	protected final IProductsConfig config() {
		// This logs but still returns null before init() runs, so cfg() callers get null then.
		if (m_config == null) Log.e(TAG, "Config not initialized!!!");
		return m_config;
	}

	/**
	 * use this function to get a quick pointer to config object
	 * 
	 * @return the config object
	 */
	public static final IProductsConfig cfg() {
		return getInstance().config();
	}

	/* public Interface */

	/**
	 * 
	 * @return null or SERVER_URL from config
	 */
	public final String queryDispatcherURL() {
		String url = null;
		// Only a status above 20 takes this branch. No constant here is above 20, so each call
		// queries the gateway.
		if (APP_STATUS > ST_DISPATCHER_DONE) {
			url = ConnectionUtility.getSERVERURL();
			if (url == null) APP_STATUS = ST_DISPATCHER_FAIL;

		}
		else {
			// get dispatcher

			url = m_gateway.queryDispatcher();
			if (url == null) {

				APP_STATUS = ST_DISPATCHER_FAIL;
			}
			else {
				APP_STATUS = ST_DISPATCHER_DONE;
				doAfterSuccessfulDispatcherQuery();
			}
		}
		return url;
	}

	/**
	 * @param _uaid
	 *            the UAID
	 * @param _token
	 *            the UAID - Token
	 * @param _ctx
	 *            application context
	 * @return true UAID is set
	 */
	public final boolean bindUAID(final long _uaid, final String _token, final Context _ctx) {
		// Push registration is triggered only after a successful bind.
		boolean bindUAID = m_gateway.bindUAID(_uaid, _token, m_deviceUDID);
		if (bindUAID) doAfterUAIDBindSuccess(_ctx);
		return bindUAID;
	}

	public UaidToken requestUAID(Context _ctx){
		return m_gateway.requestUAID(m_deviceUDID);
	}

	public boolean rebindUAID(UaidToken _uaidToken){
		return m_gateway.bindUAID(_uaidToken.getUaid(), _uaidToken.getUaidToken(), m_deviceUDID);
	}

	/**
	 * do after successful UAID binding, trigger register for push (google)
	 * 
	 * @param _ctx
	 */
	private final void doAfterUAIDBindSuccess(final Context _ctx) {
		Log.i(TAG, "[doAfterSuccessfulDispatcherQuery]");

		// check manifest
		GCMRegistrar.checkDevice(_ctx);
		GCMRegistrar.checkManifest(_ctx);

		String regId = GCMRegistrar.getRegistrationId(_ctx);
		// An empty id means the device is not registered yet. The callback is installed before
		// register() so that the token delivered later reaches registerForPush().
		if (regId.equals("")) {
			// Automatically registers application on startup.
			GCMIntentService.setRegistrationCallback(new GCMIntentService.IGCMRegistrationCallback() {

				@Override
				public void registered(final String _token) {
					Log.i(TAG, "[registered] " + _token);

					// register on remote
					registerForPush(_token);
				}
			});

			GCMRegistrar.register(_ctx, GCMUtils
					.getMetadataGMCSenderID(_ctx));
		}
		else {
			Log.v(TAG, "Already registered " + regId);

			// register on remote
			registerForPush(regId);
		}
	}

	/**
	 * set the device language
	 * 
	 * @param _languageFromLanguageConfig
	 *            the device language
	 */
	public final void updateLanguage(final int _languageFromLanguageConfig) {
		m_languageFromConfig = _languageFromLanguageConfig;

		m_gateway.updateLanguage(_languageFromLanguageConfig);
	}
	
	private final void doAfterSuccessfulDispatcherQuery() {
		Log.i(TAG, "[doAfterSuccessfulDispatcherQuery]");
	}

	/**
	 * @param _registrationToken
	 * @return true if a registration was started
	 */
	public boolean registerForPush(final String _registrationToken) {
		boolean bval = false;
		// A null or empty token returns false and starts nothing. true means the thread was
		// started, not that registration succeeded.
		if (_registrationToken != null && _registrationToken.length() != 0) {
			new Thread() {

				@Override
				public void run() {
					// This runs on a worker thread and discards its result.
					// FDGateway.getUaidToken() is read at that point, so a UAID must already be
					// bound.
					boolean registerForPush = m_pushGateway.registerForPush(
							FDGateway.getUaidToken().getUaid(),
							FDGateway.getUaidToken().getUaidToken(), 3, _registrationToken,
							m_deviceUDID, cfg().getClientPartnerID());
				}
			}.start();
			
			bval = true;
		}
		
		return bval;
	}

	public boolean unRegisterFromPush() {
		// Unlike registerForPush(), this runs on the calling thread.
		boolean result = m_pushGateway.unRegisterFromPush(cfg()
				.getClientPartnerID());

		return result;
	}

	/**
	 * @param _loc
	 *            the location to set
	 */
	public final void setLastLocation(final Location _loc) {
		m_lastLocation = _loc;
	}

	/**
	 * @return the lastLocation
	 */
	public final Location getLastLocation() {
		return m_lastLocation;
	}

	/* content */

	public List<ListItem> getSummerList() {
		return m_gateway.getSummerList();
	}

	public List<ListItem> getWinterList() {
		return m_gateway.getWinterList();
	}

	public List<ListItem> getVillages() {
		return m_gateway.getVillages();
	}
	
	/**
	 * theme children
	 * @param _id
	 * @param _providerId
	 * @param _type
	 * @return
	 */
	public List<ListItem> getThemeChilds(String _id, int _providerId, int _type) {
		return m_gateway.getThemeChildList(_id, _providerId, _type);
	}

	public List<ListItem> getThemeSublist(String _id, int _providerId) {
		return m_gateway.getThemeSubList(_id, _providerId);
	}

	/**
	 * villages
	 * @param _id
	 * @param _pid
	 * @param _type
	 * @return
	 */
	public List<ListItem> getVillagesSublist(String _id, int _pid, int _type) {
		return m_gateway.getVillagesSubList(_id, _pid, _type);
	}
	
	public List<ListItem> getTownList() {
		// Fetched once and then reused. A null result is fetched again on the next call.
		if(m_townList==null){
			m_townList = m_gateway.getTownForSearchList();
		}
		return m_townList;
	}
	
	
	/**
	 * database search
	 * @param _txt
	 * @return
	 */
	public List<ListItem> getSearchContent(String _txt) {
		return SQLManager.search(_txt);
	}


	public final List<ListItem> getHotelList() {
		return m_gateway.getHotelList();
	}

	public final List<ListItem> getHotelList(String _id, int _providerId) {
		return m_gateway.getHotelList(_id, _providerId);
	}

	public final List<ListItem> getFoodDrinksList() {
		return m_gateway.getFoodDrinksList();
	}

	public final List<ListItem> getFoodDrinksList(String _id, int _providerId) {
		return m_gateway.getFoodDrinksList(_id, _providerId);
	}

	public List<ListItem> getEventList() {
		return m_gateway.getEventList();
	}

	public final List<ListItem> getEventList(String _id, int _providerId) {
		return m_gateway.getEventList(_id, _providerId);
	}

	public final List<ListItem> getTransportList() {
		return m_gateway.getTransportList();
	}

	public void addFavorite(int type, String id, int pid){
		m_gateway.addFavorite(type, id, pid);
	}

	@Override
	public InteractionResponse redeemCoupon(final String _id, final int _providerId) {
		return m_gateway.redeemCoupon(_id, _providerId);
	}

	@Override
	public void couponListChanged() {
		// cached lists may still show the coupon unused
		SQLManager.getInstance().resetCache();
	}


	/**
	 * 
	 * @param _id
	 * @param _providerId
	 * @param _type
	 * @return
	 */
	public final List<ListItem> getListByID(final String _id, final int _providerId, final int _type) {
		return m_gateway.getListByID(_id, _providerId, _type);
	}

	/* details */

	/**
	 * @return the Info item or null
	 */
	public final DetailResponse getVenuInfoFromServer() {
		return m_gateway.getVenueInfoFromServer();
	}

	/**
	 * @return the Info and Coordinates detail or null
	 */
	public final DetailResponse getVenuInfoFromDB() {
		return m_gateway.getVenueInfoFromDB();
	}
	
	public VenueInfoDetailItemExtended getVenueInfoDetailItemFromSharedPreferences() {
        return getVenueInfoDetailItem();
    }
	
	/**
	   * 
	   * fetch info to load in splash from various locations
	   * 
	   * @return the detailItem
	   */
	public VenueInfoDetailItemExtended getVenueInfoDetailItem() {
	    VenueInfoDetailItemExtended venueInfoDetailItem = null;
	    try {
	      // The lookup order is database, then server, then the gateway's own item. Only the
	      // database step is inside the try.
	      venueInfoDetailItem = (VenueInfoDetailItemExtended) m_gateway.getVenueInfoFromDB()
	          .getPayload();
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	
	    if (venueInfoDetailItem == null) {
	      // load from service
	      DetailResponse serverResponse = m_gateway.getVenueInfoFromServer();
	      if (serverResponse != null) {
	        venueInfoDetailItem = (VenueInfoDetailItemExtended) serverResponse.getPayload();
	      }
	    }
	
	    if (venueInfoDetailItem == null) {
	      // load from raw
	      venueInfoDetailItem = m_gateway.getVenueInfoDetailItem();
	    }
	    return venueInfoDetailItem;
	  }

	/**
	 * Cached after the first non-null fetch and never refreshed here, so the timestamps stay those
	 * of that fetch.
	 */
	UpdateDetailItemExtended updateInfo = null;

	public UpdateDetailItemExtended getUpdateTimes() {
		if (updateInfo==null){
			updateInfo	= m_gateway.getUpdateInfoDetailItem();
		}
	
		return updateInfo;
	}

	/**
	 * 
	 * check whether an update is available for a list
	 * 
	 * @param _listID
	 *            the list assoc
	 * @param _settings
	 *            last timestamp
	 * @param _checkOfflineMode
	 * @return true if an update is available
	 */
	public boolean checkUpdateAvailable(final int _listID, final SharedPreferences _settings,
			final boolean _checkOfflineMode) {
		UpdateDetailItemExtended updateInfo = getInstance().getUpdateTimes();

		if (updateInfo == null) return false;

		long _updatetime = 0;

		// Each list id maps to its update timestamp. Unknown ids are logged and passed on with 0.
		switch (_listID) {
		case 15:
			_updatetime = updateInfo.getWinter();
			break;
		case 14:
			_updatetime = updateInfo.getSummer();
			break;
		case 12:
			_updatetime = updateInfo.getVillages();
			break;
		case 2:
			_updatetime = updateInfo.getRestaurantTimestamp();
			break;
		case 1:
			_updatetime = updateInfo.getHotelTimestamp();
			break;
		case 3:
			_updatetime = updateInfo.getEventTimestamp();
			break;
		case 5:
			_updatetime = updateInfo.getTransportTimestamp();
			break;
		default:
			Log.w(TAG, "[checkUpdateAvailable] no update timestamp for list id " + _listID);
		}

		return m_gateway.checkUpdateAvailable(_listID, _updatetime, _settings, _checkOfflineMode);
	}

	/**
	 * retrieve hotel or restaurant or theme or other details
	 * 
	 * @param _id
	 *            selected detail item reference id
	 * @param _type
	 *            from ListItem.* see #ListItem
	 * @param _providerId
	 *            provider Id or ListItem.TYPE_TOWN
	 * @return item matching or null
	 */
	public DetailItem getTourismDetailItem(final String _id, final int _type,
			final int _providerId) {
		return m_gateway.getTourismDetailItem(_id, _type, _providerId);
	}

	/* image cache */

	/**
	 * download an image
	 * 
	 * @param _url
	 *            image url
	 * @param _imageView
	 *            view to set
	 */
	public void downloadImage(final String _url, final ImageView _imageView) {
		downloadImage(_url, _imageView,R.drawable.ic_loading, null);
	}

	/**
	 * download an image
	 * 
	 * @param _url
	 *            image url
	 * @param _imageView
	 *            view to set
	 * @param _defaultPic
	 *            placeholder
	 */
	public void downloadImage(final String _url, final ImageView _imageView,
			final int _defaultPic) {
		downloadImage(_url, _imageView, _defaultPic, null);
	}

	/**
	 * download an image
	 * @param _url
	 *            image url
	 * @param _imageView
	 *            view to set
	 * @param _defaultPic
	 *            placeholder
	 * @param _scaleType
	 * 
	 */
	public void downloadImage(final String _url, final ImageView _imageView,
			final int _defaultPic, final ImageView.ScaleType _scaleType) {

		// Returns without binding if init() has not created the cache.
		if (m_imgCacheNew == null) {
			Log.w(TAG, "image cache not initialized");
			return;
		}

		// Always bound at 300. Use the _maxbounds overload for other sizes.
		m_imgCacheNew.bind(_imageView, _url, 300, new ImageLoader.Callback() {
			// The loader has already set the bitmap, so nothing is left to do here.
			public void onImageLoaded(final ImageView view, final String url) {

				// do nothing -> image is already set
			}

			public void onImageError(final ImageView view, final String url, final Throwable error) {
				Log.e(TAG, "[onImageError] " + url + " " + error);
				view.setImageResource(_defaultPic);
			}
		});
	}

	/**
	 * 
	 * @param _url
	 *            image url
	 * @param _imageView
	 *            view to set
	 * @param _defaultPic
	 *            placeholder
	 * @param _scaleType
	 *            imgview argument
	 * @param _maxbounds
	 *            bounding
	 */
	public void downloadImage(final String _url, final ImageView _imageView,
			final int _defaultPic, final ImageView.ScaleType _scaleType, final int _maxbounds) {
		m_imgCacheNew.bind(_imageView, _url, _maxbounds, new ImageLoader.Callback() {

			public void onImageLoaded(final ImageView view, final String url) {
			}

			public void onImageError(final ImageView view, final String url, final Throwable error) {
				Log.e(TAG, "[onImageError] " + url + " " + error);
				view.setImageResource(_defaultPic);
			}
		});
	}

	/**
	 * prefetch image
	 * 
	 * @param _url
	 *            the image url
	 */
	public void prefetchImage(final String _url) {
		try {
			m_imgCacheNew.prefetch(_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return image cache size, human readable
	 */
	public final String getImageCacheSizeMB() {
		return FormatterUtils.humanReadableByteCount(m_imgCacheNew.getCacheSize(), true);
	}

	/**
	 * @return the image loader
	 */
	public static final ImageLoader getImageLoader() {
		return m_imgCacheNew;
	}

	/**
	 * clean up image cache
	 * 
	 * @return the count deleted images
	 */
	public final int cleanImageCache() {
		return m_imgCacheNew.cleanCache();
	}

	/**
	 * clear all data from db by list id
	 * 
	 * @param _typeID
	 */
	public void clearOfflineCache(final int _typeID) {
		// Uses the same list ids as checkUpdateAvailable(). Each one maps to a request code whose
		// request string is handed to wipeList(). Unknown ids return without wiping anything.
		StringBuffer req = new StringBuffer();

		switch (_typeID) {
		case 15:
			req.append(HTTPUtils.addRequest(1120));
			break;
		case 14:
			req.append(HTTPUtils.addRequest(1110));
			break;
		case 12:
			req.append(HTTPUtils.addRequest(1400));
			break;
		case 2:
			req.append(HTTPUtils.addRequest(300));
			break;
		case 1:
			req.append(HTTPUtils.addRequest(200));
			break;
		case 3:
			req.append(HTTPUtils.addRequest(400));
			break;
		case 5:
			req.append(HTTPUtils.addRequest(900));
			break;
		default:
			Log.w(TAG, "[clearOfflineCache] " + _typeID + " not found");
			return;
		}
		// Always uses language 2, independent of m_languageFromConfig.
		req.append(HTTPUtils.addParam("lang", 2));

		try {
			// Failures are printed and swallowed, so the caller is not told.
			SQLManager.getInstance().wipeList(req);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @return the language from the config
	 */
	public int getLanguageFromConfig() {
		return m_languageFromConfig;
	}

	/**
	 * A non-static inner class, so it can read the enclosing app's getLanguageFromConfig().
	 */
	class InnsbruckPushConnectorImpl extends PushHotelConnectorImpl {
		@Override
		public boolean registerForPush(final long _uaid, final String _token,
				final int _platformID, final String _registrationToken, final String _clientUDID,
				final int _clientpartnerid) {

			StringBuffer req = new StringBuffer();
			req.append(HTTPUtils.addRequest(500));
			req.append(HTTPUtils.addParam("uaid", _uaid));
			req.append(HTTPUtils.addParam("token", _token));
			// partnerclient and clientid are both given _clientpartnerid.
			req.append(HTTPUtils.addParam("partnerclient", _clientpartnerid)); // client and partner are the same
			req.append(HTTPUtils.addParam("clientid", _clientpartnerid));
			req.append(HTTPUtils.addParam("platformid", _platformID));
			req.append(HTTPUtils.addParam("registration_token", _registrationToken));
			req.append(HTTPUtils.addParam("lang", getLanguageFromConfig()));

			return sendPushRegistrationToServer(req.toString());
		}
	}

}
