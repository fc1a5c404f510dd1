/*
 * Shows one sublist of tourism items chosen by the calling intent, with a filter panel that
 * narrows the loaded list in the background. onCreate reads the item ID, provider ID, item type
 * and list ID extras, picks the filter mode and the visibility of the map and search buttons from
 * the list ID, then calls the base onCreate. loadContent fetches the items for that list ID from
 * the app singleton, and handleListItem routes a tapped item to a detail screen, a nested sublist
 * or a web view by its type code. Filter changes go through triggerSearch to a FilterTask, whose
 * result replaces the adapter; m_searchRunning stops a second task from starting while one runs.
 */
package at.innsbruck.fd.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.adapter.FDListAdapter;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.util.FilterMode;
import at.innsbruck.fd.util.FilterViewManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.HotelContentListItemExtended;
import com.zalledor.core.listitems.POIListItemExtended;
import com.zalledor.core.listitems.PlaceListItemExtended;
import com.zalledor.core.listitems.RestaurantContentListItemExtended;
import com.zalledor.core.listitems.TourListItemExtended;
import com.zalledor.core.listitems.WebcamListItemExtended;
import com.zalledor.core.utils.DistanceComparator;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.config.TourismIntentConfig;
import com.melvitra.shared.listitems.ListItem;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Registered as its own filter manager's listener, so every filter change reruns the search.
 */
public class SubListAc extends CustomTourismListAc implements FilterViewManager.FilterChangedListener{

    private static final String TAG = SubListAc.class.getSimpleName();

    /**
     * The item ID, provider ID and item type come from the intent; null for the ID or -1 for the
     * numbers marks a missing extra, which makes onCreate show a toast and finish.
     */
    private String m_itemID = null;
    private int m_providerId = -1;
    private int m_type = -1;
    /**
     * List ID choosing the kind of list; it drives the filter mode, the subheader text, the source
     * in loadContent, the tab buttons in onClick and which FilterTask constructor triggerSearch
     * uses.
     */
    private int m_listID = -1;

    /**
     * INTENT_LISTID carries the string item ID and INTENT_LIST_ID the int list ID; the two keys
     * differ only in spelling, so swapping them reads the wrong extra.
     */
    public static final String INTENT_LISTID = "com.zalledor.iTourism.lsitid"; 
    public static final String INTENT_LISTPROVIDERID = "com.zalledor.iTourism.listproviderid";
    public static final String INTENT_LISTITEMTYPE = "com.zalledor.iTourism.listitemtype";
    public static final String INTENT_LIST_ID = "com.zalledor.iTourism.listid";
    public static final String INTENT_HEADERIMAGE_URL = "com.zalledor.iTourism.imageUrl";
    public static final String INTENT_LIST_TITLE_STRING = "com.zalledor.iTourism.list.title";
    public static final String INTENT_LIST_CATEGORY = "com.zalledor.iTourism.list.category.position";
    
    private FilterViewManager m_filterMan = null;
    
    /**
     * Rebuilt by each loadContent call; for events it keeps every loaded event, while loadContent
     * returns only the current and upcoming ones.
     */
    private List<ListItem> m_data;
    
    /**
     * Set in onPreExecute and cleared in onPostExecute of a FilterTask; triggerSearch drops
     * requests while it is set instead of queueing them.
     */
    private boolean m_searchRunning = false;
    
    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        Log.v(TAG, "onCreate");
        
        // set layout
        setContentView(R.layout.activity_sublist);
        
        
        // filter
        m_filterMan = new FilterViewManager(this, this);
        
        // get param
        Intent callingIntent = getIntent();
        m_itemID = callingIntent.getStringExtra(INTENT_LISTID);
        m_providerId = callingIntent.getIntExtra(INTENT_LISTPROVIDERID, -1);
        m_type = callingIntent.getIntExtra(INTENT_LISTITEMTYPE, -1);
        m_listID = callingIntent.getIntExtra(INTENT_LIST_ID, -1);
        
        // Item ID, provider and type are all required; if any is missing a short toast is shown
        // and the activity finishes.
        if (m_itemID == null || m_providerId == -1 || m_type == -1) {
            // sth wrong
            U.showShortToast(this, "konnte liste nicht laden");
            finish();
        }
        
        
        // initialize google analytics..
        EasyTracker.getTracker().trackView("Sublist");
        
