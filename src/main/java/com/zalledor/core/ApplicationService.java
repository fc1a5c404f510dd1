/*
 * Starts a client session on construction and then serves paged list, detail and interaction
 * requests to a server. The constructor runs configure, passes itself to ConnectionUtility and
 * starts DispatcherTask. When DispatcherTask picks a server URL, it starts AssertUAIDTask, which
 * gets, stores and binds a uaid/token pair. The subclass hears each outcome through the abstract
 * on... callbacks and through onSuccess or onFailure. Public getters keep one offset per list,
 * which they reset on a new search and advance by the page size after each call; protected worker
 * methods build each request and pass it to getList, getInfo or getInteraction. The pair stored by
 * the UAID step is read later by setGCMToken.
 */
package com.zalledor.core;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.zalledor.core.connector.response.InteractionResponse;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.listitems.RegionListItemExtended;
import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

/**
 * Subclasses supply the configuration, the device hash and the preferences store. configure() runs
 * inside this class's constructor, before any subclass field initializer or constructor body, so
 * it cannot rely on subclass fields already being set.
 */
public abstract class ApplicationService
                      implements ConnectionUtility.IResetApplication, OnStartupListener {

	public static final String TAG = ApplicationService.class
			.getSimpleName();
	
	/**
	 * Keys passed to the get...ConfigValue hooks. The dispatch step reads all four. bindUAID reads
	 * the client id and both versions as ints, and getUAID reads the client id, so a subclass must
	 * answer these before the first dispatch.
	 */
	public interface IConfig 
	{
		int	CFG_DISPATCHER = 0 ;
		int	CFG_PARTNERCLIENTID = 1 ;
		int	CFG_APPLICATIONVERSION = 2 ;
		int	CFG_PROTOCOLVERSION = 3 ;
	}
	
	/**
	 * Set in DispatcherTask.onPreExecute and cleared on cancel or in either task's onPostExecute.
	 * All of these run on the main thread. resetApplication starts no new dispatch while the flag
	 * is true.
	 */
	private boolean m_dispatching = false ; 
	/**
	 * Static, so every instance shares it. This class only checks it for null, logging an error at
	 * construction when it is missing.
	 */
	protected static OnStartupListener m_listener;
	
	/**
	 * Second startup step, started only by a successful dispatch. It reuses a stored uaid/token
	 * pair or requests a new one, persists it, binds it on the server and reports the result on
	 * the main thread.
	 */
	final class AssertUAIDTask extends AsyncTask<Void, Void, UaidToken>
	{
		/**
		 * Holds the same reference that doInBackground returns. onPostExecute reads this field
		 * instead of its argument.
		 */
		private UaidToken uaidToken = null;
		
		/**
		 * Both fields are captured when the task is created. If the subclass returns no
		 * preferences they stay null; then nothing is read or saved, and every run requests a new
		 * pair.
		 */
		private SharedPreferences m_settings = null;
		private SharedPreferences.Editor m_editor = null;
		
		
		protected AssertUAIDTask () 
		{
			Log.v(TAG, "[AssertUAIDTask]");
			m_settings = ApplicationService.this.getSharedPreferences();
			if (m_settings != null)
		    {
				m_editor = m_settings.edit();
		    }
		}
		
		@Override
		protected void onPreExecute() {}
		
		@Override
		protected UaidToken doInBackground(Void... params) {
			Log.v(TAG, "[AssertUAIDTask.doInBackground]");

			// These defaults mean nothing is stored. A uaid of 0 or an empty token forces a fresh
			// request below.
			Long uaid = 0L;
			String token = "";
			
			if (m_settings != null)
			{
				uaid = m_settings.getLong("uaid", 0L);
				token = m_settings.getString("token", "");
			}
			
			// If either half is missing, a new pair is requested with the device hash. For
			// example, a stored uaid of 42 with an empty token still sends a new request and does
			// not reuse 42.
			if (uaid == 0 || token.equalsIgnoreCase(""))
			{
				uaidToken = getUAID(getDeviceUDIDMD5());
			}
			else
			{
				uaidToken = new UaidToken(uaid, token);
			}
			
			// A null pair skips both saving and binding, and onPostExecute then reports an invalid
			// session.
			if (uaidToken != null)
			{
				if (m_editor != null)
				{
					m_editor.putLong("uaid", uaidToken.getUaid());
					m_editor.putString("token", uaidToken.getUaidToken());
					// commit() writes synchronously, which runs on the worker thread here. The
					// pair is saved before bindUAID is called, so it stays stored whatever the
					// bind returns.
					m_editor.commit();
				}
				// The boolean from the bind is not checked, so the pair counts as valid in
				// onPostExecute whatever the server answers.
				bindUAID(uaidToken);
			}
			return uaidToken;
		}
	
		@Override
		protected void onPostExecute(UaidToken result) 
		{
			// The token goes into m_uaidToken before onUAIDIsValid and onSuccess run, so both
			// callbacks and any later setGCMToken find it set. On failure, false is passed as the
			// recoverable flag.
			if (uaidToken != null)
			{
				m_uaidToken = uaidToken ;
				onUAIDIsValid(uaidToken);
				onSuccess(true);
			}
			else
			{
				onSessionInvalid(false);
			}
			// DispatcherTask already cleared the flag right after starting this task, so the flag
			// does not cover the UAID step. This line leaves it false at the end.
			m_dispatching = false;
		}	
	}

	/**
	 * First startup step. It chooses the server URL and, on success, starts AssertUAIDTask.
	 */
	private final class DispatcherTask extends	AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute() 
		{
			// onPreExecute runs during execute() on the calling thread, so the flag is already
			// true when resetApplication returns and a repeated call is ignored.
			m_dispatching = true ;
		}
	
		/**
		 * Both cancel overloads clear the flag, so a cancelled dispatch does not block later
		 * resets.
		 */
		@Override
		protected void onCancelled() 
		{
			m_dispatching = false;
		}
	
		@Override
		protected void onCancelled(String result) 
		{
			m_dispatching = false;
		}
	
		@Override
		protected String doInBackground(Void... params) 
		{
			// The URL cached in ConnectionUtility is kept only if a ping to it succeeds. If the
			// ping fails, or nothing is cached, the dispatcher is asked for a new URL.
			String serverUrl = ConnectionUtility.getSERVERURL() ;
			Log.d(TAG, "[queryDispatcher] cached URL " + serverUrl);
			if (serverUrl!=null && serverUrl.length()>0){
				boolean ping = HandShakeRequest.ping(serverUrl);
				if (!ping){
					Log.v(TAG, "[queryDispatcher] cached URL not pingable, getting new " + serverUrl);
					// The dispatcher request uses the four config values. With the default
					// optional getters, the dispatcher list and the version string are null and
					// both ints are 0.
					serverUrl = HandShakeRequest.requestDispatcher (	getStringArrayConfigValue(IConfig.CFG_DISPATCHER), 
																		getIntConfigValue(IConfig.CFG_PARTNERCLIENTID), 
																		getStringConfigValue(IConfig.CFG_APPLICATIONVERSION), 
																		getIntConfigValue(IConfig.CFG_PROTOCOLVERSION) );
				}
			}else{
				serverUrl = HandShakeRequest.requestDispatcher (	getStringArrayConfigValue(IConfig.CFG_DISPATCHER), 
						getIntConfigValue(IConfig.CFG_PARTNERCLIENTID), 
						getStringConfigValue(IConfig.CFG_APPLICATIONVERSION), 
						getIntConfigValue(IConfig.CFG_PROTOCOLVERSION) );							
			}
			
			// May be null or empty when the dispatcher gives no URL. onPostExecute treats both
			// cases as failure.
			return serverUrl ;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			if (result != null && result.length() > 0)
			{
				// The URL is stored before the UAID step starts and before onDispatchSuccessful is
				// called.
				ConnectionUtility.setSERVERURL(result);
				// Dispatcher was successful
				// now ask for a valid uaid
				new AssertUAIDTask().execute();
				// Called right after the UAID task is queued, so the subclass hears about the
				// dispatch before the session result is known.
				onDispatchSuccessful(result);
			}
			else
			{
				// On this path the subclass hook gets -1 as the id, and the startup listener is
				// also told through onFailure.
				onDispatchFailed(-1, "Server URL null");
				onFailure(FailReason.DISPATCH_FAILED, "Server URL null");
			}
			m_dispatching = false;
		}
	}

	/**
	 * Sends a push registration token from a worker thread. There is no onPostExecute, so the
	 * Boolean result is dropped.
	 */
	private final class PushRegistration extends AsyncTask<Void, Void, Boolean> {

		private String m_token = null;

		public PushRegistration(String _token) {
			this.m_token = _token;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return setGCMToken( m_token );
		}
	}

	/**
	 * Order matters: the configuration must exist before ConnectionUtility.init, and before
	 * resetApplication starts the dispatch that reads the config values on a worker thread.
	 */
	protected ApplicationService () 
	{
		configure();
		
		ConnectionUtility.init(this);
		resetApplication();
		if(m_listener == null) {
			Log.e(TAG, "OnStartupListener null");
		}
	}
	
	/* 
	 *  This function resets the client to initial state 
	 *  ie we dispatch again for getting new serverurl and performing uaid request  
	 */
	public final void resetApplication()
	{
		// Exceptions from creating or starting the task are logged and not rethrown, so callers of
		// resetApplication never see them.
		try
		{
			if(!m_dispatching)
			{
				new DispatcherTask().execute();
			}				
		}
		catch (Exception e)
		{
			Log.w(TAG, "Error [resetApplication] ", e);
		}
	}

	/**
	 * Called first in this class's constructor, before the subclass's own initialization has run.
	 */
	protected abstract void configure () ;
	/**
	 * Sent as udid by both getUAID and bindUAID. It is called from the UAID task's worker thread.
	 */
	protected abstract String getDeviceUDIDMD5 () ;
	/**
	 * May return null. Then no pair is read or stored, and each startup requests a new one.
	 */
	protected abstract SharedPreferences getSharedPreferences () ;
	
	protected abstract void onDispatchSuccessful(String _serverUrl);
	
	protected abstract void onUAIDIsValid(UaidToken _uaidToken);
	/**
	 * Called with false from the UAID step when no pair could be obtained.
	 */
	protected abstract void onSessionInvalid(boolean _recoverable);

	protected abstract void onDispatchFailed(int _id, String _message);
	
	/* 
	 * Optional implementation
	 */
	protected String getStringConfigValue (int _id) { return null ; }
	/**
	 * Defaults are null, 0 and empty buffers. With them the dispatcher gets a null list and zero
	 * ids, and requests gain no extra parameters.
	 */
	protected int getIntConfigValue (int _id) { return 0 ;	}
	protected String[] getStringArrayConfigValue (int _id) { return null ; }
	/**
	 * Appended to every list, detail and interaction request. It is not added to the handshake or
	 * push registration requests.
	 */
	protected StringBuffer getRequiredRequestParameters () { return new StringBuffer(); }
	/**
	 * Appended to the same requests as the required parameters, except list requests that pass
	 * false to getList, which getExplore and getNearBy do.
	 */
	protected StringBuffer getAdditionalRequestParameters () { return new StringBuffer(); }
	
	/**
	 * Each paged getter adds this after every call. For example, three calls after a new search
	 * request offsets 0, 20 and 40.
	 */
	private static final int DEFAULT_LIST_PAGE_SIZE = 20 ;
	
	/**
	 * Set only when the UAID step succeeds; it is null until then.
	 */
	protected UaidToken m_uaidToken = null;
	/**
	 * Each index is the offset for the next page of its list. Every caller of that list's getter
	 * shares it, so two callers paging the same list take turns advancing one offset.
	 */
	private int m_themeListIndex = 0; 						
	private int m_themeSubListIndex = 0; 					
	
	private int m_hotelListIndex = 0; 						
	private int m_hotelSubListIndex = 0; 					
	
	private int m_eventListIndex = 0; 						
	private int m_eventSubListIndex = 0; 					
	
	private int m_tripListIndex = 0; 						
	
	private int m_restaurantListIndex = 0; 						
	private int m_restaurantSubListIndex = 0; 					
	
	private int m_shoppingListIndex = 0; 						
	private int m_shoppingSubListIndex = 0; 					

	private int m_infrastructureListIndex = 0; 						
	private int m_infrastructureSubListIndex = 0; 					
	
	private int m_searchListIndex = 0; 						
	private int m_regionSubListIndex = 0;
	
	private int m_favoriteListIndex = 0;						
	private int m_nearByListIndex = 0;						
	
	private int  m_sightseeingListIndex = 0;
	private int  m_touristInfoListIndex = 0;
	private int  m_webcamListIndex = 0;
	
	/**
	 * Filled with up to 100 regions in one request and reused while it is non-empty. A null or
	 * empty result is fetched again on the next call.
	 */
	private List<ListItem> m_regionListCache;
	private List<ListItem> m_exploreCategoriesListCache;
	
	/**
	 * Replaced only when a search starts with _newsearch true. Later pages keep sending this
	 * stored value.
	 */
	private String m_searchTerm = "";
	
	/**
	 * Filter values saved from the first page of a theme sublist. A filter id of -1 means no
	 * filter parameters are sent.
	 */
	private int     m_themeFilterID	    = -1;
	private long	m_themeEventStartDate = 0;
	private long	m_themeEventEndDate   = 0;
	private String	m_themeTourDifficulty = null;
	private boolean	m_themeTourBuggy 	  = false;

	/**
	 * Cached first page of up to 50 items, fetched again while null or empty.
	 */
	private List<ListItem> inspire = null;
	
	/**
	 * Sends the fixed platform value, the configured client id and the device hash to the
	 * handshake endpoint. doInBackground treats a null result as failure.
	 */
	public final UaidToken getUAID (String _deviceUDID)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(20));
        req.append(HTTPUtils.addParam("platform", 3));
        req.append(HTTPUtils.addParam("partnerclient", getIntConfigValue(IConfig.CFG_PARTNERCLIENTID)));
        req.append(HTTPUtils.addParam("udid", _deviceUDID));
        
        return getHandshakeRequestUAID (11, req );
    }
    
    /**
     * Sends both halves of the pair with the client, version, protocol and device values. It
     * dereferences _uaidToken, so callers must pass a non-null pair, as doInBackground does after
     * its null check.
     */
    public final boolean bindUAID (UaidToken _uaidToken)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(30));
        req.append(HTTPUtils.addParam("uaid", _uaidToken.getUaid()));
        req.append(HTTPUtils.addParam("token", _uaidToken.getUaidToken()));
        req.append(HTTPUtils.addParam("platform", 3));
        req.append(HTTPUtils.addParam("partnerclient", getIntConfigValue(IConfig.CFG_PARTNERCLIENTID)));
        req.append(HTTPUtils.addParam("version", getIntConfigValue(IConfig.CFG_APPLICATIONVERSION)));
        req.append(HTTPUtils.addParam("protocol", getIntConfigValue(IConfig.CFG_PROTOCOLVERSION)));
        req.append(HTTPUtils.addParam("udid", getDeviceUDIDMD5()));
        
        return getHandshakeBindUAID (11, req);
    }

	/**
	 * Runs setGCMToken on a worker thread and discards the outcome.
	 */
	public final void registerGCMForSession(String _token){
		new PushRegistration(_token).execute();
	}

    /**
     * Reads m_uaidToken, which is set only after the UAID step succeeds. Callers need that step
     * finished before registering.
     */
    public final boolean setGCMToken (String _gcmtoken)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(500));
        req.append(HTTPUtils.addParam("uaid", m_uaidToken.getUaid()));
        req.append(HTTPUtils.addParam("token", m_uaidToken.getUaidToken()));
        req.append(HTTPUtils.addParam("platformid", 3));
        req.append(HTTPUtils.addParam("partnerclient", getIntConfigValue(IConfig.CFG_PARTNERCLIENTID)));
        req.append(HTTPUtils.addParam("registration_token", _gcmtoken));
        
        return getInteractionRegisterGCM (11, req);
    }
	
	public final List<ListItem> getSeasons()
	{
		// Fixed first page of 10 seasons; no offset is kept.
		return getSeasons(0, 10);
	}
	
	public final List<ListItem> getThemes(String _seasonID)
	{
		// Fixed first page of 50 themes for the season; a null season id is omitted by the worker.
		return getThemes(0, 50, _seasonID);
	}
	
	public final List<ListItem> getInspire()
	{
		// Fetches again only while the cache is null or empty, so a non-empty result is kept for
		// the life of the instance.
		if(inspire == null || inspire.size() == 0) {
			inspire = getInspire(0, 50);
		}
		return inspire;
	}

	
	public final List<ListItem> getThemeList(boolean _newsearch, String _themeID)
	{
		try
		{
			// A new search restarts at offset 0; otherwise the offset left by the previous call is
			// used.
			if (_newsearch)
			{
				m_themeListIndex = 0;
			}
			// The finally block advances the offset even when this call throws. The caller then
			// gets an empty Vector, and the next call starts 20 items further on.
			return getThemeList(m_themeListIndex, DEFAULT_LIST_PAGE_SIZE, _themeID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_themeListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}
	
	public final List<ListItem> getThemeListPackageList(String _itemID, String _regionID)
	{
		// Always the first page; no offset is kept for this list.
		return getThemeListPackageList(0, DEFAULT_LIST_PAGE_SIZE, _itemID, _regionID);	
	}

	public final List<ListItem> getThemeSublist(boolean _newsearch, String _themeID, String _regionID,
            int _filterID,long _eventstart,
            long _eventend,
            boolean _tourbuggy,
            String _difficulty)
	{
		try
		{
			// The filter arguments only take effect on the first page. Later pages replay the
			// values the worker saved when offset 0 was requested.
			if (_newsearch)
			{
				m_themeSubListIndex = 0;
			}
			return getThemeSublist(m_themeSubListIndex, DEFAULT_LIST_PAGE_SIZE, _themeID, _regionID, 
									_filterID, _eventstart, _eventend, _tourbuggy, _difficulty);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_themeSubListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}

	public final List<ListItem> getRegionList(boolean _addDefaultAll)
	{
		// Up to 100 regions are fetched in a single call; this list is never paged further.
		if (m_regionListCache == null || m_regionListCache.size() == 0)
		{
			m_regionListCache = getRegionList(0, 100);
		}
		List<ListItem> list ;
		if (_addDefaultAll)
		{
			// A new Vector is built so that inserting the default entry leaves the cache
			// unchanged. For example, 5 cached regions give 6 items, with the default at index 0.
			list = new Vector<ListItem>();
			list.addAll(m_regionListCache);
			RegionListItemExtended _defaultrli = new RegionListItemExtended();
			// Same default entry as the overload below, but with a fixed title.
			_defaultrli.setBasicInfo("Alle Regionen", "", "", null, -1, 1);
			list.add(0, _defaultrli);
		}
		else
		{
			// Without the default entry the cache itself is returned, so any change the caller
			// makes to this list also changes the cache.
			list = m_regionListCache;
		}
		return list;
	}

	/**
	 * Same as the one-argument overload, except that the caller supplies the default entry's
	 * title.
	 */
	public final List<ListItem> getRegionList(boolean _addDefaultAll, String _defaultTitle)
	{
		if (m_regionListCache == null || m_regionListCache.size() == 0)
		{
			m_regionListCache = getRegionList(0, 100);
		}
		List<ListItem> list ;
		if (_addDefaultAll)
		{
			list = new Vector<ListItem>();
			list.addAll(m_regionListCache);
			RegionListItemExtended _defaultrli = new RegionListItemExtended();
			_defaultrli.setBasicInfo(_defaultTitle, "", "", null, -1, 1);
			list.add(0, _defaultrli);
		}
		else
		{
			list = m_regionListCache;
		}
		return list;
	}

	public final List<ListItem> getExplore(List<String> _categories, double _lat, double _lng)
	{
		// First page only. The explore worker leaves out the additional request parameters.
		return getExplore(0, DEFAULT_LIST_PAGE_SIZE, _categories, _lat, _lng);
	}
	
	public final List<ListItem> getNearBy(boolean _newsearch, int _type, double _lat, double _lng)
	{
		try
		{
			if (_newsearch)
			{
				m_nearByListIndex = 0;
			}
			
			// _type is passed unchanged as the type parameter, and the worker skips the additional
			// parameters.
			return getNearBy(m_nearByListIndex, DEFAULT_LIST_PAGE_SIZE, _type, _lat, _lng);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_nearByListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}
	
	public final List<ListItem> getExploreCategories()
	{
		if (m_exploreCategoriesListCache == null || 
			m_exploreCategoriesListCache.size() == 0)
		{
			// 5 × 20 = 100 categories in one request, cached while non-empty.
			m_exploreCategoriesListCache = getExploreCategories(0,5*DEFAULT_LIST_PAGE_SIZE);
		}
		return m_exploreCategoriesListCache;
	}
	
	/**
	 * Paged like the other lists. _regionID goes out as the id parameter of the region sublist
	 * request.
	 */
	public final List<ListItem> getRegionSubList(boolean _newsearch, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_regionSubListIndex = 0;
			}
			return getRegionSubList(m_regionSubListIndex, DEFAULT_LIST_PAGE_SIZE, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_regionSubListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	
	
	/**
	 * Same paging pattern: offset reset on a new search, page returned, offset advanced in
	 * finally.
	 */
	public final List<ListItem> getHotelList(boolean _newsearch)
	{
		try
		{
			if (_newsearch)
			{
				m_hotelListIndex = 0;
			}
			return getHotelList(m_hotelListIndex, DEFAULT_LIST_PAGE_SIZE);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_hotelListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	/**
	 * The item id is always sent, and the region id only when it is not null; see the hotel
	 * worker.
	 */
	public final List<ListItem> getHotelSubList(boolean _newsearch, String _itemID, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_hotelSubListIndex = 0;
			}
			return getHotelSubList(m_hotelSubListIndex, DEFAULT_LIST_PAGE_SIZE, _itemID, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_hotelSubListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	public final List<ListItem> getInfrastructureList(boolean _newsearch)
	{
		try
		{
			if (_newsearch)
			{
				m_infrastructureListIndex = 0;
			}
			return getInfrastructureList(m_infrastructureListIndex, DEFAULT_LIST_PAGE_SIZE);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_infrastructureListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	public final List<ListItem> getInfrastructureSubList(boolean _newsearch, String _itemID, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_infrastructureSubListIndex = 0;
			}
			return getInfrastructureSubList(m_infrastructureSubListIndex, DEFAULT_LIST_PAGE_SIZE, _itemID, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_infrastructureSubListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	/**
	 * Event offsets are separate from the event sublist offsets, so paging one does not move the
	 * other.
	 */
	public final List<ListItem> getEventList(boolean _newsearch)
	{
		try
		{
			if (_newsearch)
			{
				m_eventListIndex = 0;
			}
			return getEventList(m_eventListIndex, DEFAULT_LIST_PAGE_SIZE);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_eventListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	/**
	 * Zero start or end values are left out of the request by the worker.
	 */
	public final List<ListItem> getEventSubList(boolean _newsearch, String _itemID, String _regionID, long _start, long _end)
	{
		try
		{
			if (_newsearch)
			{
				m_eventSubListIndex = 0;
			}
			return getEventSubList(m_eventSubListIndex, DEFAULT_LIST_PAGE_SIZE, _itemID, _regionID, _start, _end);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_eventSubListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	/**
	 * A null region id fetches trip pages without a region parameter.
	 */
	public final List<ListItem> getTripList(boolean _newsearch, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_tripListIndex = 0;
			}
			return getTripList(m_tripListIndex, DEFAULT_LIST_PAGE_SIZE, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_tripListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}
	
	public final List<ListItem> getRestaurantList(boolean _newsearch)
	{
		try
		{
			if (_newsearch)
			{
				m_restaurantListIndex = 0;
			}
			return getRestaurantList(m_restaurantListIndex, DEFAULT_LIST_PAGE_SIZE);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_restaurantListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	public final List<ListItem> getRestaurantSubList(boolean _newsearch, String _itemID, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_restaurantSubListIndex = 0;
			}
			return getRestaurantSubList(m_restaurantSubListIndex, DEFAULT_LIST_PAGE_SIZE, _itemID, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_restaurantSubListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	
	
	public final List<ListItem> getShoppingList(boolean _newsearch)
	{
		try
		{
			if (_newsearch)
			{
				m_shoppingListIndex = 0;
			}
			return getShoppingList(m_shoppingListIndex, DEFAULT_LIST_PAGE_SIZE);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_shoppingListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	public final List<ListItem> getShoppingSubList(boolean _newsearch, String _itemID, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_shoppingSubListIndex = 0;
			}
			return getShoppingSubList(m_shoppingSubListIndex, DEFAULT_LIST_PAGE_SIZE, _itemID, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_shoppingSubListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	public final List<ListItem> getSightseeingList(boolean _newsearch, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_sightseeingListIndex = 0;
			}
			return getSightseeingList(m_sightseeingListIndex, DEFAULT_LIST_PAGE_SIZE, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_sightseeingListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	public final List<ListItem> getWebcamList(boolean _newsearch, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_webcamListIndex = 0;
			}
			return getWebcamList(m_webcamListIndex, DEFAULT_LIST_PAGE_SIZE, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_webcamListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	

	public final List<ListItem> getTouristInfoList(boolean _newsearch, String _regionID)
	{
		try
		{
			if (_newsearch)
			{
				m_touristInfoListIndex = 0;
			}
			return getTouristInfoList(m_touristInfoListIndex, DEFAULT_LIST_PAGE_SIZE, _regionID);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_touristInfoListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	
	
	/**
	 * The search term is taken only on a new search.
	 */
	public final List<ListItem> getSearchApp(String _term, boolean _newsearch)
	{
		try
		{
			if (_newsearch)
			{
				m_searchListIndex = 0;
				m_searchTerm = _term;
			}
			// Continuation pages send m_searchTerm, not _term. For example, searching "a" and then
			// calling with "b" and false fetches the second page of "a".
			return getSearchApp(m_searchListIndex, DEFAULT_LIST_PAGE_SIZE, m_searchTerm);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_searchListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}	
	
	
	/**
	 * The worker runs request 1200 with paging only; the offset follows the same reset-and-advance
	 * pattern.
	 */
	public final List<ListItem> getFavorites(boolean _newsearch)
	{
		try
		{
			if (_newsearch)
			{
				m_favoriteListIndex = 0;
			}
			return getFavoriteList(m_favoriteListIndex, DEFAULT_LIST_PAGE_SIZE);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Vector<ListItem>();
		}
		finally
		{
			m_favoriteListIndex += DEFAULT_LIST_PAGE_SIZE;
		}
	}
	
	/*-------------------------------------------------------------------
	 * Start parameterized worker-Methods
	 */
	protected List<ListItem> getExplore (int _page, int _pageSize, List<String> _categories, double _lat, double _lng)
	{
		StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(1500));
        // One id parameter is added per category, in list order. An empty list sends none, and a
        // null list throws a NullPointerException, which this method does not catch.
        for (int i = 0; i < _categories.size(); i ++){
        	req.append(HTTPUtils.addParam("id", _categories.get(i) ));
        }
        req.append(HTTPUtils.addParam("lat", _lat));
        req.append(HTTPUtils.addParam("lng", _lng));
        
        req.append(HTTPUtils.addParam("pagingindex", _page));
		req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        // false leaves out getAdditionalRequestParameters for this request.
        return getList(req, false);
	}

	protected List<ListItem> getInspire (int _page, int _pageSize)
	{
		StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(1400));
        req.append(HTTPUtils.addParam("pagingindex", _page));
		req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        return getList(req);
	}

	protected List<ListItem> getNearBy (int _page, int _pageSize, int _type, double _lat, double _lng)
	{
		StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(1300));
        req.append(HTTPUtils.addParam("type", _type));
        req.append(HTTPUtils.addParam("lat", _lat));
        req.append(HTTPUtils.addParam("lng", _lng));
        
        req.append(HTTPUtils.addParam("pagingindex", _page));
		req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        // Like getExplore, it skips the additional parameters.
        return getList(req, false);
	}


	/**
	 * Detail request with fixed type and client values; the configured client id is not used here.
	 */
	public final DetailItem getAppConfig()
	{
		StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(1));
        req.append( HTTPUtils.addParam("type", 1) );
        req.append (HTTPUtils.addParam("partnerclient", 60 ));
        
        return getInfo(req);
	}

	/**
	 * Sends the given type, item id and cid with the same fixed client value as getAppConfig.
	 */
	public DetailItem getInfo(int _type, String _itemID, int _cid) 
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(1));
        req.append(HTTPUtils.addParam("type", _type));
        req.append(HTTPUtils.addParam("id", _itemID));
        req.append(HTTPUtils.addParam("cid", _cid));
        req.append(HTTPUtils.addParam("partnerclient", 60));
        
        return getInfo(req);
    }

    protected List<ListItem> getRestaurantList (int _page, int _pageSize)
    {
    	StringBuffer req = new StringBuffer();
 
        req.append(HTTPUtils.addRequest(1000));
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        return getList(req);
    }

    protected List<ListItem> getRestaurantSubList (int _page, int _pageSize, String _itemID, String _regionID)
    {
    	StringBuffer req = new StringBuffer();
 
        req.append(HTTPUtils.addRequest(1000));
        // A null id or region is left out, not sent empty.
        if (_itemID != null){
            req.append(HTTPUtils.addParam("id", _itemID));
        }
        if (_regionID != null){
	        req.append(HTTPUtils.addParam("regionid", _regionID));
        }
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        return getList(req);
    }
    
    protected List<ListItem> getShoppingList (int _page, int _pageSize)
    {
    	StringBuffer req = new StringBuffer();
 
        req.append(HTTPUtils.addRequest(1700));
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        return getList(req);
    }
    
    protected List<ListItem> getShoppingSubList (int _page, int _pageSize, String _itemID, String _regionID)
    {
    	StringBuffer req = new StringBuffer();
 
        // The sublist uses its own request number, unlike the restaurant sublist, which reuses the
        // list request number.
        req.append(HTTPUtils.addRequest(1750));
        if (_itemID != null){
            req.append(HTTPUtils.addParam("id", _itemID));
        }
        if (_regionID != null){
	        req.append(HTTPUtils.addParam("regionid", _regionID));
        }
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        return getList(req);
    }

    protected List<ListItem> getEventList (int _page, int _pageSize)
    {
    	StringBuffer req = new StringBuffer();
 
        req.append(HTTPUtils.addRequest(1100));
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        return getList(req);
    }
    
    protected List<ListItem> getEventSubList (int _page, int _pageSize, String _eventID, String _regionID, long _start, long _end)
    {
    	StringBuffer req = new StringBuffer();
 
        req.append(HTTPUtils.addRequest(1150));
        if (_eventID != null){
            req.append(HTTPUtils.addParam("id", _eventID));
        }
        // A zero start or end date counts as unset and is not sent.
        if (_start != 0){
        	req.append(HTTPUtils.addParam("startdate", _start));
        }
        if (_end != 0){
        	req.append(HTTPUtils.addParam("enddate", _end));
        }
        if (_regionID != null){
        	req.append(HTTPUtils.addParam("regionid", _regionID));
        }
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        
        return getList(req);
    }

    protected List<ListItem> getTripList (int _page, int _pageSize, String _regionID)
    {
    	StringBuffer req = new StringBuffer();
 
        req.append(HTTPUtils.addRequest(1800));
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        // The region parameter follows the paging parameters and is added only when not null.
        if (_regionID != null) 
        {
            req.append(HTTPUtils.addParam("regionid", _regionID));
        }
        return getList(req);
    }
    
    protected List<ListItem> getSeasons (int _page, int _pageSize)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(100));
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
    
        return getList(req);
    }
    
    protected List<ListItem> getThemes (int _page, int _pageSize, String _seasonID)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(200));
        if (_seasonID != null) 
        {
        	req.append(HTTPUtils.addParam("id", _seasonID));
        }
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
    
        return getList(req);
    }
    
    protected List<ListItem> getThemeList (int _page, int _pageSize, String _itemID)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(300));
        req.append(HTTPUtils.addParam("id", _itemID));
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
    
        return getList(req);
    }
    
    protected List<ListItem> getThemeListPackageList (int _page, int _pageSize, String _itemID, String _regionID)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(500));
        req.append(HTTPUtils.addParam("id", _itemID));
        if (_regionID != null) 
        {
        	req.append(HTTPUtils.addParam("regionid", _regionID));
        }
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
    
        return getList(req);
    }
    
    protected List<ListItem> getExploreCategories (int _page, int _pageSize)
    {
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(1550));
        req.append(HTTPUtils.addParam("pagingindex", _page));
        req.append(HTTPUtils.addParam("pagingresults", _pageSize));
    
        return getList(req);
    }
    
	protected List<ListItem> getThemeSublist (int _page, int _pageSize, String _themeID, String _regionID, 
												int _filterID, long _startdate, long _enddate, boolean _buggycapable, String _level)
	{
		StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(400));
        req.append(HTTPUtils.addParam("id", _themeID));
		if (_regionID != null) 
		{
			req.append(HTTPUtils.addParam("regionid", _regionID));
		}
		// Only the first page records the filter. Later pages ignore the filter arguments and
		// replay the saved values, so a page fetched at offset 20 keeps the filter chosen at
		// offset 0.
		if (_page == 0) // store last filter for subsequent call
		{
			m_themeFilterID = _filterID;
			m_themeEventStartDate = _startdate;
			m_themeEventEndDate = _enddate;
			m_themeTourDifficulty = _level;
			m_themeTourBuggy = _buggycapable;
		}
		// -1 leaves out filterid and every filter parameter. Filter id 2 adds only the nonzero
		// dates. Filter id 1 adds the difficulty when set and buggy_capability=1 when true. Any
		// other id sends filterid alone.
		if (m_themeFilterID != -1)
		{
			req.append(HTTPUtils.addParam("filterid", m_themeFilterID));
		}
		if (m_themeFilterID == 2) // event filter
		{
			if (m_themeEventStartDate != 0)
			{
				req.append(HTTPUtils.addParam("startdate", m_themeEventStartDate));
			}
			if (m_themeEventEndDate != 0)
			{
				req.append(HTTPUtils.addParam("enddate", m_themeEventEndDate));
			}
		}
		else if(m_themeFilterID == 1) // tour filter
		{
			if (m_themeTourDifficulty != null)
			{
				req.append(HTTPUtils.addParam("difficulty", m_themeTourDifficulty));
			}
			if (m_themeTourBuggy)
			{
				req.append(HTTPUtils.addParam("buggy_capability", 1));
			}
		}
		req.append(HTTPUtils.addParam("pagingindex", _page));
		req.append(HTTPUtils.addParam("pagingresults", _pageSize));
	
		return getList(req);
	}
    
	protected List<ListItem> getRegionList (int _page, int _pageSize)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(600));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));

	    return getList(req);
	}
	
	protected List<ListItem> getRegionSubList (int _page, int _pageSize, String _itemID)
	{
		StringBuffer req = new StringBuffer();
	
	    // The region id is sent as the id parameter; this list has no separate regionid.
	    req.append(HTTPUtils.addRequest(650));
        req.append(HTTPUtils.addParam("id", _itemID));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));

	    return getList(req);
	}
	
	protected List<ListItem> getHotelList (int _page, int _pageSize)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(700));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
	    return getList(req);
	}
	
	protected List<ListItem> getHotelSubList (int _page, int _pageSize, String _itemID, String _regionID)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(750));
        // Unlike the restaurant and shopping sublists, the id is appended without a null check.
        req.append(HTTPUtils.addParam("id", _itemID));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        if (_regionID != null){
	        req.append(HTTPUtils.addParam("regionid", _regionID));
        }
	    return getList(req);
	}

	protected List<ListItem> getInfrastructureList (int _page, int _pageSize)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(1600));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
	    return getList(req);
	}
	
	protected List<ListItem> getInfrastructureSubList (int _page, int _pageSize, String _itemID, String _regionID)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(1650));
        req.append(HTTPUtils.addParam("id", _itemID));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        if (_regionID != null){
	        req.append(HTTPUtils.addParam("regionid", _regionID));
        }
	    return getList(req);
	}
	
	public List<ListItem> getImageListById (int _type, String _itemID)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(800));
	    req.append(HTTPUtils.addParam("type", _type));
	    req.append(HTTPUtils.addParam("id", _itemID));
	    // Always one page of up to 50 images from offset 0.
	    req.append(HTTPUtils.addParam("pagingindex", 0));
	    req.append(HTTPUtils.addParam("pagingresults", 50));
	
	    return getList(req);
	}
	
	public boolean addFavorite(int _type, String _id, int _provider) 
	{
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(100));
        req.append(HTTPUtils.addParam("typeid", _type));
        req.append(HTTPUtils.addParam("id", _id));
        req.append(HTTPUtils.addParam("provid", _provider));
    
        // Interaction requests use protocol 10, while list, detail and handshake requests use 11.
        // The result is the response's success flag.
        return getInteraction(10, req).m_success;
	}
	
	public boolean removeFavorite(int _type, String _id, int _provider) 
	{
    	StringBuffer req = new StringBuffer();

        // Same parameters as addFavorite; only the request number differs.
        req.append(HTTPUtils.addRequest(200));
        req.append(HTTPUtils.addParam("typeid", _type));
        req.append(HTTPUtils.addParam("id", _id));
        req.append(HTTPUtils.addParam("provid", _provider));
    
        return getInteraction(10, req).m_success;
	}
	
	/**
	 * Sends the given user and token under the fb_ parameter names to the interaction endpoint.
	 */
	public boolean storeFacebookCred(
			String _user, String _token) 
	{
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(700));
        req.append(HTTPUtils.addParam("fb_user", _user));
        req.append(HTTPUtils.addParam("fb_token", _token));
    
        return getInteraction(10, req).m_success;
	}
	
	/**
	 * Records a purchase for a region. The count and time are passed through unchanged as number
	 * and purchase_time.
	 */
	public boolean savePurchase(
			String _regionID, String _purchaseId, int _count, long _time) 
	{
    	StringBuffer req = new StringBuffer();

        req.append(HTTPUtils.addRequest(800));
        req.append(HTTPUtils.addParam("regionid", _regionID));
        req.append(HTTPUtils.addParam("id", _purchaseId));
        req.append(HTTPUtils.addParam("number", _count));
        req.append(HTTPUtils.addParam("purchase_time", _time));
    
        return getInteraction(10, req).m_success;
	}
	
	protected List<ListItem> getFavoriteList (int _page, int _pageSize)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(1200));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
	    return getList(req);
	}
	
	protected List<ListItem> getSightseeingList (int _page, int _pageSize, String _regionID)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(2100));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        if (_regionID != null) 
        {
            req.append(HTTPUtils.addParam("regionid", _regionID));
        }
	    return getList(req);
	}

	protected List<ListItem> getWebcamList (int _page, int _pageSize, String _regionID)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(1900));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        if (_regionID != null) 
        {
            req.append(HTTPUtils.addParam("regionid", _regionID));
        }
	    return getList(req);
	}

	protected List<ListItem> getTouristInfoList (int _page, int _pageSize, String _regionID)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(2000));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
        if (_regionID != null) 
        {
            req.append(HTTPUtils.addParam("regionid", _regionID));
        }
	    return getList(req);
	}
	
	protected List<ListItem> getSearchApp (int _page, int _pageSize, String _term)
	{
		StringBuffer req = new StringBuffer();
	
	    req.append(HTTPUtils.addRequest(910));
	    req.append(HTTPUtils.addParam("pagingindex", _page));
	    req.append(HTTPUtils.addParam("pagingresults", _pageSize));
	    // Any non-null term is sent, including an empty one; only null leaves out searchtext.
	    if (_term != null && _term.length() >= 0)
	    {
		    req.append(HTTPUtils.addParam("searchtext", _term));
	    }
	    return getList(req);
	}
	/*
	 * End parameterized worker-Methods
	 * ------------------------------------------------------------*/


	protected final List<ListItem> getList (StringBuffer _req)
    {
    	// The default form adds both common parameter sets.
    	return	getList( _req, true );
    }
    
    protected final List<ListItem> getList (StringBuffer _req, boolean _additionalParameters )
    {
    	// Appends to the caller's buffer in place, so a buffer passed here twice would carry the
    	// common parameters twice.
    	_req.append(getRequiredRequestParameters());
    	if (_additionalParameters)
    	{
    		_req.append (getAdditionalRequestParameters());
    	}
    	
    	Log.i(TAG, "[getList] " + _req);
    	
        // A new ListRequest is built for every call, with the same protocol value 11 used for info
        // and handshake requests.
        ListRequest listRequest = new ListRequest(11);
        List<ListItem> list = listRequest.getList(_req);
        
        return list;
    }

    /**
     * Always adds both parameter sets, then logs the request and the returned detail.
     */
    protected final DetailItem getInfo (StringBuffer _req)
    {
    	_req.append ( getRequiredRequestParameters() ) ;
    	_req.append (getAdditionalRequestParameters());
    	Log.i(TAG, "[getInfo] " + _req );
    	
        InfoRequest infoRequest = new InfoRequest(11);
        DetailItem detail = infoRequest.getDetail(_req);
        Log.v(TAG, "[getInfo] " + detail);
        
        return detail;
    }
	
    /**
     * _protocol is forwarded to InteractionRequest. Every caller here passes 10, and the response
     * is returned as received.
     */
    protected final InteractionResponse getInteraction (	int _protocol, StringBuffer _req )
    {
    	_req.append ( getRequiredRequestParameters() ) ;
    	_req.append (getAdditionalRequestParameters());
    	Log.i(TAG, "[getInteraction] " + _req );
    	
        InteractionRequest intReq = new InteractionRequest(_protocol);
        InteractionResponse response = intReq.getResponse("interactionservlet", _req);
        return response;
    }
    
    /**
     * Handshake calls send only the caller's parameters, without the common sets, to the handshake
     * endpoint.
     */
    protected final UaidToken getHandshakeRequestUAID (	int _protocol, StringBuffer _req )
    {
        InteractionRequest intReq = new InteractionRequest(_protocol);
        return intReq.requestUAID("handshakeservlet", _req.toString() );
    }

    protected final boolean getHandshakeBindUAID (	int _protocol, StringBuffer _req )
    {
        InteractionRequest intReq = new InteractionRequest(_protocol);
        return intReq.bindUAID("handshakeservlet", _req.toString() );
    }

    /**
     * Push registration goes to the interaction endpoint, but unlike getInteraction it adds no
     * common parameter sets.
     */
    protected final boolean getInteractionRegisterGCM (	int _protocol, StringBuffer _req )
    {
        InteractionRequest intReq = new InteractionRequest(_protocol);
        return intReq.registerGCM("interactionservlet", _req.toString() );
    }
}
