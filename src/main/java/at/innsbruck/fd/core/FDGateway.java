package at.innsbruck.fd.core;

import android.content.SharedPreferences;
import android.util.Log;

import at.innsbruck.fd.config.FDConfig;

import com.zalledor.core.InteractionRequest;
import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.connector.response.InteractionResponse;
import com.zalledor.core.connector.response.ListResponse;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.detailitems.DetailItemFactoryExtended;
import com.zalledor.core.detailitems.UpdateDetailItemExtended;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;
import com.zalledor.db.SQLManager;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Vector;

public class FDGateway implements ConnectionUtility.IResetApplication {
	/** TAG for logging methods */
	private static final String TAG = FDGateway.class.getSimpleName();
	/** Max number for retries if a detail request fails */
	private static final int DETAIL_RETRY_MAX = 3;

	/** Cache for UAID Token. */
	private static UaidToken s_uaidToken = null;

	/**
	 * Add parameters.
	 * 
	 * @return parameter string
	 */
	protected static StringBuffer getRequestAdditions() {
		Log
				.d(TAG, "[getListRequestAdditions]");
		return HTTPUtils.addParam("lang", 2);
	}

	/**
	 * 
	 * @return UaidToken Uaidtoken
	 */
	protected static final UaidToken getUaidToken() {
		return s_uaidToken;
	}

	/**
	 * Registers this gateway with the connection utility
	 */
	public FDGateway() {
		// This hands this instance to ConnectionUtility as its IResetApplication.
		ConnectionUtility.init(this);
	}

	@Override
	public final void resetApplication() {
		// Exceptions are logged and not rethrown, so a reset request never fails its caller.
		try {
			queryDispatcher();
		} catch (Exception e) {
			Log.w(TAG,
					"Error resetApplication");
		}
	}

	// --- HandShake begin ------------------------------------------------

	/**
	 * Ask for the dispatcher.
	 * 
	 * @return String - the dispatcher URL
	 */
	public final String queryDispatcher() {
		String dispatcher = HandShake.requestDispatcher();
		Log
				.d(TAG, "dispatcher " + dispatcher);
		// A failed request keeps the server URL in use.
		if (dispatcher != null && dispatcher.length() > 0) {
			ConnectionUtility.setSERVERURL(dispatcher);
		}
		return dispatcher;
	}

	/**
	 * 
	 * @param _deviceudid
	 *            device UDI
	 * @return UAIDToken
	 */
	public final UaidToken requestUAID(String _deviceudid) {
		// The cache is overwritten with the result, including null when the handshake fails.
		s_uaidToken = HandShake.requestUAID(_deviceudid);
		return s_uaidToken;
	}

	/**
	 * 
	 * @param _uaid
	 *            UAID
	 * @param _token
	 *            internal session token
	 * @param _udid
	 *            device UDI
	 * @return true in case of success, otherwise false
	 */
	public final boolean bindUAID(long _uaid, String _token, String _udid) {
		// The cached token is replaced before the server answers, so it holds this pair even when
		// binding fails.
		s_uaidToken = new UaidToken(_uaid, _token);
		return HandShake.bindUAID(_uaid, _token, _udid);
	}

	/**
	 * Frees the specified UAID
	 *
	 * @param _uaid
	 *            the uaid which is not used anymore
	 */
	public final void freeUAID(long _uaid) {
		HandShake.freeUAID(_uaid);
	}

	/**
	 * update language
	 * 
	 * @param _lang
	 *            language as integer
	 */
	public final void updateLanguage(int _lang) {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(100));
		// s_uaidToken must be set by requestUAID or bindUAID first. These lines run outside the
		// try, so a missing token is not caught here.
		req.append(HTTPUtils.addParam("uaid", s_uaidToken.getUaid()));
		req.append(HTTPUtils.addParam("token", s_uaidToken.getUaidToken()));
		req.append(HTTPUtils.addParam("lang", _lang));