        m_logo = findViewById(R.id.header_logo);
        m_tourism = findViewById(R.id.welcome_lin_menu1);
        m_restaurant = findViewById(R.id.welcome_lin_menu2);
        m_offer = findViewById(R.id.welcome_lin_menu3);
        m_reservation = findViewById(R.id.welcome_lin_menu4);
        m_more = findViewById(R.id.welcome_lin_menu5);
       
        m_search = findViewById(R.id.search);
        // The search button toggles the filter panel through search(); it does not run a search
        // itself.
        m_search.setOnClickListener(this);
        btn_map = findViewById(R.id.btn_map);

        // Hotels and events get their own filter modes, other listed kinds the default mode; every
        // listed kind shows the map button, while list IDs not named here hide both search and
        // map.
        switch(m_listID) {
        case ListAc.ID_LIST_HOTELS: {
        	m_filterMan.setFilterMode(FilterMode.HOTEL);
        	btn_map.setVisibility(View.VISIBLE);
        } break;
        case ListAc.ID_LIST_EVENTS: {
        	m_filterMan.setFilterMode(FilterMode.EVENT);
        	btn_map.setVisibility(View.VISIBLE);
        } break;
        case ListAc.ID_LIST_THEMECHILDS: {
        	m_filterMan.setFilterMode(FilterMode.DEFAULT);
        	btn_map.setVisibility(View.VISIBLE);
        } break;
        case ListAc.ID_LIST_FOODDRINKS: {
        	m_filterMan.setFilterMode(FilterMode.DEFAULT);
        	btn_map.setVisibility(View.VISIBLE);
        } break;
        case ListAc.ID_LIST_DOERFER:
        case ListAc.ID_GRID_SUMMER:
        case ListAc.ID_GRID_WINTER: {
           switch(m_type) {
           case 9004:
                btn_map.setVisibility(View.VISIBLE);
        	   break;
           default: 
               btn_map.setVisibility(View.VISIBLE);
        	   break;
           }
        } break;
        default:
            m_search.setVisibility(View.GONE);
            btn_map.setVisibility(View.GONE);
            break;
        }
        
        // The header image is downloaded only when the layout has the image view and the intent
        // supplies a URL.
        String url = callingIntent.getStringExtra(INTENT_HEADERIMAGE_URL);
        ImageView headerImage = (ImageView) findViewById(R.id.hotel_sublist_header_img);
        if(headerImage !=null && url !=null) {
        	FDApp.getInstance().downloadImage(url, headerImage);
        }
        
        // The base onCreate runs after the filter mode, menu fields and header image are set up,
        // and before the subheader text is chosen.
        super.onCreate(_savedInstanceState);
        
        // Subheader string picked by list ID; IDs not listed keep whatever text the layout already
        // has.
        TextView headerTv = (TextView)findViewById(R.id.subheader_text);
        if(headerTv!=null) {
           switch(m_listID) {
           case ListAc.ID_LIST_DOERFER: {
        	   headerTv.setText(R.string.activity_3);
           } break;
           case ListAc.ID_LIST_HOTELS: {
        	   headerTv.setText(R.string.activity_5);
        	} break;
          case ListAc.ID_LIST_TRANSPORT: {
              headerTv.setText(R.string.activity_8);
          } break;
            case ListAc.ID_LIST_FOODDRINKS: {
            	headerTv.setText(R.string.activity_6);
            } break;
            case ListAc.ID_LIST_EVENTS: {
            	headerTv.setText(R.string.activity_7);
            } break;

            case ListAc.ID_LIST_FAVORITES: {
        	   headerTv.setText(R.string.activity_4);
            } break;
        }
       }
        
        // A non-empty title extra overrides the per-list subheader and is shown upper-cased, so a
        // title "Hotels" appears as "HOTELS".
        String title = callingIntent.getStringExtra(INTENT_LIST_TITLE_STRING);
        if(title!=null&&title.length()>0) {
        	headerTv.setText(title.toUpperCase());
        }
        
