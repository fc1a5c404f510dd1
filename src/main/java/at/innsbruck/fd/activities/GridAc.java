/*
 * Shows the summer or winter set of content items as tiles in a QuiltView, chosen by the
 * IE_GRID_ID intent extra. invokeRefresh starts LoadGrid. Its background step calls loadContent,
 * which fills m_data from FDApp, and turns each item into a GridItemView. Back on the UI thread,
 * the tiles go into the quilt and setAdapter points m_items at m_data, so loadContent has to run
 * before setAdapter. A tile click goes through m_gridClickCallback to handleListItem, which uses
 * the item type and flags to open a sublist, a detail screen or a web page. Header and menu taps
 * go through onClick.
 */
package at.innsbruck.fd.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.adapter.GridItemView;
import at.innsbruck.fd.core.FDApp;

import com.google.analytics.tracking.android.EasyTracker;
import com.jake.quiltview.QuiltView;
import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.HotelContentListItemExtended;
import com.zalledor.core.listitems.IHasSubListItem;
import com.zalledor.core.listitems.OfferContentListItemExtended;
import com.zalledor.core.listitems.PlaceListItemExtended;
import com.zalledor.core.listitems.ThemeListItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.config.TourismIntentConfig;
import com.melvitra.shared.listitems.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class GridAc extends CustomTourismListAc {

	private final static String TAG = GridAc.class.getSimpleName();

	/**
	 * Key for grid id
	 */
	public static final String IE_GRID_ID = "com.zalledor.iTourism.gridid";


	// custom
	private QuiltView m_gridView;
	/**
	 * Read from the IE_GRID_ID extra in onCreate. An absent extra leaves -1, which matches neither
	 * grid: loadContent then returns an empty list, LoadGrid shows the no-result view, and the
	 * analytics view name becomes "list-1".
	 */
	private int m_gridID = -1;
	/**
	 * Written by loadContent on the background thread and read by setAdapter afterwards on the UI
	 * thread.
	 */
	private List<ListItem> m_data;


	//*********************************************
	// LIFECYCLE
	//*********************************************

	@Override
	protected void onCreate( Bundle _savedInstanceState ) {
		Log.v(TAG, "onCreate");

		// Loading grid layout & related extras
		setContentView( R.layout.activity_grid );
		// Caps the quilt at two tiles across. The call is made before the view is looked up and
		// filled.
		QuiltView.setMaxHorizontalItems( 2 );
		m_gridView = (QuiltView) findViewById(R.id.quilt);
		m_gridView.setChildPadding( 0 );

		// setup which list is needed
		m_gridID = getIntent().getIntExtra( IE_GRID_ID, -1 );

		// Header & Menu setup
		m_logo = findViewById(R.id.header_logo);
		m_tourism = findViewById(R.id.welcome_lin_menu1);
		m_restaurant = findViewById(R.id.welcome_lin_menu2);
		m_offer = findViewById(R.id.welcome_lin_menu3);
		m_reservation = findViewById(R.id.welcome_lin_menu4);
		m_more = findViewById(R.id.welcome_lin_menu5);
		m_search = findViewById(R.id.search);
		m_search.setOnClickListener( this );
		btn_map = findViewById(R.id.btn_map);

		TextView headerTv = (TextView) findViewById( R.id.subheader_text );

		// The header is set after the superclass onCreate; a grid id other than the two known ones
		// leaves the layout's header text unchanged.
		super.onCreate( _savedInstanceState );

		if( headerTv != null ) {
			switch( m_gridID ) {
			case ListAc.ID_GRID_SUMMER:
				headerTv.setText( R.string.activity_1 );
				break;
			case ListAc.ID_GRID_WINTER:
				headerTv.setText( R.string.activity_2 );
				break;
			}
		}

		// GOOGLE ANALYTICS
		EasyTracker.getTracker().trackView("list" + m_gridID);
	}


	//*********************************************
	// LOAD CONTENT
	//*********************************************

	@Override
	protected List<ListItem> loadContent()
	{
		Log.w( TAG, "[loadContent]" );
		// A new Vector is built on every call, so a refresh replaces the list instead of appending
		// to it.
		m_data = new Vector<ListItem>();

		switch( m_gridID )
		{
		case ListAc.ID_GRID_SUMMER:
			m_data.addAll( FDApp.getInstance().getSummerList() );
			break;
		case ListAc.ID_GRID_WINTER:
			m_data.addAll( FDApp.getInstance().getWinterList() );
			break;
		}

		return m_data;
	}

	/**
	 * The tiles stand in the quilt, not in a list: the loaded items become the screen's items.
	 */
	@Override
	protected void setAdapter()
	{
		// Only the reference is shared, so m_items and m_data are the same list until loadContent
		// runs again.
		m_items = m_data;
	}

	// ASYNC PATCH LOADER & POPULATION
	class LoadGrid extends AsyncTask<Void, Void, ArrayList<View>>
	{

		@Override
		protected void onPreExecute()
		{
			// A null m_noResults means no empty state is currently shown, so there is nothing to
			// hide.
			m_progressView.setVisibility(View.VISIBLE);
			if( m_noResults != null ) m_noResults.setVisibility( View.GONE );
		}

		@Override
		protected ArrayList<View> doInBackground(Void... params)
		{
			// loadContent runs here on the worker thread, and each item becomes one tile view.
			final List<ListItem> loadContent = loadContent();
			final ArrayList<View> images = new ArrayList<View>();
			final ArrayList<View> tmpImages = new ArrayList<View>();

			for (int i = 0; i < loadContent.size(); i++)
			{
				View tmp = new GridItemView(GridAc.this, loadContent.get(i), m_gridClickCallback).getView();
				tmpImages.add(tmp);
			}

			return tmpImages;
		}

		@Override
		protected void onPostExecute( ArrayList<View> _items )
		{
			Log.v(TAG, "[LoadGrid.onPostExecute] " + _items);

			// last fetch
			m_lastFetch = System.currentTimeMillis();

			// A null or empty result takes the no-result branch; anything else replaces the
			// quilt's tiles.
			if ( _items != null && _items.size() != 0 )
			{
				// Old tiles are removed before the new ones are added, so a refresh does not stack
				// duplicates.
				m_gridView.clear();

				System.gc();

				m_gridView.addPatchImages( _items );

				// setAdapter runs only after loadContent has filled m_data in doInBackground, so
				// m_items gets the fresh list.
				setAdapter();
				setCustomAdapter();

				// Cleared so the next onPreExecute does not try to hide a view that is no longer
				// shown.
				m_noResults = null;

				m_progressView.setVisibility(View.GONE);
			}
			else
			{
				m_noResults = findViewById( R.id.general_noresult );
				m_noResults.setVisibility( View.VISIBLE );

				m_noResultTxt = (TextView) findViewById(R.id.general_noresult_text);
				// With a network connection the generic no-results string is shown; without one, a
				// fixed German message says content could not be loaded or updated.
				if( BaseMainAc.getNetworkState( GridAc.this ) )
				{

					m_noResultTxt.setText(R.string.info_no_search_results);
				}
				else
				{

					m_noResultTxt
							.setText("Sie haben derzeit keine Internetverbindung. Inhalte wurden nicht geladen bzw. aktualisiert.");
				}

				m_progressView.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * List -> Detailseite oder Subliste, je nach Typ des Items
	 */
	@Override
	protected void handleListItem( final int _position, final ListItem _item )
	{
		Log.v( TAG, "[handleListItem] " + _item + " / " + _position );

		Intent i = null;
		int m_gridID = this.m_gridID;
		// Item types 8002, 8004 and 8009 branch on a flag: 1 opens a sublist, 0 opens the detail
		// screen, and any other value only logs a warning. Type 8023 always opens the detail
		// screen. Types not listed fall through to the superclass handler.
		switch( _item.getType() )
		{
		case 100 :
			if( _item instanceof IHasSubListItem )
			{
				// When hasSubList() is 1, the item is cast to EventListItemExtended, so an
				// IHasSubListItem of another class here would throw ClassCastException.
				if( ((IHasSubListItem)_item).hasSubList() == 1 )
				{
					EventListItemExtended el = (EventListItemExtended)_item;
					i = TourismIntentConfig.get().getSubListIntent( this, el.getBasicIconURL(), el.getType(), el.getID(), el.getProvider() );
					i.putExtra( ListAc.INTENT_LIST_ID, this.m_gridID );
					i.putExtra( SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo() );
					startActivity( i );
				}
				else
				{
					i = TourismIntentConfig.get().getDetail( this, _item );
					i.putExtra( Detail2Ac.INTENT_LISTTAB, this.m_gridID );
					i.putExtra( Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo() );
					startActivity( i );
				}
			}
			else
			{
				Log.d( TAG, "Load event detail" ); 
				i = TourismIntentConfig.get().getDetail( this, _item );
				i.putExtra( Detail2Ac.INTENT_LISTTAB, this.m_gridID );
				i.putExtra( Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo() );
				startActivity( i );
			}
			break;

		case 8002:
			HotelContentListItemExtended hotelItem = (HotelContentListItemExtended)_item;
			// Unlike the 8004 and 8009 branches, the sublist intent here carries no list id or
			// title extras.
			if( hotelItem.getHasListFlag() == 1 ) {
				i = TourismIntentConfig.get().getSubListIntent( this, hotelItem.getPhotoUrl(), hotelItem.getType(), hotelItem.getID(), hotelItem.getProvider() );
				startActivity( i );
			} else if( hotelItem.getHasListFlag() == 0 ) {
				i = TourismIntentConfig.get().getDetail( this, _item );
				i.putExtra( Detail2Ac.INTENT_LISTTAB, this.m_gridID );
				startActivity( i );
			} else {
				Log.w( TAG, _item.getType() + "cant handle listitem click, sublist/detail problem" );
			}
			break;

		case 8004 :
			OfferContentListItemExtended offerItem = (OfferContentListItemExtended)_item;
			if( offerItem.getHasListFlag() == 1 ) {
				i = TourismIntentConfig.get().getSubListIntent( this, offerItem.getPhotoUrl(), offerItem.getType(), offerItem.getID(), offerItem.getProvider() );
				i.putExtra( ListAc.INTENT_LIST_ID, this.m_gridID );
				i.putExtra( SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo() );
				startActivity( i );
			} else if( offerItem.getHasListFlag() == 0 ) {
				i = TourismIntentConfig.get().getDetail( this, _item );
				i.putExtra( Detail2Ac.INTENT_LISTTAB, this.m_gridID );
				i.putExtra( Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo() );
				startActivity( i );
			} else {
				Log.w( TAG, _item.getType() + "cant handle listitem click, sublist/detail problem" );
			}
			break;

		case 8009 :
			PlaceListItemExtended placeListItem = (PlaceListItemExtended)_item;
			if( placeListItem.hasSubList() == 1 ) {
				i = TourismIntentConfig.get().getSubListIntent( this, placeListItem.getPhotoURL(), placeListItem.getType(), placeListItem.getID(), placeListItem.getProvider() );
				i.putExtra( ListAc.INTENT_LIST_ID, this.m_gridID );
				i.putExtra( SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo() );
				startActivity( i );
			} else if( placeListItem.hasSubList() == 0 ) {
				i = TourismIntentConfig.get().getDetail( this, _item );
				i.putExtra( Detail2Ac.INTENT_LISTTAB, this.m_gridID );
				i.putExtra( Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo() );
				startActivity( i );
			} else {
				Log.w( TAG, _item.getType() + "cant handle listitem click, sublist/detail problem" );
			}
			Log.d( TAG, "Load place detail" );
			break;

		case 8023:
			i = TourismIntentConfig.get().getDetail( this, _item );
			i.putExtra( Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo() );
			i.putExtra( Detail2Ac.INTENT_LISTTAB, this.m_gridID );
			startActivity( i );
			break;

			// subtype decides: detail, sublist or web page
		case 9004:
		case 9101 :
		case 9102 :
		case 9103 :
			// For these types the subtype decides: 0 opens the detail screen, 1 opens a sublist, 2
			// opens a web page. Any other subtype leaves i null, so nothing is started.
			switch( _item.getSubtype() )
			{
			// DETAILS
			case 0 :

				i = TourismIntentConfig.get().getDetail( this, _item );
				i.putExtra( Detail2Ac.INTENT_LISTTAB, this.m_gridID );
				i.putExtra( Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo() );
				break;

				// SUBLIST
			case 1 :
				// No icon URL is passed, and the item's PID takes the argument position that other
				// cases fill with the provider.
				i = TourismIntentConfig.get().getSubListIntent( this, "", _item.getType(), _item.getID(), _item.getPID() );
				i.putExtra( ListAc.INTENT_LIST_ID, this.m_gridID );
				i.putExtra( SubListAc.INTENT_LIST_TITLE_STRING, _item.getBasicInfo() );
				break;

				// WEBSITE
			case 2 :
				// Offline, a toast is shown and the method returns before any intent is built.
				if( !BaseMainAc.getNetworkState( this ) ) {
					U.showShortToast( this, R.string.info_action_needs_online );
					return;
				}
				// Only ThemeListItemExtended carries a web link. For other items i stays null, and
				// the null check below starts nothing.
				if( _item instanceof ThemeListItemExtended ) {
					ThemeListItemExtended th = (ThemeListItemExtended)_item;
					i = new Intent( this, WebActivity.class );
					i.putExtra( "web.automaticreload", false );
					i.putExtra( "web.url", th.getWebViewLink() );
				}
				break;
			}
			if( i != null ) startActivity( i );
			break;

			// NO CASE? CALL SUPER
		default:
			super.handleListItem( _position, _item );
			break;
		}
	}


	// OVERRIDES

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.gc();
	}

	@Override
	protected void invokeRefresh() {
		Log.w( TAG, "[invokeRefresh]" );
		// From Honeycomb on, executeOnExecutor with THREAD_POOL_EXECUTOR lets the load run
		// alongside other AsyncTasks instead of waiting in the default executor's queue.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
			new LoadGrid().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {} );
		else
			new LoadGrid().execute(new Void[] {});
	}

	// click callback for grid item view
	private final GridItemView.GridViewClick m_gridClickCallback = new GridItemView.GridViewClick() {

		@Override
		public void onClickItem( ListItem _item ) {
			// Tiles have no list position, so -1 is passed; handleListItem only logs the position.
			handleListItem( -1, _item );
		}

		@Override
		public void onClickFavorite( GridItemView _view, ListItem _item ) {
		}
	};

	@Override
	public void onClick( View _v ) {
		Log.v( TAG, "[onClick] " + _v );
		Intent i = null;

		// Header & Menu
		if ( _v == m_logo )
		{
			// The logo always leads to the main menu. The two menu entries below are ignored while
			// their own grid is shown: m_tourism when the id is ID_GRID_SUMMER, m_restaurant when
			// it is ID_GRID_WINTER.
			i = TourismIntentConfig.get().getIntentMenuMain( this );
		}
		else if ( _v == m_tourism && m_gridID != ListAc.ID_GRID_SUMMER)
		{
			i = TourismIntentConfig.get().getIntentTab0( this );
		}
		else if ( _v == m_restaurant && m_gridID != ListAc.ID_GRID_WINTER)
		{
			i = TourismIntentConfig.get().getIntentTab1( this );
		}
		else if ( _v == m_offer )
		{
			i = TourismIntentConfig.get().getIntentTab2( this );
		}
		else if ( _v == m_reservation )
		{
			i = TourismIntentConfig.get().getIntentMenuReservation( this );
		}
		else if ( _v == m_more ) {
			i = TourismIntentConfig.get().getIntentMenuMore( this );
		}

		if( i != null ) startActivity( i );
	}

}