		try {
			InteractionResponse response = getInteraction(req);
			if (response != null) {
				Log
						.v(TAG, "[update language] " + _lang + "/"
								+ response.isSuccess());
			}
		} catch (Exception e) {
			Log
					.w(TAG, "[Error updating lang] " + _lang, e);
		}
	}

	/**
	 * Add a favorite entry
	 * 
	 * @param _type
	 *            type of entry
	 * @param _id
	 *            id of entry
	 * @param _pid
	 *            partner id
	 */
	public void addFavorite(int _type, String _id, int _pid) {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(200));
		// s_uaidToken must already be set. These lines run outside the try below.
		req.append(HTTPUtils.addParam("uaid", s_uaidToken.getUaid()));
		req.append(HTTPUtils.addParam("token", s_uaidToken.getUaidToken()));
		req.append(HTTPUtils.addParam("type", _type));
		req.append(HTTPUtils.addParam("id", _id));
		req.append(HTTPUtils.addParam("partnerclient", _pid));

		try {
			InteractionResponse response = getInteraction(req);
			if (response != null) {
				Log
						.v(TAG, "[addFavorite] " + response.isSuccess());
			}
		} catch (Exception e) {
			Log
					.w(TAG, "[Error addFavorite] " + _type + "/" + _id, e);
		}
	}

	/**
	 * Tells the server that a coupon was used (request 300).
	 *
	 * @param _id
	 *            coupon id
	 * @param _pid
	 *            partner id
	 * @return the server's answer
	 */
	public InteractionResponse redeemCoupon(String _id, int _pid) {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(300));
		req.append(HTTPUtils.addParam("uaid", s_uaidToken.getUaid()));
		req.append(HTTPUtils.addParam("token", s_uaidToken.getUaidToken()));
		req.append(HTTPUtils.addParam("cid", _id));
		req.append(HTTPUtils.addParam("partnerclient", _pid));
		return getInteraction(req);
	}

	// --- List methods start ---------------------------------------------

	/**
	 * Returns the ListItems for the SummerTourism
	 * 
	 * @return List<ListItem> items
	 */
	public final List<ListItem> getSummerList() {
		return getList(1110);
	}

	/**
	 * Returns the ListItems for the WinterTourism
	 * 
	 * @return List<ListItem> items
	 */
	public final List<ListItem> getWinterList() {
		return getList(1120);
	}

	/**
	 * Returns ListItems for the Theme part of recreation and events menu.
	 * 
	 * @param _id
	 *            List ID
	 * @param _providerId
	 *            Provider id
	 * @param _type
	 *            List type
	 * @return List<ListItem> items
	 */
	public List<ListItem> getThemeChildList(String _id, int _providerId,
			int _type) {
		return getList(_id, _providerId, 1200, _type);
	}

	/**
	 * Returns a ListItem for the Theme SubList
	 * 
	 * @param _id
	 *            List ID
	 * @param _providerId
	 *            Provider id
	 * @return List<ListItems> items
	 */
	public List<ListItem> getThemeSubList(String _id, int _providerId) {
		return getList(_id, _providerId, 1300);
	}

	/**
	 * Returns the Villages
	 * 
	 * @return List<ListItem> items
	 */
	public final List<ListItem> getVillages() {
		return getList(1400);
	}

	/**
	 * Returns ListItems for the SubList of the villages list
	 * 
	 * @param _id
	 *            List ID
	 * @param _pid
	 *            Provider id
	 * @param _type
	 *            List type
	 * @return List<ListItem> items
	 */
	public final List<ListItem> getVillagesSubList(String _id, int _pid,
			int _type) {
		return getList(_id, _pid, 1450, _type);
	}

	/**
	 * 
	 * @return sightseeing list
	 */
	public final List<ListItem> getSightseeingList() {
		return getList(100);
	}

	/**
	 * get current selected language
	 * 
	 * @return int language
	 */
	public static int getLanguage() {
		return FDApp.getInstance().getLanguageFromConfig();
	}

	/**
	 * @param _id
	 *            list id
	 * @param _providerId
	 *            provider id
	 * @return sub list of sightseeing entry
	 */
	public final List<ListItem> getSightseeingList(String _id, int _providerId) {
		return getList(_id, _providerId, 150);
	}

	/**
	 * @return Main List of accommodations
	 */
	public final List<ListItem> getHotelList() {
		return getList(200);
	}

	/**
	 * @param _id
	 *            list id
	 * @param _providerId
	 *            provider id
	 * 
	 * @return sub list of accommodation entry
	 */
	public final List<ListItem> getHotelList(String _id, int _providerId) {
		return getList(_id, _providerId, 250);
	}

	/**
	 * @return Main List of gastronomy items
	 */
	public final List<ListItem> getFoodDrinksList() {
		return getList(300);
	}

	/**
	 * @param _id
	 *            list id
	 * @param _providerId
	 *            provider id
	 * 
	 * @return sub list of gastronomy entry
	 */
	public final List<ListItem> getFoodDrinksList(String _id, int _providerId) {
		return getList(_id, _providerId, 350);
	}

	/**
	 * @return Main List of events items
	 */
	public final List<ListItem> getEventList() {
		return getList(400);
	}

	/**
	 * @param _id
	 *            list id
	 * @param _providerId
	 *            provider id
	 * 
	 * @return sub list of events entry
	 */
	public final List<ListItem> getEventList(String _id, int _providerId) {
		return getList(_id, _providerId, 450);
	}

	/**
	 * @return Main List of specials items
	 */
	public final List<ListItem> getSpecialsList() {
		return getList(500);
	}

	/**
	 * @param _id
	 *            list id
	 * @param _providerId
	 *            provider id
	 * 
	 * @return sub list of specials entry
	 */
	public final List<ListItem> getSpecialsList(String _id, int _providerId) {
		return getList(_id, _providerId, 550);
	}

	/**
	 * 
	 * @return transport list
	 */
	public final List<ListItem> getTransportList() {
		return getList(900);
	}

	/**
	 * 
	 * @return Shopping Main List
	 */
	public final List<ListItem> getShoppingList() {
		return getList(600);
	}

	/**
	 * 
	 * @param _id
	 *            list id
	 * @param _providerId
	 *            provider id
	 * @return Shopping Sub List
	 */
	public final List<ListItem> getShoppingList(String _id, int _providerId) {
		return getList(_id, _providerId, 650);
	}

	/**
	 * 
	 * @return Town for search list
	 */
	public final List<ListItem> getTownForSearchList() {
		return getList(800);
	}

	/**
	 * get List by ID Only for selected Items from Search
	 * 
	 * @param _id
	 *            list id
	 * @param _providerId 
	 * 				provider id
	 * @param _type
	 *            detail type
	 * @return List with items
	 */
	public final List<ListItem> getListByID(String _id, int _providerId, int _type) {
		return getList(_id, _providerId, 1000, _type);
	}
	
	
	// --- List methods end -----------------------------------------------

	// --- Detail methods begin -------------------------------------------

	/**
	 * 
	 * @param _id
	 *            item id
	 * @param _type
	 *            detail type
	 * @param _cid
	 *            provider id
	 * @return detail item (null when nothing was found)
	 */
	public final DetailItem getTourismDetailItem(String _id, int _type, int _cid) {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(1));
		req.append(HTTPUtils.addParam("type", _type));
		req.append(HTTPUtils.addParam("id", _id));
		req.append(HTTPUtils.addParam("cid", _cid));
		req.append(HTTPUtils.addParam("partnerclient", FDApp.cfg().getClientPartnerID()));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		return getDetail(req);
	}

	/**
	 * Returns the venue info (cached or from server)
	 * 
	 * @return VenueInfoDetailItem
	 */
	public final VenueInfoDetailItemExtended getVenueInfoDetailItem() {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(1));
		req.append(HTTPUtils.addParam("type", 4000));
		req.append(HTTPUtils.addParam("partnerclient", FDApp.cfg().getClientPartnerID()));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		// The cast requires the detail stored or returned for type 4000 to be a
		// VenueInfoDetailItemExtended. A null result stays null.
		return (VenueInfoDetailItemExtended) getDetail(req);
	}

	/**
	 * Returns the update info from server
	 * 
	 * @return UpdateDetailItemExtended
	 */
	public final UpdateDetailItemExtended getUpdateInfoDetailItem() {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(1));
		req.append(HTTPUtils.addParam("type", 8024));
		req.append(HTTPUtils.addParam("partnerclient", FDApp.cfg().getClientPartnerID()));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		// This always goes to the server, so a cached update item is never returned.
		return (UpdateDetailItemExtended) getDetailOnline(req);
	}

	/**
	 * 
	 * @return DetailResponse
	 */
	public final DetailResponse getVenueInfoFromServer() {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(1));
		req.append(HTTPUtils.addParam("type", 4000));
		req.append(HTTPUtils.addParam("partnerclient", FDApp.cfg().getClientPartnerID()));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		return getDetailResponse(req, false);
	}

	/**
	 * 
	 * @return DetailResponse
	 */
	public final DetailResponse getVenueInfoFromDB() {
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(1));
		req.append(HTTPUtils.addParam("type", 4000));
		req.append(HTTPUtils.addParam("partnerclient", FDApp.cfg().getClientPartnerID()));
		req.append(HTTPUtils.addParam("lang", getLanguage()));

		boolean found = SQLManager.getInstance().queryDetail(req);
		if (found) {
			return SQLManager.getInstance().restoreDetail(req);
		}

		return null;
	}

	/**
	 * Checks whether an update is available for a list
	 * 
	 * @param _listID
	 *            list id
	 *            
	 * @param _updateTimestamp
	 * 
	 * @param _settings
	 * 
	 * @param _checkOfflineMode
	 * 			flag
	 * 
	 * @return true if update available, false if not
	 */
	public boolean checkUpdateAvailable(int _listID,long _updateTimestamp, SharedPreferences _settings,
			boolean _checkOfflineMode) {
		// This is true only when a cached list exists and is older than _updateTimestamp. In
		// offline mode the per-list preference must also be set, and otherwise it must still be 0.
		// For list 3 the preference key is PREF_UPDATE_TIMESTAMP followed by "_3". A missing
		// preference reads as 0.
		boolean result = false;
		ListResponse list = getListFromDB(_listID);
		if (list != null && list.getTimestamp() < _updateTimestamp) {

			if (_checkOfflineMode) {
				if (_settings.getLong(FDConfig.PREF_UPDATE_TIMESTAMP + "_" + _listID, 0) != 0) {
					result = true;
				}
			} else {
				if (_settings.getLong(FDConfig.PREF_UPDATE_TIMESTAMP + "_" + _listID, 0) == 0) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * get List from DB
	 * 
	 * @param _listID
	 *            list id
	 * @return ListResponse
	 */
	public final ListResponse getListFromDB(int _listID) {
		// This maps list ids to overview request ids, for example 3 to 400 and 14 to 1110. An
		// unknown id is logged and leaves the request id at 0, which is still queried.
		int overview = 0;
		switch (_listID) {
		case 3:
			overview = 400;
			break;
		case 5:
			overview = 900;
			break;
		case 1:
			overview = 200;
			break;
		case 2:
			overview = 300;
			break;
		case 12:
			overview = 1400;
			break;
		case 14:
			overview = 1110;
			break;
		case 15:
			overview = 1120;
			break;
		default:
			Log
					.w(TAG, "[getListFromDB] error " + _listID);
			break;
		}
		// These are the same request and language parameters that getList(int) builds before the
		// server call.
		StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(overview));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		boolean found = SQLManager.getInstance().queryList(req);
		if (found) {
			return SQLManager.getInstance().restoreList(req);
		}

		return null;
	}

	// --- Detail methods end ---------------------------------------------

	// --- Framework methods starts ---------------------------------------------

	/**
	 * Gets overview list from DB or server
	 * 
	 * @param _request
	 *            request id @return List<ListItem> items
	 */
	private static final List<ListItem> getList(int _request) {
		final StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(_request));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		return getList(req, false);
	}

	/**
	 * Gets list from DB or server by ID
	 * 
	 * @param _id
	 *            list id
	 * @param _providerId 
	 * * 				provider id
	 * @param _request
	 *            request id
	 * @return List<ListItem> items
	 */
	private static final List<ListItem> getList(String _id, int _providerId, int _request) {
		final StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(_request));
		req.append(HTTPUtils.addParam("id", _id));
		req.append(HTTPUtils.addParam("cid", _providerId));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		return getList(req, false);
	}

	/**
	 * Gets list from DB or server by ID
	 * 
	 * @param _id
	 *            list id
	 * @param _providerId 
	 * * 				provider id
	 * @param _request
	 *            request id
	 * @param _type
	 *            detail type
	 * @return List<ListItem> items
	 */
	private static final List<ListItem> getList(String _id, int _providerId, int _request, int _type) {
		final StringBuffer req = new StringBuffer();
		req.append(HTTPUtils.addRequest(_request));
		req.append(HTTPUtils.addParam("id", _id));
		req.append(HTTPUtils.addParam("cid", _providerId));
		req.append(HTTPUtils.addParam("type", _type));
		req.append(HTTPUtils.addParam("lang", getLanguage()));
		return getList(req, false);
	}

	/**
	 * Gets a InteractionResponse by given request
	 *
	 * @param _req
	 *            Request as string
	 * @return InteractionResponse
	 */
	private static final InteractionResponse getInteraction(StringBuffer _req) {
		// These defaults are what the caller receives when the connection fails or an IOException
		// occurs: no success and a response code of -1.
		InteractionResponse m_res = new InteractionResponse();
		m_res.m_success = false;
		m_res.m_responsecode = -1;
		DataInputStream in = null;
		HttpURLConnection hc = null;
		try {
			hc = ConnectionUtility.getServletConnection("interactionservlet", _req.toString());

			if (hc != null && hc.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {

				if (hc.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
					in = new DataInputStream(hc.getInputStream());
					// The response code here comes from the response body, not from HTTP. Internal
					// codes other than 200 leave m_success false.
					m_res.m_responsecode = in.readInt();
					switch (m_res.m_responsecode) {
					case 200:
						m_res.m_success = in.readBoolean();
						// The error code and text follow the boolean only on failure, so they are
						// read only then.
						if (!m_res.m_success) {
							m_res.m_errorcode = in.readInt();
							m_res.m_errortext = in.readUTF();
						}
						break;
					default:
					}
				} else {
					Log
							.w(TAG, "Connection could not be established.");
					m_res.m_responsecode = hc.getResponseCode();
				}
			} else {
				Log
						.w(TAG, "Connection could not be established.");
			}
		} catch (IOException e) {
			Log
					.e(TAG, "getList IO", e);
		} finally {
			ConnectionUtility.closeHttpConnection(in, hc);
		}
		return m_res;
	}

	/**
	 * Gets a list by given request
	 * 
	 * @param _req
	 *            Request as string
	 * @param _isRetry
	 *            if true, it was already retried once
	 * @return List<ListItem> items
	 */
	private static final List<ListItem> getList(StringBuffer _req,
			boolean _isRetry) {
		List<ListItem> items = null;

		// Only protocol version 11 uses SQLManager. A cache hit returns the stored payload without
		// a server call, and a miss is fetched and then stored with the server timestamp. Every
		// other version goes straight to the v10 servlet with no caching.
		switch (FDApp.cfg().getProtocolVersion()) {
		case 11:
			// cached
			// make cache request
			boolean found = SQLManager.getInstance().queryList(_req);
			if (found) {
				final ListResponse res = SQLManager.getInstance().restoreList(
						_req);
				return res.getPayload();
			}
			// server list request
			final ListResponse res = getListv11(_req, _isRetry);
			items = res.getPayload();
			SQLManager.getInstance().store(_req, items, res.getTimestamp());
			break;
		default:
			items = getListv10(_req, _isRetry);
			break;
		}
		return items;
	}

	/**
	 * Gets a list
	 * 
	 * @param _req
	 *            request - includes parameters
	 * @param _isRetry
	 *            if retry is done so than false
	 * @param _useDB
	 *            if db should get used
	 * @return list of list items
	 */
	private static final List<ListItem> getList(StringBuffer _req,
			boolean _isRetry, boolean _useDB) {
		List<ListItem> items = null;

		switch (FDApp.cfg().getProtocolVersion()) {
		case 11:
			// cached
			// make cache request
			boolean found = false;
			// With _useDB false both the lookup and the store are skipped and the list always
			// comes from the server.
			if (_useDB) {
				found = SQLManager.getInstance().queryList(_req);
			}
			if (found == false) {
				// server list request
				final ListResponse res = getListv11(_req, _isRetry);
				items = res.getPayload();
				if (_useDB) {
					SQLManager.getInstance()
							.store(_req, items, res.getTimestamp());
				}
			} else {
				final ListResponse res = SQLManager.getInstance().restoreList(
						_req);
				return res.getPayload();
			}
			break;
		default:
			// server list request
			items = getListv10(_req, _isRetry);
			break;
		}
		return items;
	}

	/**
	 * Gets the list from a URL
	 * 
	 * @param _req
	 *            request string
	 * @param _isRetry
	 *            if retry is done so than false
	 * @return List<ListItem> items
	 */
	private static final List<ListItem> getListv10(StringBuffer _req,
			boolean _isRetry) {
		DataInputStream in = null;
		HttpURLConnection hc = null;
		List<ListItem> items = null;
		try {
			hc = ConnectionUtility.getServletConnection("listservlet", _req.toString());

			if (hc != null && hc.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {

				in = new DataInputStream(hc.getInputStream());
				final int rescode = in.readInt();
				switch (rescode) {
				case 200: {
					// The first int after the response code is read only to advance the stream to
					// the item count.
					in.readInt(); // value not used
					final int size = in.readInt();
					// A negative count raises an IOException, which the catch below logs. The
					// method then returns null instead of an empty list.
					if (size < 0) {
						throw new IOException("Invalid list size " + size);
					}
					items = new Vector<ListItem>();
					for (int i = 0; i < size; i++) {
						ListItem item = ListItemFactoryExtended.readInstance(in, FDApp.cfg().getProtocolVersion());
						items.add(item);
					}
					break;
				}
				case 403: {
					Log
							.i(TAG,
									"getListv10 got an ResponseCode.FORBIDDEN");
					// On a retry, or when the rebind fails, the error text is read and logged
					// below and the method returns null.
					if (!_isRetry) {
						Log
								.i(TAG, "try to rebind ");
						if (FDApp.getInstance().rebindUAID(s_uaidToken)) {
							Log
									.d(TAG,
											"rebinding uaidtoken worked, retrying getList");
							// Only one rebind is tried, because the retry passes true. Its result
							// replaces this attempt's items.
							return getList(_req, true);
						} else {
							Log
									.e(TAG,
											"rebinding uaidtoken FAILED --> NoResult in getList");
						}
					}
					// falls through: the error text is read and logged as well
				}
				default:
					String errorText = null;
					try {
						// The placeholder remains when the body carries no readable error text,
						// because readUTF then throws before assigning.
						errorText = "No error reason provded";
						errorText = in.readUTF();
					} catch (IOException e) {}
					Log
							.w(TAG, "getListv10 error " + rescode + "/"
									+ errorText + " / " + _req);
				}
			} else {
				Log
						.w(TAG, "Connection could not be established.");
			}
		} catch (IOException e) {
			Log
					.e(TAG, "getList IO", e);
		} finally {
			ConnectionUtility.closeHttpConnection(in, hc);
		}
		return items;
	}

	/**
	 * Gets the item detail-object from a URL
	 * 
	 * @param _req
	 *            request as string
	 * @return DetailItem item
	 */
	private static final DetailItem getDetail(StringBuffer _req, boolean _useCache) {
		int retrycount = 0;
		DetailItem item = null;
		// This makes at most DETAIL_RETRY_MAX attempts, with a 1000 ms pause after every null
		// result, including the last. With the maximum of 3 the worst case is three attempts and
		// about 3 s of sleeping, and the result is then null.
		do {
			if (retrycount == 0) {
				Log
						.v(TAG, "getDetail first try");
			} else {
				// retrycount has already been incremented by the previous pass, so the second
				// attempt logs "retry no 2".
				Log
						.v(TAG, "getDetail retry no " + (retrycount + 1));
			}
			item = getDetailRetry(_req, _useCache);
			retrycount++;
			if (item == null) {
				Log
						.w(TAG, "Detail null, wait 1000 and retry.");
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
		} while (item == null && retrycount < DETAIL_RETRY_MAX);
		return item;
	}

	/**
	 * Gets the item detail-object from a URL
	 * 
	 * @param _req
	 *            request as string
	 * @return DetailItem item
	 */
	private static final DetailItem getDetail(StringBuffer _req) {
		return getDetail(_req, true);
	}

	/**
	 * Gets the item detail-object from a URL
	 * 
	 * @param _req
	 *            request as string
	 * @return DetailItem item
	 */
	private static final DetailItem getDetailOnline(StringBuffer _req) {
		return getDetail(_req, false);
	}

	private static final DetailResponse getDetailResponse(StringBuffer _req,
			boolean _useCache) {
		DetailResponse res;
		if (_useCache) {
			boolean found = SQLManager.getInstance().queryDetail(_req);
			if (found) {
				res = SQLManager.getInstance().restoreDetail(_req);
			} else {
				res = getDetailv11(_req);
				SQLManager.getInstance().store(_req, res.getPayload(),
						res.getTimeStamp());
			}
		} else {
			// Unlike getDetailRetry, this still writes the fresh server result to SQLManager when
			// the cache lookup is skipped, so the cached copy is refreshed.
			res = getDetailv11(_req);
			SQLManager.getInstance().store(_req, res.getPayload(),
					res.getTimeStamp());
		}
		return res;
	}

	/**
	 * Gets the item detail-object from a URL
	 * 
	 * @param _req
	 *            request as string
	 * @return DetailItem item
	 */
	private static final DetailItem getDetailRetry(StringBuffer _req,
			boolean _useCache) {

		switch (FDApp.cfg().getProtocolVersion()) {
		case 11:
			// try to get from db
			DetailResponse res;
			// With the cache on, a hit is returned without a server call and a miss is fetched and
			// stored. With the cache off the server result is not stored.
			if (_useCache) {
				boolean found = SQLManager.getInstance().queryDetail(_req);
				if (found) {
					return SQLManager.getInstance().restoreDetail(_req)
							.getPayload();
				} else {
					res = getDetailv11(_req);
					SQLManager.getInstance().store(_req, res.getPayload(),
							res.getTimeStamp());
				}
			} else {
				res = getDetailv11(_req);
			}
			return res.getPayload();
		default:
			return getDetailv10(_req);
		}
	}

	/**
	 * Gets the item detail-object from a URL
	 * 
	 * @param _req
	 *            request as string
	 * @return DetailItem item
	 */
	private static final DetailItem getDetailv10(StringBuffer _req) {
		DataInputStream in = null;
		HttpURLConnection hc = null;
		DetailItem item = null;
		try {
			hc = ConnectionUtility.getServletConnection("infoservlet", _req.toString());

			if (hc == null
					|| hc.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) {
				Log
						.w(TAG, "Connection could not be established.");
				return item;
			}

			in = new DataInputStream(hc.getInputStream());
			final int rescode = in.readInt();
			switch (rescode) {
			case 200: {
				item = DetailItemFactoryExtended.readInstance(in,  FDApp.cfg().getProtocolVersion());
				break;
			}
			default:
				Log
						.w(TAG, "getDetail error " + rescode + " / "
								+ in.readUTF() + " / " + _req);
			}
		} catch (IOException e) {
			Log
					.e(TAG, "getDetail IO", e);
		} finally {
			ConnectionUtility.closeHttpConnection(in, hc);
		}
		return item;
	}

	/**
	 * Gets a list by given request from the server
	 * 
	 * @param _req
	 *            Request as string
	 * @param _isRetry
	 *            if true it was already retried once
	 * @return List<ListItem> items
	 */
	private static final ListResponse getListv11(StringBuffer _req,
			boolean _isRetry) {
		Log
				.d(TAG, "[getListv11] " + _req + " (retry: "
						+ _isRetry + ")");
		// This appends to the caller's buffer, so the request getList later hands to
		// SQLManager.store also carries partnerclient=41. On the 403 retry the same buffer comes
		// back and gets the parameter appended a second time.
		_req.append(HTTPUtils
				.addParam("partnerclient", 41));
		DataInputStream in = null;
		HttpURLConnection hc = null;
		ListResponse m_res = new ListResponse();
		try {
			hc = ConnectionUtility.getServletConnection("listservlet", _req.toString());

			if (hc != null
					&& hc.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {

				in = new DataInputStream(hc.getInputStream());
				m_res.read(in, FDApp.cfg().getProtocolVersion());
				switch (m_res.getResponseCode()) {
				case 200: {
					break;
				}
				case 403: {
					Log
							.i(TAG,
									"getListv11 got an ResponseCode.FORBIDDEN");
					// _isRetry limits the rebind to one attempt. The retried call passes true, so
					// a second 403 only logs.
					if (!_isRetry) {
						Log
								.i(TAG, "try to rebind ");
						if (FDApp.getInstance().rebindUAID(s_uaidToken)) {
							Log
									.d(TAG,
											"rebinding uaidtoken worked, retrying getList");
							// The retry's answer replaces the forbidden one.
							return getListv11(_req, true);
						} else {
							Log
									.e(TAG,
											"rebinding uaidtoken FAILED --> NoResult in getList");
						}
					}
					// falls through: the error is logged as well
				}
				default:
					Log
							.w(TAG, "getListv11 error "
									+ m_res.getResponseCode() + "/"
									+ m_res.getErrorText() + " / " + _req);
				}
			} else {
				Log
						.w(TAG, "Connection could not be established.");
			}
		} catch (IOException e) {
			Log
					.e(TAG, "getList IO", e);
		} finally {
			ConnectionUtility.closeHttpConnection(in, hc);
		}
		return m_res;
	}

	/**
	 * Gets a detail by given request from the server
	 * 
	 * @param _req
	 *            Request as string
	 * @return DetailItem item
	 */
	private static final DetailResponse getDetailv11(StringBuffer _req) {
		Log
				.d(TAG, "[getDetailv11] " + _req);
		DataInputStream in = null;
		HttpURLConnection hc = null;
		DetailResponse m_res = new DetailResponse();
		try {
			hc = ConnectionUtility.getServletConnection("infoservlet", _req.toString());

			if (hc == null
					|| hc.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) {
				Log
						.w(TAG, "Connection could not be established.");
				// This returns an empty DetailResponse, not null, so callers can call getPayload
				// on it.
				return m_res;
			}

			in = new DataInputStream(hc.getInputStream());
			m_res.read(in, FDApp.cfg().getProtocolVersion());
		} catch (IOException e) {
			Log
					.e(TAG, "getDetail IO", e);
		} finally {
			ConnectionUtility.closeHttpConnection(in, hc);
		}

		return m_res;
	}

	// --- Framework methods end -------------------------------------------

	private final static class HandShake {

		/** holds a boolean if the dispatcher was running */
		private static boolean m_dispatcher_running = false;
		/** TAG for logging methods */
		private static final String TAG = "HandShake";

		/**
		 * Gets the DispatcherURL from the server
		 * 
		 * @return String DispatcherURL
		 */
		protected static final String requestDispatcher() {
			// A call made while another dispatcher request is in progress returns null at once
			// rather than waiting for its URL.
			if (m_dispatcher_running) {
				Log.v(TAG, "Dispatcher already running");
				return null;
			}
			m_dispatcher_running = true;
			String dispatcher = null;
			try {

				String[] dispatherURL = FDApp.cfg().getDispatcherURL();
				// The configured dispatcher URLs are tried in order and the first non-null answer
				// wins. If all of them fail, the result is null.
				for (int i = 0; i < dispatherURL.length; i++) {

					StringBuffer url = new StringBuffer();
					StringBuffer req = new StringBuffer();
					url.append(dispatherURL[i]);
					url.append("/");
					url.append("handshakeservlet");
					req.append(HTTPUtils.addRequest(10));
					req.append(HTTPUtils.addParam("platform",
							3));
					req.append(HTTPUtils.addParam("partnerclient",
							FDApp.cfg().getClientPartnerID()));
					req.append(HTTPUtils.addParam("version",
							FDApp.cfg().getApplicationVersion()));
					req.append(HTTPUtils.addParam("protocol",
							FDApp.cfg().getProtocolVersion()));
					dispatcher = HandShake.requestDispatcher(url.toString(), req.toString());
					Log.i(TAG, "Dispatcher URL "
							+ dispatcher);
					if (dispatcher != null) {
						return dispatcher;
					}
				}
			} catch (Exception e) {
				Log
						.e(TAG, "Exception during dispatcher request", e);
			} finally {
				// The flag is cleared in finally so an exception does not block later dispatcher
				// requests.
				m_dispatcher_running = false;
			}
			return dispatcher;
		}

		/**
		 * get the dispatcher url
		 * 
		 * @param _url
		 *            url
		 * @param _req
		 *            request
		 * @return string with dispatcher url
		 */
		private static final String requestDispatcher(String _url, String _req) {
			Log
					.v(TAG, "requestDispatcher");
			String dispatcher = null;
			DataInputStream in = null;
			HttpURLConnection hc = null;
			try {
				hc = ConnectionUtility.getConnection(_url, _req);
				// A non-200 HTTP status is only logged and the body is still read. If
				// getInputStream throws, the catch below returns null.
				switch (hc.getResponseCode()) {
				case 200:
					break;
				default:
					Log
							.e(TAG,
									"Server or Servlet error prior to internal response");
					break;
				}

				in = new DataInputStream(hc.getInputStream());
				int resp = in.readInt();
				switch (resp) {
				case 200: {
					dispatcher = in.readUTF();
					break;
				}
				case 400: {
					String reason = "";
					try {
						// The reason text is optional. An EOF leaves it empty instead of failing
						// the request.
						reason = in.readUTF();
					} catch (EOFException e) {
					}
					Log.v(TAG, "requestDispatcher " + resp
							+ "/" + reason + "/" + _url);
					break;
				}
				default:
					break;
				}
			} catch (IOException e) {
				Log
						.e(TAG,
								"IOException (probably no dispatcher at this url), returning null.");
			} finally {
				try {
					in.close();
					if (hc != null) {
						hc.disconnect();
					}
				} catch (Exception e) {
					// nothing to do here...
				}
			}
			return dispatcher;
		}

		/**
		 * Requests the UAID token
		 * 
		 * @param _udid
		 *            udid of device
		 * @return UAID token as UaidToken class
		 */
		protected static final UaidToken requestUAID(String _udid) {
			Log.v(TAG, "[requestUAID] 1");
			StringBuffer req = new StringBuffer();
			// This request string is assembled by hand, and the udid is appended exactly as given.
			req.append("request=");
			req.append("20");
			req.append("&platform=");
			req.append(3);
			req.append("&partnerclient=");
			req.append(FDApp.cfg().getClientPartnerID());
			req.append("&udid=");
			req.append(_udid);
			Log
					.i(TAG, "requestUAID " + req.toString());
			return HandShake.requestUAID("handshakeservlet", req.toString());
		}

		/**
		 * Requests the UAID token
		 * 
		 * @param _servlet
		 *            url to internal servlet
		 * @param _req
		 *            request as String (already encoded)
		 * @return String UAID token
		 */
		private static final UaidToken requestUAID(String _servlet, String _req) {
			Log.v(TAG, "[requestUAID] 2");
			DataInputStream in = null;
			HttpURLConnection hc = null;
			UaidToken uaidToken = null;
			try {
				hc = ConnectionUtility.getServletConnection(_servlet, _req);
				// As with the dispatcher, an HTTP error is only logged, and the internal response
				// code in the body decides the outcome.
				switch (hc.getResponseCode()) {
				case 200:
					break;
				default:
					Log
							.e(TAG,
									"Server or Servlet error prior to internal response");
					break;
				}

				in = new DataInputStream(hc.getInputStream());
				int resp = in.readInt();
				switch (resp) {
				case 200: {
					long uaid = in.readLong();
					String token = in.readUTF();
					uaidToken = new UaidToken(uaid, token);
					Log.v(TAG, "Token received for uaid " + uaid);
					break;
				}
				case 400: {
					String reason = "";
					try {
						reason = in.readUTF();
					} catch (EOFException e) {
					}
					Log
							.v(TAG, "request " + resp + "/" + reason
									+ "/" + _servlet);
					break;
				}
				default:
					break;
				}
			} catch (IOException e) {
				Log.e(TAG, "IOException " + e, e);
			} finally {
				try {
					in.close();
					if (hc != null) {
						hc.disconnect();
					}
				} catch (Exception e) {
					// nothing to do here...
				}
			}
			return uaidToken;
		}

		/**
		 * Binds to a UAID
		 * 
		 * @param _uaid
		 *            uaid
		 * @param _token
		 *            uaid session token
		 * @param _udid
		 *            udid of device
		 * @return true when bind was successfull
		 */
		protected static final boolean bindUAID(long _uaid, String _token,
				String _udid) {
			Log.v(TAG, "[bindUAID] 1");
			StringBuffer req = new StringBuffer();
			req.append(HTTPUtils.addRequest(30));
			req.append(HTTPUtils.addParam("uaid", _uaid));
			req.append(HTTPUtils.addParam("token", _token));
			req.append(HTTPUtils.addParam("platform", 3));
			req.append(HTTPUtils.addParam("partnerclient",
					FDApp.cfg().getClientPartnerID()));
			req.append(HTTPUtils.addParam("version",
					FDApp.cfg().getApplicationVersion()));
			req.append(HTTPUtils.addParam("protocol",
					FDApp.cfg().getProtocolVersion()));
			req.append(HTTPUtils.addParam("udid", _udid));

			Log
					.i(TAG, new StringBuffer("[bindUAID] request for uaid ")
							.append(_uaid).toString());
			return HandShake.bindUAID("handshakeservlet", req.toString());
		}

		/**
		 * binds to a certain UAID
		 * 
		 * @param _servlet
		 *            url to internal servlet
		 * @param _req
		 *            request as string (already encoded)
		 * @return true when bind was successfull
		 */
		private static final boolean bindUAID(String _servlet, String _req) {
			Log.v(TAG, "[bindUAID] 2");
			DataInputStream in = null;
			HttpURLConnection hc = null;
			try {
				hc = ConnectionUtility.getServletConnection(_servlet, _req);
				switch (hc.getResponseCode()) {
				case 200:
					break;
				default:
					Log
							.e(TAG,
									"Server or Servlet error prior to internal response");
					break;
				}

				in = new DataInputStream(hc.getInputStream());
				int resp = in.readInt();

				// Take over the session cookie for later connections
				String sessionID = InteractionRequest.getCookie(hc);
				if (sessionID != null) {
					ConnectionUtility.setCOOKIE(sessionID);
				}

				switch (resp) {
				case 200:
					// Only an internal 200 counts as a successful bind. Every other path ends in
					// false.
					return true;
				case 400: {
					String reason = "";
					try {
						reason = in.readUTF();
					} catch (EOFException e) {
					}
					Log
							.e(TAG, "[bindUAID] Error response: " + resp
									+ "/Reason: " + reason + "/Servlet: "
									+ _servlet);
					break;
				}
				default:
					break;
				}
			} catch (IOException e) {
				Log.e(TAG, "IOException " + e, e);
			} finally {
				try {
					in.close();
					if (hc != null) {
						hc.disconnect();
					}
				} catch (Exception e) {
					// nothing to do here...
				}
			}
			return false;
		}

		/**
		 * Frees the UAID
		 * 
		 * @param _uaid
		 *            uaid
		 */
		protected static final void freeUAID(long _uaid) {
			Log
					.v(TAG, "[freeUAID]");
			// getServletConnection puts the server URL in front of the servlet name.
			String url = "handshakeservlet";
			StringBuffer req = new StringBuffer();
			req.append(HTTPUtils.addRequest(40));
			req.append(HTTPUtils.addParam("uaid", _uaid));
			Log.i(TAG, "freeUAID " + req);
			// The outcome of the free request is only logged. Callers get no result.
			freeUAID(url, req.toString());
		}

		/**
		 * Frees the specified UAID
		 * 
		 * @param _servlet
		 *            url to internal servlet
		 * @param _req
		 *            request as string (already encoded)
		 */
		private static final void freeUAID(String _servlet, String _req) {
			DataInputStream in = null;
			HttpURLConnection hc = null;
			try {
				hc = ConnectionUtility.getServletConnection(_servlet, _req);
				switch (hc.getResponseCode()) {
				case 200:
					break;
				default:
					Log
							.e(TAG,
									"Server or Servlet error prior to internal response");
					break;
				}

				in = new DataInputStream(hc.getInputStream());
				int resp = in.readInt();
				switch (resp) {
				case 200:
					break;
				case 400: {
					String reason = "";
					try {
						reason = in.readUTF();
					} catch (EOFException e) {
					}
					Log.v(TAG, "bind " + resp
							+ "/" + reason + "/" + _servlet);
					break;
				}
				default:
					break;
				}
			} catch (IOException e) {
				Log.e(TAG, "IOException " + e, e);
			} finally {
				try {
					in.close();
					if (hc != null) {
						hc.disconnect();
					}
				} catch (Exception e) {
					// nothing to do here...
				}
			}
		}
	}
}