        // A second screen view is recorded with the list ID appended, so a list ID of 5 reports
        // "sublist5" besides the generic "Sublist" view tracked earlier.
        EasyTracker.getTracker().trackView("sublist"+m_listID);
    }
    
    @Override
    protected List<ListItem> loadContent() {
    	
    	// A fresh list each call; the hotel, food-and-drink and grid branches break out to the
    	// final return, while events, theme children and the default branch return early.
    	m_data = new Vector<ListItem>();
    	
        switch(m_listID) {
        case ListAc.ID_LIST_HOTELS: {
            m_data.addAll(FDApp.getInstance().getHotelList(m_itemID, m_providerId));
        } break;
        case ListAc.ID_LIST_FOODDRINKS: {
            List<ListItem> foodDrinksList = FDApp.getInstance().getFoodDrinksList(m_itemID, m_providerId);
            // sort according location
            if (FDApp.getInstance().getLastLocation() != null) {
            Collections.sort(foodDrinksList, new DistanceComparator(FDApp.getInstance().getLastLocation()));
            }
            m_data.addAll(foodDrinksList);
        } break;
        case ListAc.ID_LIST_EVENTS: {
        	// keep only events that end (or start) today or later
        	List<ListItem> currentAndUpcomingList = new Vector<ListItem>();
        	// Each event's reference time is its end date, or its start date when the end is 0 or
        	// less, and it is kept when that time is at or after today's midnight. An event that
        	// ended yesterday at 23:00 is dropped; one with no end that starts today at 09:00 is
        	// kept.
        	Calendar obj = Calendar.getInstance();
        	Calendar now = Calendar.getInstance();
            m_data.addAll(FDApp.getInstance().getEventList(m_itemID, m_providerId));
            for(int i=0; i<m_data.size(); i++) {
                EventListItemExtended event = (EventListItemExtended) m_data.get(i);
                if (event.getDateEnd() > 0) {
                    obj.setTime(new Date(event.getDateEnd()));
                }
                else {
                    obj.setTime(new Date(event.getDateStart()));
                }               
                // Truncating now to 00:00:00.000 of the current day lets events that end earlier
                // today still count as current; repeating it every pass gives the same value each
                // time.
                now.set(Calendar.HOUR_OF_DAY,0);
                now.set(Calendar.MINUTE,0);
                now.set(Calendar.SECOND,0);
                now.set(Calendar.MILLISECOND,0);
                
                if(now.before(obj) || now.equals(obj)) {
                	currentAndUpcomingList.add(m_data.get(i));
                }
            }
            
            return currentAndUpcomingList;
        }
        case ListAc.ID_LIST_THEMECHILDS: {
            m_data.addAll(FDApp.getInstance().getThemeSublist(m_itemID, m_providerId));
            return m_data;
        }
        case ListAc.ID_GRID_SUMMER:
        case ListAc.ID_GRID_WINTER: {
            m_data.addAll(FDApp.getInstance().getThemeChilds(m_itemID, m_providerId, m_type));
        } break;
        // Any other list ID loads getVillagesSublist for item types 9102 and 9105; every other
        // type only logs a warning and returns the empty list.
        default:
            switch (m_type) {
            case 9102:
                m_data.addAll(FDApp.getInstance().getVillagesSublist(m_itemID, m_providerId, m_type));
                return m_data;
            case 9105:
                m_data.addAll(FDApp.getInstance().getVillagesSublist(m_itemID, m_providerId, m_type));
                return m_data;
            default:
                Log.w(TAG, "[loadContent] " + m_listID);
                return m_data;
            }
        }
    	return m_data;
    }
    
    @Override
    protected void setAdapter() {
        // Wraps the full loaded list m_items; setSearchResultAdapter below wraps a filtered list
        // instead and is used only by FilterTask.onPostExecute before it calls setListAdapter.
        m_adapter = new FDListAdapter(this, m_items);
    }
    private final void setSearchResultAdapter(List<ListItem> _result) {
        m_adapter = new FDListAdapter(this, _result);
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onClick(View _v) {
        // Menu buttons only build an intent here, which is started once at the end if it is not
        // null.
        Intent i = null;
        
        if (_v == m_logo) {
            i = TourismIntentConfig.get().getIntentMenuMain(this);
        }
        else if (_v == m_tourism) {
        	// When the list ID is the one paired with this button (summer grid here, then winter
        	// grid, ID_LIST_DOERFER and favorites for the next three buttons), the activity
        	// finishes instead and i stays null, so no new screen starts.
        	if(m_listID != ListAc.ID_GRID_SUMMER) {
        		i = TourismIntentConfig.get().getIntentTab0(this);
        	} else {
        		finish();
        	}

        }
        else if (_v == m_restaurant) {
        	if(m_listID != ListAc.ID_GRID_WINTER) {
        		i = TourismIntentConfig.get().getIntentTab1(this);
        	} else {
        		finish();
        	}
        }
        else if (_v == m_offer) {
        	if(m_listID != ListAc.ID_LIST_DOERFER) {
        		i = TourismIntentConfig.get().getIntentTab2(this);
        	} else {
        		finish();
        	}
        }
        else if (_v == m_reservation) {
        	if(m_listID != ListAc.ID_LIST_FAVORITES) {
        		i = TourismIntentConfig.get().getIntentTab3(this);
        	} else {
        		finish();
        	}
        }
        else if (_v == m_more) {
            i = TourismIntentConfig.get().getIntentMenuMore(this);
        }
        else if (_v.equals(m_search)) {
           search();
        }
        else if (_v.equals(m_filterMan.getFilterButton())) {
            Log.i(TAG, "invoke search");
            
            // check filters and inform user about filter
            triggerSearch();
        }
        else  {
            super.onClick(_v);
        }
        
        if (i != null) {
            startActivity(i);
        }
    }
    
    @Override
    protected void handleListItem(int _position, ListItem _item) {
        Log.v(TAG, "[handleListItem] "+_item);  
        
        Intent i;
        // Dispatches on the item's type code; codes not handled here go to the base class.
        switch (_item.getType()) {
        // Types 100, 8004 and 8009 open the detail screen with the list ID and the item's basic
        // info as its headline.
        case 100: {
            i = TourismIntentConfig.get().getDetail(SubListAc.this, _item);
            i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
            i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
            startActivity(i);
        } break;
        case 8002: {
            HotelContentListItemExtended hotelItem = (HotelContentListItemExtended)_item;
            // A list flag of 1 opens a nested sublist using the item's photo URL as header image,
            // 0 opens the detail screen, and any other value is only logged.
            if(hotelItem.getHasListFlag()==1) {
            	i = TourismIntentConfig.get()
                        .getSubListIntent(this, hotelItem.getPhotoUrl(), hotelItem.getType(), hotelItem.getID(),
                                hotelItem.getProvider());
            	startActivity(i);
            }
            else if(hotelItem.getHasListFlag()==0) {
            	i = TourismIntentConfig.get().getDetail(SubListAc.this, _item);
                startActivity(i);
            }
            else
            	Log.w(TAG, _item.getType()+"cant handle listitem click, sublist/detail problem");
            
        } break;
        
        case 8004: {
            i = TourismIntentConfig.get().getDetail(SubListAc.this, _item);
            i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
            i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
            startActivity(i);
            Log.d(TAG, "Load place detail");
        }break;
        case 8009: {
            i = TourismIntentConfig.get().getDetail(SubListAc.this, _item);
            i.putExtra(Detail2Ac.INTENT_LISTTAB, m_listID);
            i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
            startActivity(i);
        }break;
        /**
         * First check if website or normal text site
         */
        case 8003: {
            // Subtype 0 opens the detail screen, 1 opens a nested sublist of this item marked as
            // the theme-children list, and any other subtype is only logged.
            switch (_item.getSubtype()) {
            case 0:
                i = TourismIntentConfig.get().getDetail(SubListAc.this, _item);
                startActivity(i);
                break;
            case 1:
                i = TourismIntentConfig.get()
                        .getSubListIntent(this, "", _item.getType(), _item.getID(),
                                _item.getPID());
                i.putExtra(INTENT_LIST_ID, ListAc.ID_LIST_THEMECHILDS);
                startActivity(i);
                break;
            default:
                Log.w(TAG, "[handleListItem] " + _item);
                break;
            }
            
        } break;
        case 9105: {
            // Offline, a toast is shown and the break leaves without starting anything; online,
            // WebActivity opens the webcam URL with automatic reload turned on.
            if (!BaseMainAc.getNetworkState(this)) {
                // signal user that action needs online connection
                U.showShortToast(this,
                        R.string.info_action_needs_online);
                break;
            }

            WebcamListItemExtended webcam = (WebcamListItemExtended) _item;
            Intent in = new Intent(this, WebActivity.class);
            in.putExtra("web.automaticreload", true);
            in.putExtra("web.url", webcam.getWebcamURL());
            startActivity(in);
        } break;
        case 9004:
        case 9101:
        case 9102: 
        case 9103: {
            // Same subtype rule as type 8003, except that the subtype 1 sublist also gets the
            // item's basic info as its title, which the new screen shows upper-cased; subtype 2 is
            // only logged.
            switch (_item.getSubtype()) {
            case 0:
                i = TourismIntentConfig.get().getDetail(SubListAc.this, _item);
                startActivity(i);
                break;
            case 1:
                i = TourismIntentConfig.get()
                        .getSubListIntent(this, "", _item.getType(), _item.getID(),
                                _item.getPID());
                i.putExtra(INTENT_LIST_ID, ListAc.ID_LIST_THEMECHILDS);
                i.putExtra(INTENT_LIST_TITLE_STRING, _item.getBasicInfo());
                startActivity(i);
                break;
            case 2: {
                Log.w(TAG, "[handleListItem] WEBVIEW_ELEMENT implement!"+_item);
            } break;
            default:
                Log.w(TAG, "[handleListItem] " + _item);
            }
            
        }break;
        default: {
            super.handleListItem(_position, _item);
        }
        }
        
        
    }
    
    private void search() {
       m_filterMan.switchFilter();
    }
    
    /**
     * The FilterTask constructor chosen here sets the filter mode: hotels pass region and star
     * rating, events pass region and date range, every other list passes only the region.
     */
    private final void triggerSearch() {
        if (!m_searchRunning) {
            switch(m_listID) {
            case ListAc.ID_LIST_HOTELS: {
                new FilterTask(this, m_filterMan.getSelectedRegionID(), m_filterMan.getHotelStarRating()).execute();
            } break;
            case ListAc.ID_LIST_EVENTS: {
                new FilterTask(this, m_filterMan.getSelectedRegionID(),
                        m_filterMan.getEventStartDate(),
                        m_filterMan.getEventEndDate()).execute();
            } break;
            default:
                new FilterTask(this, m_filterMan.getSelectedRegionID()).execute();
                break;
            }
        }
    }

 // hardware button
    @Override
    public void onBackPressed() {
        // Back leaves the screen only when isFilterVisibleThenReset returns false; when it returns
        // true the press is used up and the activity stays open.
        if (!m_filterMan.isFilterVisibleThenReset()) {
            super.onBackPressed();
            System.gc();
        }
    }

    @Override
    public void filterChanged() {
     triggerSearch();
    }
    
    
    /**
     * Runs one filter pass over m_items off the UI thread in the mode set by its constructor, then
     * hands the matching items to onPostExecute on the UI thread.
     */
    class FilterTask extends AsyncTask<Void, Void, List<ListItem>> {
        private final String TAG = FilterTask.class.getSimpleName();

        private ProgressDialog progress = null;
        private FilterMode mode = FilterMode.DEFAULT;
        private String m_regionID = "";
        /**
         * The star rating is read only in HOTEL mode and the event time bounds only in EVENT mode;
         * a star rating of 0 means no star filter.
         */
        private int m_hotelstars = 0;
        private long m_eventstarttime = 0;
        private long m_eventendtime = 0;
        
        public FilterTask(Context _ctx, String _regionID) {
            m_regionID = _regionID;
            progress = U.getSimpleProgress(_ctx, "");
            mode = FilterMode.DEFAULT;
        }
        
        public FilterTask(Context _ctx, String _regionID, int _stars) {
            m_regionID = _regionID;
            this.m_hotelstars = _stars;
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
        protected void onPreExecute() {
          // Setting the guard on the UI thread before doInBackground starts blocks further
          // triggerSearch calls until onPostExecute clears it.
          m_searchRunning = true;
        }
        
        @Override
        protected List<ListItem> doInBackground(Void... params) {
            List<ListItem> result = new Vector<ListItem>();
            
            // In default mode an item of one of the listed types is kept when its region ID
            // matches the selected region, ignoring case; items of other types never match by
            // region.
            if (mode.equals(FilterMode.DEFAULT)) {
                ListItem tmp;
                for(int i=0; i<m_items.size(); i++) {
                    tmp = m_items.get(i);
                    switch (tmp.getType()) {
                    case 8002 : {
                    	if(((HotelContentListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID)) {
                    		result.add(tmp);
                    	} 
                    } break;
                    case 100 : {
                    	if(((EventListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID)) {
                    		result.add(tmp);
                    	} 
                    } break;
                    case 8003 : {
                    	if(((RestaurantContentListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID)) {
                    		result.add(tmp);
                    	} 
                    } break;
                    case 9101 : {
                    	if(((POIListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID)) {
                    		result.add(tmp);
                    	} 
                    } break;
                    case 9103 : {
                    	if(((TourListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID)) {
                    		result.add(tmp);
                    	} 
                    } break;
                    case 8009 : {
                    	if(((PlaceListItemExtended)tmp).getRegionID().equalsIgnoreCase(m_regionID)) {
                    		result.add(tmp);
                    	} 
                    } break;
                   
                    }
                    
                    // With no region selected every item is kept once: the last-element check
                    // skips an item the switch just added, such as one whose own region ID is
                    // empty and so matched the empty filter.
                    if((m_regionID==null || m_regionID.length() ==0)
                            && (result.isEmpty() || result.get(result.size()-1) != tmp)) {
                    	result.add(tmp);
                    }
                }
            } else if (mode.equals(FilterMode.HOTEL)) {
                ListItem tmp;
                for(int i=0; i<m_items.size(); i++) {
                    tmp = m_items.get(i);
                    switch (tmp.getType()) {
                    case 8002 : {
                        HotelContentListItemExtended hotel = (HotelContentListItemExtended) tmp;
                        // Without a region, the star filter is a substring match on the hotel's
                        // star string, so a selected 4 keeps any hotel whose star string contains
                        // "4", and 0 keeps every hotel.
                        if(m_regionID==null || m_regionID.length() ==0) {                     
                            if(m_hotelstars==0) {
                                result.add(tmp);
                            } else {
                                if(hotel.getStars().contains(String.valueOf(m_hotelstars))) {
                                    result.add(tmp);
                                }
                            }
                        } else if(hotel.getRegionID().equalsIgnoreCase(m_regionID)) {   
                            if(m_hotelstars==0) {
                                result.add(tmp);
                            } else {
                                // With a region, hotels with an empty star string always pass;
                                // otherwise the second character is parsed as a digit and the
                                // hotel kept when the selected rating is at most that digit.
                                // Selecting 3 keeps a hotel whose second character is 4 and drops
                                // one with 2; a one-character or non-numeric string is caught,
                                // printed and the hotel dropped.
                                if(hotel.getStars().length()==0) {
                                    result.add(tmp);
                                } else {
                                    try {
                                        int stars = Integer.parseInt(hotel.getStars().charAt(1)+"");
                                        if(m_hotelstars<=stars) {
                                            result.add(tmp);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                
    
                            }
                        }
                    } 
                    // Items that are not hotels reach this empty default and are never kept in
                    // hotel mode.
                    default:
                        break;
                    }
                }
            } else if (mode.equals(FilterMode.EVENT)) {
                ListItem tmp;
                for(int i=0; i<m_items.size(); i++) {
                    tmp = m_items.get(i);
                    switch (tmp.getType()) {
                    case 100 : {
                        EventListItemExtended event = (EventListItemExtended)tmp;
                        if(m_regionID==null || m_regionID.length() ==0) {
                            // An event is kept only when it starts no earlier than the chosen
                            // start and ends no later than the chosen end; with a range from the
                            // 1st to the 10th, an event from the 2nd to the 5th stays but one from
                            // the 8th to the 12th is dropped.
                            if(event.getDateStart()>=m_eventstarttime && event.getDateEnd()<=m_eventendtime) {
                                result.add(tmp);
                            }
                        } else if(event.getRegionID().equalsIgnoreCase(m_regionID)) {                      
                            if(event.getDateStart() >= m_eventstarttime && event.getDateEnd() <= m_eventendtime) {
                                result.add(tmp);
                            }
                        } 
                    } 
                    default:
                        break;
                    }
                }
            }
            return result;
        }
        
        @Override
        protected void onPostExecute(List<ListItem> result) {
            m_searchRunning = false;

            // An empty result shows a toast and leaves the current list and the open filter panel
            // as they are; otherwise the filtered adapter replaces the list and the panel is
            // hidden.
            if (result == null || result.size() == 0) {
                U.showShortToast(SubListAc.this,
                        getResources().getString(R.string.info_no_search_results));
            } else {
                Log.d(TAG, "[onPostExecute] " + result);
                setSearchResultAdapter(result);
                setListAdapter(m_adapter);
                m_filterMan.hideFilter();
            }

            // Errors from dismissing the progress dialog are swallowed so they cannot break this
            // callback.
            try {
                progress.dismiss();
            } catch (Exception e) {
            }
        }
        
        @Override
        protected void onCancelled() {
            // A cancelled task only closes the progress dialog and requests garbage collection;
            // the list stays unchanged.
            try {
                progress.dismiss();
            } catch (Exception e) {
            }
            System.gc();
        }
    };
}
