/*
 * Shows one of several content lists (hotels, food and drink, events, transport, villages or
 * favorites), chosen by the integer list ID in the launching intent, and routes taps on items and
 * menu views to detail, sub-list or menu screens. The list ID read in onCreate drives every later
 * branch: which search view shows, the header text, which source loadContent copies from, and how
 * handleListItem and triggerSearch choose. The overrides supply items and adapter, while the base
 * field m_items holds the set the filter searches. The filter view reports changes through
 * filterChanged, which starts a FilterTask that filters m_items on a background thread and, when
 * matches exist, swaps in an adapter over them. The m_searchRunning flag keeps a second task from
 * starting while one is running.
 */
package at.innsbruck.fd.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.adapter.FDListAdapter;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.util.FilterMode;
import at.innsbruck.fd.util.FilterViewManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.HotelContentListItemExtended;
import com.zalledor.core.listitems.IHasSubListItem;
import com.zalledor.core.listitems.OfferContentListItemExtended;
import com.zalledor.core.listitems.POIListItemExtended;
import com.zalledor.core.listitems.PlaceListItemExtended;
import com.zalledor.core.listitems.RestaurantContentListItemExtended;
import com.zalledor.core.listitems.TourListItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.db.SimpleSQLManager;
import com.zalledor.tourism.config.TourismIntentConfig;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public class ListAc extends CustomTourismListAc  implements FilterViewManager.FilterChangedListener{

	private static final String TAG = ListAc.class.getSimpleName();
		
	/**
	 * Intent extra key for the list ID; onCreate reads it, and handleListItem copies the current
	 * ID onto every sub-list intent it builds.
	 */
	public static final String INTENT_LIST_ID = "com.zalledor.iTourism.listid";
	/**
	 * Values compared against m_listID; only hotels, food and drink, events, transport, villages
	 * and favorites have a source in loadContent, so any other ID loads an empty list.
	 */
	public static final int
	ID_LIST_HOTELS = 1,
	ID_LIST_FOODDRINKS = 2,
	ID_LIST_THEMECHILDS = 11,
	ID_LIST_DOERFER = 12,
	ID_LIST_EVENTS = 3,
	ID_LIST_TRANSPORT = 5,
	ID_LIST_FAVORITES = 13,
	ID_GRID_SUMMER = 14,
	ID_GRID_WINTER = 15,
	ID_LIST_ALL = -10;

	/**
	 * Stays -1 when the extra is missing, which sends every switch on it to its default branch.
	 */
	private int m_listID = -1;
	private FilterViewManager m_filterMan = null;
	/**
	 * Set in FilterTask.onPreExecute and cleared in onPostExecute; while true, triggerSearch
	 * starts nothing.
	 */
	private boolean m_searchRunning = false;

	/**
	 * Rebuilt on every loadContent call, so a favorites reload never appends to the previous data.
	 */
	private List<ListItem> m_data;
	
	/**
	 * Layout and view fields are assigned before super.onCreate, and the header text is set after
	 * it; hotels, child themes and villages keep the search view as the layout defines it, events
	 * show it with the filter in event mode, and every other list hides it.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		Log.v(TAG, "[onCreate]");
		
		setContentView(R.layout.activity_list);
		
		m_filterMan = new FilterViewManager(this, this);
		
		m_listID = getIntent().getIntExtra(INTENT_LIST_ID, -1);
		m_logo = findViewById(R.id.header_logo);
		m_tourism = findViewById(R.id.welcome_lin_menu1);
		
		m_restaurant = findViewById(R.id.welcome_lin_menu2);
		m_offer = findViewById(R.id.welcome_lin_menu3);
		m_reservation = findViewById(R.id.welcome_lin_menu4);
		m_more = findViewById(R.id.welcome_lin_menu5);
		m_search = findViewById(R.id.search);
		m_search.setOnClickListener(this);
		
		switch(m_listID){
			case ID_LIST_HOTELS: 
			case ID_LIST_THEMECHILDS: 
			case ID_LIST_DOERFER: 
				break;
			
			case ID_LIST_FOODDRINKS:
				m_search.setVisibility(View.GONE);
				break;

			case ID_LIST_EVENTS:
				m_search.setVisibility(View.VISIBLE);
				m_filterMan.setFilterMode(FilterMode.EVENT);
				break;

			default:
				m_search.setVisibility(View.GONE);
		}
		
		btn_map = findViewById(R.id.btn_map);
		
		TextView headerTv = (TextView)findViewById(R.id.subheader_text);
		
		super.onCreate(_savedInstanceState);
		
		// Lists without a case here, such as the child-theme list, keep whatever header text the
		// layout gives.
		if(headerTv != null)
			switch(m_listID){
				case ID_LIST_HOTELS: 
					headerTv.setText(R.string.activity_5);
					break;
				
				case ID_LIST_FOODDRINKS:
					headerTv.setText(R.string.activity_6);
					break;
	
				case ID_LIST_EVENTS:
					headerTv.setText(R.string.activity_7);
					break;
	
				case ID_LIST_TRANSPORT:
					headerTv.setText(R.string.activity_8);
					break;	

				case ID_LIST_DOERFER:
					headerTv.setText(R.string.activity_3);
					break;	
					
				case ID_LIST_FAVORITES:
					headerTv.setText(R.string.activity_4);
					break;	
					
				}
		
		// The tracked screen name embeds the ID, e.g. the events list (3) is tracked as "list3".
		EasyTracker.getTracker().trackView("list"+m_listID);
	}
	
	@Override
	protected void onStart() {
		Log.v(TAG, "[onStart]");
		
		super.onStart();
	}
	
	
	/**
	 * Only the favorites list reloads on resume, and only after its first load, so the initial
	 * load is not repeated on the first resume.
	 */
	@Override
	protected void onResume() {
		Log.v(TAG, "[onResume]");
		
		if(m_listID == ID_LIST_FAVORITES && !onCreateFavoritesLoad)
			invokeRefresh();
		
		super.onResume();
	}

	/**
	 * True until loadContent first runs; onResume reads it to skip a redundant favorites refresh.
	 */
	boolean onCreateFavoritesLoad = true;
	

	/**
	 * Copies the list for m_listID from the app singleton, or favorites from the database manager,
	 * into a fresh Vector; unknown IDs log a warning and return the empty Vector.
	 */
	@Override
	protected List<ListItem> loadContent() {
		
		m_data = new Vector<ListItem>();

		switch(m_listID){
			case ID_LIST_HOTELS: 
				m_data.addAll( FDApp.getInstance().getHotelList());
				break;
				
			case ID_LIST_FOODDRINKS:
				m_data.addAll(FDApp.getInstance().getFoodDrinksList());
				break;

			case ID_LIST_EVENTS:
				m_data.addAll(FDApp.getInstance().getEventList());
				break;

			case ID_LIST_TRANSPORT:
				m_data.addAll(FDApp.getInstance().getTransportList());
				break;

			case ID_LIST_DOERFER:
				m_data.addAll(FDApp.getInstance().getVillages());
				break;
				
			case ID_LIST_FAVORITES:
				m_data.addAll(SimpleSQLManager.getInstance().getFavoriteList());
				break;

			default:
				Log.w(TAG, "[loadContent] type not implemented");
		
		}
		
		// Cleared after any load, so every later onResume of the favorites list triggers
		// invokeRefresh.
		onCreateFavoritesLoad = false;
		
		return m_data;
	}
	
	/**
	 * An empty favorites list swaps the general no-result view for the dedicated no-favorites
	 * view; any other outcome keeps the no-favorites view hidden.
	 */
	@Override
	protected void loadContentFinished() {
		
		if(m_listID==ID_LIST_FAVORITES && m_items.size() == 0){
			findViewById(R.id.general_noresult).setVisibility(View.GONE);
			findViewById(R.id.root_nofavorites).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.root_nofavorites).setVisibility(View.GONE);
		}
		
	}

	/**
	 * Builds the adapter over the full m_items; favorites use the thumbnail layout.
	 */
	@Override
	protected void setAdapter() {
		m_adapter = new FDListAdapter(this, (List<ListItem>)m_items);
		
		if(m_listID == ID_LIST_FAVORITES)
			((FDListAdapter)m_adapter).setTypeThumb();
	
	}

	/**
	 * Replaces only m_adapter; the caller must still call setListAdapter, and m_items keeps the
	 * full list so a later filter again searches everything.
	 */
	private final void setSearchResultAdapter(List<ListItem> _result) {
		m_adapter = new FDListAdapter(this, _result);
	}

	/**
	 * Offer is ignored on the villages list and reservation on the favorites list; those clicks
	 * fall through to super.onClick like any unmatched view.
	 */
	@Override
	public void onClick(View _v) {
		
		Intent i = null; 
		
		if(_v==m_logo){
			i = TourismIntentConfig.get().getIntentMenuMain(this);
		}else if(_v==m_tourism){
			i = TourismIntentConfig.get().getIntentTab0(this);
		}else if(_v==m_restaurant){
			i = TourismIntentConfig.get().getIntentTab1(this);
		}else if(_v==m_offer && m_listID != ID_LIST_DOERFER){
			i = TourismIntentConfig.get().getIntentTab2(this);
		}else if(_v==m_reservation && m_listID != ID_LIST_FAVORITES){
			i = TourismIntentConfig.get().getIntentTab3(this);
		}else if(_v==m_more){
			i = TourismIntentConfig.get().getIntentMenuMore(this);
		}else if(_v.equals(m_search)){
			search();
		}else 
			super.onClick(_v);

		// Any menu navigation finishes this activity, so the target replaces it instead of
		// stacking on top.
		if(i!=null){
			startActivity(i);
			finish();
			System.gc();
		}
		
	}

	/**
	 * Dispatches on item type: sub-list intents carry the list ID and title string, detail intents
	 * carry the list ID as the list tab and the headline text.
	 */
	@Override
	protected void handleListItem(final int _position, ListItem _item) {

		Log.v(TAG, "[handleListItem] " + _item+ " / "+_position);
		
		switch(_item.getType()){

		// event
		case 100: 
			// An event opens a sub-list only when it implements IHasSubListItem and hasSubList
			// returns 1; every other event opens its detail screen.
			if(_item instanceof IHasSubListItem){
				if( ((IHasSubListItem)_item).hasSubList()==1 ){
						EventListItemExtended el = ((EventListItemExtended)_item);
		
						Intent i = TourismIntentConfig.get().getSubListIntent(this, 
								el.getBasicIconURL(), el.getType(), el.getID(), el.getProvider());
						i.putExtra(ListAc.INTENT_LIST_ID, m_listID);
						i.putExtra(SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo());
						startActivity(i);				
						break;
				}
				else{
					Intent i = TourismIntentConfig.get().getDetail(this, _item);
					i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
					i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
					startActivity(i);	
					break;
				}
			}else{
				Log.d(TAG, "Load event detail");
				Intent i = TourismIntentConfig.get().getDetail(this, _item);
				i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
				i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
				startActivity(i);	
				break;
			}
			
		// offer
		case 8004: {
			
			OfferContentListItemExtended offerItem = ((OfferContentListItemExtended)_item);
			
			// Flag 1 opens the sub-list, 0 the detail screen; any other value opens nothing and
			// only logs a warning.
			if( offerItem.getHasListFlag() == 1 ){
				
//				sublist
				Intent i = TourismIntentConfig.get().getSubListIntent(this, 
						offerItem.getPhotoUrl(), offerItem.getType(), offerItem.getID(), offerItem.getProvider());
				i.putExtra(ListAc.INTENT_LIST_ID, m_listID);
				i.putExtra(SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo());
				startActivity(i);				
				break;
			}else if( offerItem.getHasListFlag() == 0 ){
				
				Intent i = TourismIntentConfig.get().getDetail(this, _item);
				i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
				i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo()); 
				startActivity(i);				
				break;
			}else {
				
				Log.w(TAG, _item.getType() + "cant handle listitem click, sublist/detail problem");					
				break;
			}
			
		}
		
		// place
		case 8009:{
			
			// Same flag rule as offers, but the log line after the branches runs in every case.
			PlaceListItemExtended placeListItem = ((PlaceListItemExtended)_item);
			
			if( placeListItem.hasSubList()==1 ){
				
//				sublist
				Intent i = TourismIntentConfig.get().getSubListIntent(this, 
						placeListItem.getPhotoURL(), placeListItem.getType(), placeListItem.getID(), placeListItem.getProvider());
				i.putExtra(ListAc.INTENT_LIST_ID, m_listID);
				i.putExtra(SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo());
				
				// For hotels the tapped position is sent as the sub-list category, so it depends
				// on the order of the displayed list.
				if(m_listID == ID_LIST_HOTELS)
					i.putExtra(SubListAc.INTENT_LIST_CATEGORY, _position);
				
				startActivity(i);				
				
			}else if( placeListItem.hasSubList()==0 ){
				
				Intent i = TourismIntentConfig.get().getDetail(this, _item);
				i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
				i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
				startActivity(i);				
				
			}else{
				Log.w(TAG, _item.getType() + "cant handle listitem click, sublist/detail problem");	
			}
			
			Log.d(TAG, "Load place detail");
			break;
		}
	
		case 8023:{
			
			Intent i = TourismIntentConfig.get().getDetail(this, _item);
			i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
			i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
			startActivity(i);	
			break;
		}			
			
		default:
			
			// Unlisted types branch on subtype: 0 opens the detail screen, 1 a sub-list, anything
			// else only logs.
			Intent i = null;
			
			switch(_item.getSubtype()){
				
//				SIMPLE JUST CALL DETAIL PAGE
				case 0:
					i = TourismIntentConfig.get().getDetail(this, _item);
					i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
					i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
					
					startActivity(i);	
					
					break;
				
				
//				SWITCH TO SUBLIST LIST
				case 1:
					
					// An empty icon URL is passed, and getPID fills the argument that the other
					// branches fill with the provider.
					i = TourismIntentConfig.get().getSubListIntent(this, "",
							_item.getType(), _item.getID(), _item.getPID());
					i.putExtra(ListAc.INTENT_LIST_ID, m_listID);
					i.putExtra(SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo());
					
					startActivity(i);				
					
					break;

				default:
					Log.w(TAG, "[handleListItem] " + _item);
					
			}
			
			
		}
		
	
	
	}
	
	/**
	 * Toggles the filter view; the search itself starts only when the filter reports a change.
	 */
	private final void search(){
		m_filterMan.switchFilter();
	}

	@Override
	public void filterChanged() {
		triggerSearch();
	}
	
	/**
	 * Hotels filter by region and stars, events by region and date range, all other lists by
	 * region alone.
	 */
	private final void triggerSearch(){
		if(!m_searchRunning)
			switch(m_listID){
				case ID_LIST_HOTELS: 
					new FilterTask(this, m_filterMan.getSelectedRegionID(), m_filterMan.getHotelStarRating()).execute();
					break;
				
				case ID_LIST_EVENTS:
					new FilterTask(this, m_filterMan.getSelectedRegionID(), m_filterMan.getEventStartDate(), 
							m_filterMan.getEventEndDate()).execute();
					break;
			
				default:
					new FilterTask(this, m_filterMan.getSelectedRegionID()).execute();
			}
		
			
	}
	
	/**
	 * Inner class so it can read m_items and m_filterMan and set m_searchRunning and the adapter
	 * of the enclosing activity.
	 */
	class FilterTask extends AsyncTask<Void, Void, List<ListItem>>{
		
		private final String TAG = FilterTask.class.getSimpleName();
		private ProgressDialog progress = null;
		private FilterMode mode = FilterMode.DEFAULT;
		private String m_regionID = "";
		private int m_hotelstars = 0;
		private long m_eventstarttime = 0;
		private long m_eventendtime = 0;
		
		
		/**
		 * Each constructor fixes the mode; fields it leaves at 0 are read by the hotel and event
		 * filters as no limit.
		 */
		public FilterTask(Context _ctx, String _regionID){
			m_regionID = _regionID;
			progress = U.getSimpleProgress(_ctx, "");	
			mode = FilterMode.DEFAULT;
		}
		
		public FilterTask(Context _ctx, String _regionID, int _stars) {
			m_regionID = _regionID;
			m_hotelstars = _stars;
			progress = U.getSimpleProgress(_ctx, "");
			mode = FilterMode.HOTEL;
		}
		
		public FilterTask(Context _ctx, String _regionID, long _start, long _end) {
			m_regionID = _regionID;
			m_eventstarttime = _start;
			m_eventendtime = _end;
			progress = U.getSimpleProgress(_ctx, "");
			mode = FilterMode.EVENT;
		}
		
		@Override
		protected void onPreExecute(){
			m_searchRunning = true;
		}
		
		/**
		 * Walks m_items in order and returns the matches for the mode; the default branch returns
		 * early, the others reach the final return.
		 */
		@Override
		protected List<ListItem> doInBackground(Void... params) {
			
			List<ListItem> result = new Vector<ListItem>();
			
			//search depending to list type listing all regions
			if(mode.equals(FilterMode.DEFAULT)){

				for(int i = 0; i < m_items.size(); i++){
					
					ListItem tmp = m_items.get(i);
					
					// Only types whose items the code casts to a class with a region ID can match
					// by region; every other type is dropped unless no region is set.
					switch(tmp.getType()){
						case 100:
							
							if(((EventListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID))
								result.add(tmp);
							
							break;
						case 8002:
							
							if(((HotelContentListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID))
								result.add(tmp);
							
							break;
						case 8003:
							
							if(((RestaurantContentListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID))
								result.add(tmp);
							
							break;
						case 8009:
							
							if(((PlaceListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID))
								result.add(tmp);
							
							break;
						case 9101:
							
							if(((POIListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID))
								result.add(tmp);
							
							break;
						case 9103:
							if(((TourListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID))
								result.add(tmp);
							break;
					
						default:
							
					}
					
					// With no region set every item passes; the last-element check stops a double
					// add, e.g. region "" with an event whose region is also "" adds it once in
					// the switch and skips it here.
					if((m_regionID == null || m_regionID.length() == 0)
							&& (result.isEmpty() || result.get(result.size() - 1) != tmp))
						result.add(tmp);
				}
				
				return result;
				
			}else if(mode.equals(FilterMode.HOTEL)){
				
				for(int i = 0; i < m_items.size(); i++){
					
					ListItem tmp = m_items.get(i);
					
					switch(tmp.getType()){
						case 8002:
							
							// Only hotel items (8002) are considered; an empty or null region
							// skips the region test, stars 0 skips the star test, otherwise
							// getStars() must contain the text of the number, e.g. "4" for 4.
							HotelContentListItemExtended hotel = (HotelContentListItemExtended)tmp;
							
							if(m_regionID != null && m_regionID.length()!=0){
								//if hotel is in region
								if(hotel.getRegionID().equalsIgnoreCase(m_regionID))
									//if hotel stars are 0 (not filtered)
									if(m_hotelstars == 0)
										result.add(tmp);	
									else if(hotel.getStars().contains(String.valueOf(m_hotelstars)) )
										result.add(tmp);
							}else{
								if(m_hotelstars == 0)
									result.add(tmp);	
								else if(hotel.getStars().contains(String.valueOf(m_hotelstars)) )
									result.add(tmp);
							}
							
							break;
					
						default:
							
					}
					
				}
				
				
			}else if(mode.equals(FilterMode.EVENT)){
				
				for(int i = 0; i < m_items.size(); i++){
					
					ListItem tmp = m_items.get(i);
					
					switch(tmp.getType()){
						
						case 100:
							
							EventListItemExtended event = (EventListItemExtended)tmp;

							// Only events (100) are considered; any non-null region, even an empty
							// one, must match, and nonzero limits require start >= filter start
							// and end <= filter end, e.g. filter start 1000 rejects an event
							// starting at 900.
							boolean add = true;
							
							//if region is given check if event is in region
							if(m_regionID != null && !event.getRegionID().equalsIgnoreCase(m_regionID))
								add = false;
							
							//if event start time is given the event has to start after filter time
							if(m_eventstarttime != 0 && event.getDateStart() < m_eventstarttime)
								add = false;

							//if event end time is given the event has to end before filter time
							if(m_eventendtime != 0 && event.getDateEnd() > m_eventendtime )
								add = false;							

							if(add)
								result.add(tmp);
								
							
							break;
					
						default:
							
					}
					
				}
				
				
			}
			
			return result;
		}
		
		/**
		 * A null or empty result keeps the current list and the open filter and only shows a
		 * toast; a non-empty one shows the matches and hides the filter.
		 */
		@Override
		protected void onPostExecute(List<ListItem> result) {
			
			m_searchRunning = false;
			
			if(result!=null&&result.size()!=0){

				Log.d(TAG, "[onPostExecute] " + result);
				
				setSearchResultAdapter(result);
				setListAdapter(m_adapter);
				m_filterMan.hideFilter();

			}else{
				U.showShortToast(ListAc.this, getResources().getString(R.string.info_no_search_results));
			}
			
			
			// Any exception from dismiss is ignored so it cannot break the callback.
			try{progress.dismiss();}catch(Exception _e){}
		}
		
		@Override
		protected void onCancelled(){
			// A cancelled task changes no adapter; it only dismisses the dialog and requests a
			// collection.
			try{progress.dismiss();}catch(Exception _e){}
			System.gc();
		
		}

	};

}
