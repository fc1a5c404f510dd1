/*
 * Shows one tourism detail record and adapts its buttons and text fields to the list the user came
 * from and to the record's type. onCreate binds the views and reads the list ID and headline from
 * the intent. loadDetailData fetches the record into m_item, which setContent, onClick and the two
 * background tasks all read afterwards. The favourite state is kept in m_isFavorite: setFavoriteUI
 * reads it from the local database and FavoriteTask flips it. MapTask collects coordinates into
 * the shared MapCache and then opens the map screen, or shows a toast when no coordinates were
 * found.
 */
package at.innsbruck.fd.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.util.InnsbruckUtil;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.detailitems.EventDetailItemExtended;
import com.zalledor.core.detailitems.HotelDetailItemExtended;
import com.zalledor.core.detailitems.OfferDetailItemExtended;
import com.zalledor.core.detailitems.POIDetailItemExtended;
import com.zalledor.core.detailitems.PlaceDetailItemExtended;
import com.zalledor.core.detailitems.RegionDetailItemExtended;
import com.zalledor.core.detailitems.RestaurantDetailItemExtended;
import com.zalledor.core.detailitems.TourDetailItemExtended;
import com.zalledor.core.detailitems.TransportDetailItemExtended;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.facebook.FacebookHelper;
import com.zalledor.core.facebook.IFacebookConfig;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.listitems.PhotoListItemExtended;
import com.zalledor.core.map.MapCache;
import com.zalledor.core.utils.FormatterUtils;
import com.zalledor.core.utils.U;
import com.zalledor.db.SimpleSQLManager;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.activities.BaseTourismDetailAc;
import com.zalledor.core.activities.BasePhotoGridActivity;
import com.zalledor.tourism.config.TourismIntentConfig;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.detailitems.hotel.OfferContentDetailItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

/**
 * Detail view for list entries.
 */
public class Detail2Ac extends BaseTourismDetailAc{

	/** Class name for Logging purposes. */
    private static final String TAG = Detail2Ac.class.getSimpleName();
    
	/**
	 * Intent extra key for the list the detail was opened from; onCreate reads it as an int and
	 * gets -1 when it is absent, which lands in the default branch of the button switch.
	 */
	public static final String INTENT_LISTTAB = "com.zalledor.iTourism.listtab"; 
	
	//headertext
	public static final String INTENT_HEADLINE_TEXT = "com.zalledor.iTourism.list.header.txt"; // headline text 
	
	/**
	 * List ID taken from INTENT_LISTTAB; it picks the button layout in onCreate, and a value equal
	 * to ListAc.ID_LIST_TRANSPORT changes the map behaviour in onClick and MapTask.
	 */
	private int m_listID = -1;
	private TextView m_location = null;
	private TextView m_date = null;
	private TextView m_information = null;
	private TextView m_link = null;

	// favorite button
	private ImageView m_btn_favorite = null;
	/**
	 * Progress view shown in place of the favourite icon while the stored state is unknown or
	 * being changed; setFavoriteUI swaps the two back.
	 */
	private View m_btn_favorite_progress = null;
	/**
	 * Whether the record is stored as a favourite; setFavoriteUI sets it from the database, and
	 * FavoriteTask uses it to choose between add and remove.
	 */
	private boolean m_isFavorite = false;

	// url opened by the link view
	private String m_linkURL = null;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
    protected void onCreate(Bundle _savedInstanceState){
		Log.v(TAG, "[onCreate]");
		m_resources = this.getResources();
		
		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.a_detail_2);
		
		// get the elements of the layout
		m_logo = findViewById(R.id.header_logo);
		
		// bottom navigation
		m_tourism = findViewById(R.id.welcome_lin_menu1);
		m_restaurant = findViewById(R.id.welcome_lin_menu2);	
		m_offer = findViewById(R.id.welcome_lin_menu3);	
		m_reservation = findViewById(R.id.welcome_lin_menu4);
		m_more = findViewById(R.id.welcome_lin_menu5);		

		m_detailRoot = (RelativeLayout) findViewById(R.id.detail_root);
		
		m_detailImg = (ImageView) findViewById(R.id.detail_img_pic);
		m_detailImg.setOnClickListener(this);		

		m_reservationBtn = (Button) findViewById(R.id.detail_btn_reservation);
		m_reservationBtn.setOnClickListener(this);
				
		m_recommentBtn = (Button) findViewById(R.id.detail_btn_recommend);
		m_recommentBtn.setOnClickListener(this);
		
		m_contact = (Button) findViewById(R.id.detail_btn_contact);
		m_contact.setOnClickListener(this);
		
		m_btn_favorite = (ImageView) findViewById(R.id.detail_btn_favorite);	
		m_btn_favorite.setOnClickListener(this);
		
		m_btn_favorite_progress = findViewById(R.id.detail_btn_favorite_progress);

		// The favourite icon stays hidden behind the progress view until loadDetailData posts
		// setFavoriteUI.
		m_btn_favorite.setVisibility(View.GONE);
		m_btn_favorite_progress.setVisibility(View.VISIBLE);
		
		m_listID = getIntent().getIntExtra(INTENT_LISTTAB, -1);

		m_title = (TextView) findViewById(R.id.detail_tv_title);
		m_info = (TextView) findViewById(R.id.detail_tv_info);
		m_sectionContainer = (LinearLayout) findViewById(R.id.detail_lin_section_container);
		m_location = (TextView) findViewById(R.id.detail_txt_location);
		m_location.setText("");
		m_date = (TextView) findViewById(R.id.detail_txt_date);
		m_date.setText("");
		m_information =	(TextView) findViewById(R.id.detail_tv_information);
		m_link = (TextView) findViewById (R.id.detail_tv_link);
		// The link view and map button are null-checked before listeners are attached, so a layout
		// without them still binds.
		if(m_link!=null) m_link.setOnClickListener(this);
		m_mapBtn = (Button) findViewById(R.id.detail_btn_map);
		if(m_mapBtn!=null) m_mapBtn.setOnClickListener(this);

		// Called after the view fields above are assigned rather than first, so those fields are
		// already set when the superclass runs.
		super.onCreate(_savedInstanceState);
		
		TextView headerTv = (TextView) findViewById(R.id.subheader_text);
		View headerRel=findViewById(R.id.subheader_container);
		if (headerRel!=null) headerRel.setBackgroundResource(R.drawable.ic_header_bar);
		if (m_information != null)
			m_information.setBackgroundResource(R.drawable.ic_nav_detail);

		
		String headline_txt = this.getIntent().getStringExtra(INTENT_HEADLINE_TEXT);
		
		// The header text is replaced only by a non-empty headline, upper-cased, so "hotels" shows
		// as "HOTELS"; a null or empty extra leaves the layout text.
		if (headline_txt != null && headline_txt.length()>0) {	
			headerTv.setText(headline_txt.toUpperCase());
		}	
		
		// Lists 2 and 3 get identical setups without booking, and list 5 keeps only the map
		// button. Any other ID, including -1, falls through to a choice by item type.
		switch (m_listID) {
			// list 1
			case 1:
				m_contact.setVisibility(View.VISIBLE);
				m_mapBtn.setVisibility(View.VISIBLE);
				m_recommentBtn.setVisibility(View.VISIBLE);
				m_reservationBtn.setVisibility(View.VISIBLE);
				m_contact.setText(R.string.detail_button_contact);
				m_mapBtn.setText(R.string.detail_button_showonmap);
				m_recommentBtn.setText(R.string.detail_button_recommend);
				m_reservationBtn.setText(R.string.detail_button_booking);
			break;

			// list 2
			case 2:
				m_contact.setVisibility(View.VISIBLE);
				m_mapBtn.setVisibility(View.VISIBLE);
				m_recommentBtn.setVisibility(View.VISIBLE);
				m_reservationBtn.setVisibility(View.GONE);
				m_contact.setText(R.string.detail_button_contact);
				m_mapBtn.setText(R.string.detail_button_showonmap);
				m_recommentBtn.setText(R.string.detail_button_recommend);
				m_reservationBtn.setText("");
			break;

			// list 3  
			case 3:
				m_contact.setVisibility(View.VISIBLE);
				m_mapBtn.setVisibility(View.VISIBLE);
				m_recommentBtn.setVisibility(View.VISIBLE);
				m_reservationBtn.setVisibility(View.GONE);
				m_contact.setText(R.string.detail_button_contact);
				m_mapBtn.setText(R.string.detail_button_showonmap);
				m_recommentBtn.setText(R.string.detail_button_recommend);
				m_reservationBtn.setText("");
			break;

			// List 5
			case 5:
				m_contact.setVisibility(View.GONE);
				m_mapBtn.setVisibility(View.VISIBLE);
				m_recommentBtn.setVisibility(View.GONE);
				m_reservationBtn.setVisibility(View.GONE);
				break;

			default:
				// The five location types only reveal the map button and leave the other buttons
				// as the layout defines them. Hotels get all four buttons with labels, and every
				// other type hides the map button.
				switch (m_itemType) {
					case 100:	// event
					case 8003:	// restaurant
					case 8009:	// place
					case 9101:	// poi
					case 9103:	// tour
						m_mapBtn.setVisibility(View.VISIBLE);
						break;
							
					case 8002:	// hotel
						m_contact.setVisibility(View.VISIBLE);
						m_mapBtn.setVisibility(View.VISIBLE);
						m_recommentBtn.setVisibility(View.VISIBLE);
						m_reservationBtn.setVisibility(View.VISIBLE);
						m_contact.setText(R.string.detail_button_contact);
						m_mapBtn.setText(R.string.detail_button_showonmap);
						m_recommentBtn.setText(R.string.detail_button_recommend);
						m_reservationBtn.setText(R.string.detail_button_booking);					
						break;
						
					default:
						m_contact.setText(R.string.detail_button_contact);
						m_mapBtn.setVisibility(View.GONE);
						break;
				}
			break;
		}
		
		// The tracked view name joins the prefix and the list ID, e.g. "Detail2", or "Detail-1"
		// when no list extra was passed.
		EasyTracker.getTracker().trackView("Detail"+m_listID);

		// Runs after the switch, so the contact button ends hidden whichever branch ran.
		m_contact.setVisibility(View.GONE);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
 
	/**
	 * A non-null lookup by type, ID and provider ID counts as a favourite. Both the icon and
	 * m_isFavorite follow that result, and the progress view is then replaced by the icon. It is
	 * called from loadDetailData via runOnUiThread and from FavoriteTask.onPostExecute.
	 */
	private final void setFavoriteUI() {
		DetailItem item = SimpleSQLManager.getInstance().getInfo(m_itemType, m_itemId, m_itemProviderId);
		if(item != null){
			m_btn_favorite.setImageResource(R.drawable.sel_header_favorite_true);
			m_isFavorite = true;
		}else{
			m_btn_favorite.setImageResource(R.drawable.sel_header_favorite_false);
			m_isFavorite = false;
		}
		m_btn_favorite_progress.setVisibility(View.GONE);
		m_btn_favorite.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View _v){		
		// The branches are tested in order. The map button starts MapTask only for location items
		// or the transport list. Any click that no branch matches goes to the superclass handler.
		if (_v.equals(m_btn_favorite)) {
			new FavoriteTask().execute();
		} 
		else if (_v.equals(m_mapBtn) && ((m_item instanceof ILocationListItem) || m_listID==ListAc.ID_LIST_TRANSPORT)) {
			new MapTask().execute();
		}
		else if (_v.equals(m_link)){
			// this button showing a link to open in browser
			if (BaseMainAc.getNetworkState(this)!=true)
				U.showShortToast(this, R.string.info_action_needs_online);
			else
				startActivity(U.openLinkInBrowser(m_linkURL));
		}
		else if (_v.equals(m_reservationBtn)){
			// event has no reservation possible
			if (m_item instanceof PlaceDetailItemExtended) {
				// Each booking branch checks the network first; when offline it shows a toast and
				// opens nothing.
				if (BaseMainAc.getNetworkState(this)!=true)
					U.showShortToast(this, R.string.info_action_needs_online);
				else {
					PlaceDetailItemExtended pd = (PlaceDetailItemExtended)m_item;
					startActivity(U.openLinkInBrowser(pd.getPostingLink()));
				}
			}
			else if (m_item instanceof OfferContentDetailItem) {				
				if (BaseMainAc.getNetworkState(this)!=true)
					U.showShortToast(this, R.string.info_action_needs_online);
				else {
					OfferDetailItemExtended od = (OfferDetailItemExtended)m_item;
					startActivity(U.openLinkInBrowser(od.getPostingLink()));				
				}
			}
			else if(m_item instanceof EventDetailItemExtended) {
			}
			else if (m_item instanceof HotelDetailItemExtended) {
				if (BaseMainAc.getNetworkState(this)!=true)
					U.showShortToast(this, R.string.info_action_needs_online);
				else {
					// Hotels open their booking link, while places and offers open their posting
					// link.
					HotelDetailItemExtended hd = (HotelDetailItemExtended)m_item;
					startActivity(U.openLinkInBrowser(hd.getBookingLink()));
				}
			}
		}
		else if (_v.equals(m_recommentBtn)){
			Log.d(TAG, "Recommend " + m_item);
			// The dialog offers two paths: the positive button shares plain text through the
			// system chooser, and the neutral button hands the record to recommendByEmail.
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			
			bld.setMessage("Empfehlung senden");
			bld.setPositiveButton("Mehr", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The shared text is the title and text joined by one space, e.g. "Museum Open
					// daily".
					String text = m_item.getTitle()+" "+ m_item.getText();
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, text);
				
					startActivity(Intent.createChooser(intent, "Share with"));
				}
			});
			bld.setNeutralButton("E-Mail", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					recommendByEmail(m_item);
				}
			});
			bld.create().show();
		}
		else if (_v.equals(m_contact) && m_listID == ListAc.ID_LIST_TRANSPORT){
		}
		else {
			// The contact button on the transport list is swallowed by the empty branch above; on
			// any other list it reaches the superclass here.
			super.onClick(_v);
		}
	}

	@Override
	protected void recommendByFacebook(final DetailItem _item) {

		// The anonymous config reads the permissions and app ID from FDApp.cfg() each time it is
		// asked, rather than storing them.
		FacebookHelper fb = new FacebookHelper(new IFacebookConfig() {
			@Override
			public String[] getAppPermissions() {
				return FDApp.cfg().getFacebookAppPermissions();
			}
			@Override
			public String getAppID() {
				return FDApp.cfg().getFacebookAppID();
			}
		}, this, this);
		
		// Posts the record's title, text and image URL together with a fixed page link; the last
		// argument is passed as null.
		fb.postToWall(_item.getTitle(), _item.getText(), "http://www.facebook.com/ExamplePage", _item.getImageURL(), null);
		// Logs out straight after posting; a failure here is only logged and does not affect the
		// post call above.
		try {
			FacebookHelper.logOutFromFacebook(this);
		} catch (Exception e) {
			Log.w(TAG, "[recommendByFacebook]", e);
		}
	}
	
	@Override
	protected void recommendByEmail(DetailItem _item) {
		
		try{
			// The body starts with the record text. When venue info is available, its title,
			// address, phone, e-mail and website follow, one per line after two blank lines, e.g.
			// "Hi" becomes "Hi\n\n\nVenue\nAddress...".
			String body="";
			body += _item.getText();
			try
			{
				VenueInfoDetailItemExtended info = FDApp.getInstance().getVenueInfoDetailItem();
				if (info!=null)
				{
					body += "\n\n";
					body += "\n" + info.getVenueTitle();
					body += "\n" + info.getPostalAddress();
					body += "\n" + info.getPhoneNumber();
					body += "\n" + info.getEmail();
					body += "\n" + info.getWebSite();
				}
			}
			catch (Exception e)
			{
				// A failure while reading venue info is only printed, and the mail is still
				// composed with the record text alone.
				e.printStackTrace();
			}
			// Opens the mail app with no recipients and an empty second argument; the subject is
			// the share_recommend string, a space, and the title.
			startActivity(U.openEmailAppWithParams(new String[0], 
					"", getResources().getString(R.string.share_recommend) + " " + _item.getTitle() , 
					body));
			
		}catch ( ActivityNotFoundException ex )
        {
            // Reached when no app can handle the mail intent.
            U.showShortToast(this, getResources().getString(R.string.info_no_mail_client));
        }
	}

	@Override
	protected void setContent() {
		// The superclass fills its shared fields first; the switch below then sets the date and
		// location lines by item type.
		super.setContent();
		String strDate="";
		String strDistance="";
		int distance=0;
		// Switches on the loaded record's own type. Most branches build the same distance suffix:
		// when a last location exists, the distance is truncated to an int, formatted, and
		// prefixed by a newline and the list_distance label. Without a location the suffix stays
		// empty.
		switch(m_item.getType()) {
			case 100:	// event
				EventDetailItemExtended event = (EventDetailItemExtended)m_item;
				// The date line shows the event's start and end time formatted together by
				// InnsbruckUtil.
				strDate = InnsbruckUtil.dateStringFormatted(event.getStartTime(), event.getEndTime());
				m_date.setText(strDate);
				// distance
				strDistance = "";
				if (FDApp.getInstance().getLastLocation() != null){
					distance = (int)FormatterUtils.distanceBetween(FDApp.getInstance().getLastLocation().getLatitude(),FDApp.getInstance().getLastLocation().getLongitude(),event.getLatitude(),event.getLongitude());
					strDistance = "\n"+getString(R.string.list_distance) + FormatterUtils.formatDistance((int)distance);
				}
				// The address comes first and the distance goes on the next line, e.g. "Old
				// Town\n" followed by the label and the formatted value.
				m_location.setText(event.getLocation().concat(strDistance));
			break;
			
			case 8002:	// hotel
				HotelDetailItemExtended hotel = (HotelDetailItemExtended)m_item;			
				strDistance = "";
				if (FDApp.getInstance().getLastLocation() != null){
					distance = (int)FormatterUtils.distanceBetween(FDApp.getInstance().getLastLocation().getLatitude(),FDApp.getInstance().getLastLocation().getLongitude(),hotel.getLatitude(),hotel.getLongitude());
					strDistance = "\n"+getString(R.string.list_distance) + FormatterUtils.formatDistance((int)distance);
				}
				m_date.setVisibility(View.GONE);
				m_location.setVisibility(View.VISIBLE);
				m_location.setText(hotel.getAddress().concat(strDistance));
				
				break;
			case 9102:	// region
				RegionDetailItemExtended region = (RegionDetailItemExtended)m_item;
				m_date.setVisibility(View.GONE);
				// The second call wins, so the date view ends INVISIBLE and still takes up its
				// space.
				m_date.setVisibility(View.INVISIBLE);
				strDistance = "";
				if (FDApp.getInstance().getLastLocation() != null){
					distance = (int)FormatterUtils.distanceBetween(FDApp.getInstance().getLastLocation().getLatitude(),FDApp.getInstance().getLastLocation().getLongitude(),region.getLatitude(),region.getLongitude());
					strDistance = "\n"+getString(R.string.list_distance) + FormatterUtils.formatDistance((int)distance);
				}
				m_location.setVisibility(View.VISIBLE);
				// Regions show only the distance text, which is blank when no last location is
				// known.
				m_location.setText(strDistance);			
			break;
			case 9103:	// tour
				TourDetailItemExtended tour = (TourDetailItemExtended)m_item;
				m_date.setVisibility(View.GONE);
				strDistance = "";
				if (FDApp.getInstance().getLastLocation() != null){
					distance = (int)FormatterUtils.distanceBetween(FDApp.getInstance().getLastLocation().getLatitude(),FDApp.getInstance().getLastLocation().getLongitude(),tour.getLatitude(),tour.getLongitude());
					strDistance = "\n"+getString(R.string.list_distance) + FormatterUtils.formatDistance((int)distance);
				}
				m_location.setVisibility(View.VISIBLE);
				m_location.setText(tour.getAddress().concat(strDistance));	
				
			break;
			
			// Each non-empty link adds one timetable button. IDs "1" and "5" get their own labels
			// and fixed button IDs; other IDs use the default label.
			case 8023:	// transport
				TransportDetailItemExtended transport  = (TransportDetailItemExtended)m_item;
				m_date.setVisibility(View.GONE);
				strDistance = "";
				m_location.setText("");
				
				//hardcoded
				 if (!transport.getLink1().equals("")) {
				       if (m_item.getID().equals("1")) {
				    	   //id_1_1
				    	   createDynamicTimetableButton(1, transport.getLink1(), getResources().getString(R.string.detail_button_timetable_1_1));
				       } 
				       else if (m_item.getID().equals("5")) {
				    	   //id_5_1
				    	   createDynamicTimetableButton(5, transport.getLink1(), getResources().getString(R.string.detail_button_timetable_5_1));
				       } 
				       else{
				    	   // An ID that does not parse as an int leaves 0, which sends the
				    	   // button's click to the default branch in createDynamicTimetableButton.
				    	   int id=0;
				    	   try{
				    		   id = Integer.parseInt(m_item.getID());
				    	   } catch (Exception e) {
							Log.i(TAG, "Coudnt parse item id");
						}
				    	   // default
				    	   createDynamicTimetableButton(id, transport.getLink1(), getResources().getString(R.string.detail_button_timetable_default));
				       }
				    }
			       if (!transport.getLink2().equals("")) {
				       if (m_item.getID().equals("1")) {
				    	 //id_1_2
				    	   createDynamicTimetableButton(1, transport.getLink2(), getResources().getString(R.string.detail_button_timetable_1_2));
				       } else if (m_item.getID().equals("5")) {
				    	 //id_5_2
				    	   createDynamicTimetableButton(5, transport.getLink2(), getResources().getString(R.string.detail_button_timetable_5_2));
				       } else{
				    	   int id=0;
				    	   try{
				    		   id = Integer.parseInt(m_item.getID());
				    	   } catch (Exception e) {
							Log.i(TAG, "Coudnt parse item id");
						}
				    	   // default
				    	   createDynamicTimetableButton(id, transport.getLink2(), getResources().getString(R.string.detail_button_timetable_default));
				       }
				    }
			       
			       // For ID "1" the map button is relabelled; only IDs "1" and "5" keep it
			       // visible.
			       if (m_item.getID().equalsIgnoreCase("1")){
			    	  m_mapBtn.setText(R.string.detail_button_busstop_transport);
			       }
			       if (m_item.getID().equalsIgnoreCase("1")||m_item.getID().equalsIgnoreCase("5")){
			    	//show map in list 5
			       }			    		   
			       else{
			    	   m_mapBtn.setVisibility(View.GONE);
			       }
			break;
		
			case 8003:	// restaurant
				RestaurantDetailItemExtended resta = (RestaurantDetailItemExtended)m_item;
				m_date.setVisibility(View.GONE);
				strDistance = "";
				if (FDApp.getInstance().getLastLocation() != null){
					distance = (int)FormatterUtils.distanceBetween(FDApp.getInstance().getLastLocation().getLatitude(),FDApp.getInstance().getLastLocation().getLongitude(),resta.getLatitude(),resta.getLongitude());
					strDistance = "\n"+getString(R.string.list_distance) + FormatterUtils.formatDistance((int)distance);
				}
				m_location.setVisibility(View.VISIBLE);
				m_location.setText(resta.getContactAddress().concat(strDistance));			
				
			break;
			
			case 9101:	// poi
				POIDetailItemExtended poi = (POIDetailItemExtended)m_item;
				m_date.setVisibility(View.GONE);
				strDistance = "";
				if (FDApp.getInstance().getLastLocation() != null){
					distance = (int)FormatterUtils.distanceBetween(FDApp.getInstance().getLastLocation().getLatitude(),FDApp.getInstance().getLastLocation().getLongitude(),poi.getLatitude(),poi.getLongitude());
					strDistance = "\n"+getString(R.string.list_distance) + FormatterUtils.formatDistance((int)distance);
				}
				m_location.setVisibility(View.VISIBLE);
				m_location.setText(poi.getAddress().concat(strDistance));
			break;
			
			case 8009:	// place
				PlaceDetailItemExtended place = (PlaceDetailItemExtended)m_item;
				m_date.setVisibility(View.GONE);
				m_location.setText(place.getPostalAddress());
				// The link view is shown only for a non-empty detail URL, and m_linkURL is what
				// the link click opens.
				m_linkURL = place.getDetailURL();
				
				if (m_link!=null)
					if (m_linkURL.length()>0) {
						m_link.setVisibility(View.VISIBLE);				
					} else {
						m_link.setVisibility(View.GONE);
					}
			break;
			
			case 8004:	// offer
				OfferDetailItemExtended od = (OfferDetailItemExtended)m_item;
				// Offers use the location line to show the price in the price colour and clear the
				// date.
				m_location.setTextColor(getResources().getColor(R.color.li_item_third_price_text_color));
				m_location.setText(od.getPrice());
				m_date.setText("");
				break;
		}
		
		// Runs after every branch, so the link view ends hidden for each type, including places.
		m_link.setVisibility(View.GONE);
	}
	
	// adds a timetable button to the dynamic container
	private void createDynamicTimetableButton(final int _id, final String _url, final String _buttonText){
		// Each call appends one more button to the detail_dynamic container and makes it visible,
		// so two calls yield two buttons.
		LinearLayout layout = (LinearLayout) findViewById(R.id.detail_dynamic);
		layout.setVisibility(View.VISIBLE);
		 //create button
		 Button butLink = new Button(this);
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		 butLink.setLayoutParams(params);
		 butLink.setText(_buttonText);
		 // The ID passed in becomes the view ID and also picks the click behaviour below.
		 butLink.setId(_id);
		 layout.addView(butLink);
		 butLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ID 1 opens the photo gallery with a one-item list whose URL is the timetable
				// link, placed in the static BasePhotoGridActivity.m_fotoListItemsTemp before the
				// gallery starts.
				switch(_id){
				case 1:
					Intent i = new Intent(Detail2Ac.this, PhotoGalleryActivity.class);
					i.putExtra("bfaa_albumid", "1");
					i.putExtra("bfaa_providerid", 41);
					i.putExtra("bfaa_showphotonr", 0);
					List<ListItem> list = new Vector<ListItem>();
					PhotoListItemExtended item = new PhotoListItemExtended();
					item.setBasicInfo("", "", _url, String.valueOf(_id), 41, 0);
					item.setAttributes(new int[]{0, 1, 5}, new String[]{String.valueOf(_id), String.valueOf(41), _url});
					list.add(item);
					BasePhotoGridActivity.m_fotoListItemsTemp = list;
					startActivity(i);
					break;
				default: 
					// Links starting with "tel" go to the dialer with the text after the first
					// colon, e.g. "tel:0512" gives "0512". With no colon, indexOf gives -1, +1
					// gives 0, and the whole string is passed. No network check is made for these.
					if(_url.startsWith("tel")){
						startActivity(U.openDialerWithNumber(_url.substring(_url.indexOf(':') + 1)));
						return;
					}
					if (BaseMainAc.getNetworkState(Detail2Ac.this)!=true) {
						U.showShortToast(Detail2Ac.this, R.string.info_action_needs_online);
					} else {
						startActivity(U.openLinkInBrowser(_url));
					}
					break;
				}				
			}
		});
	}
	
	@Override
	protected void loadImage(int defaultPic){
		// The defaultPic argument is ignored; the list default thumbnail is used as the
		// placeholder instead.
		FDApp.getInstance().downloadImage(m_item.getImageURL(), m_detailImg, R.drawable.ic_list_default_thumb);
		
	}

	@Override
	protected DetailItem loadDetailData(){
		// The record is fetched by ID, type and provider ID and stored in m_item, which the rest
		// of the activity reads.
		m_item = FDApp.getInstance().getTourismDetailItem(m_itemId, m_itemType, m_itemProviderId);
		Log.v(TAG, "list   " + m_listItem);
		Log.v(TAG, "detail " + m_item);
		
		// Posted through runOnUiThread so the favourite views change on the UI thread whichever
		// thread calls this method.
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				setFavoriteUI();
			}
		});
		
		return m_item;
	}
	
	/**
	 * Toggles the favourite in the database off the UI thread, then refreshes the icon from the
	 * stored state.
	 */
	class FavoriteTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
            m_btn_favorite.setVisibility(View.GONE);
            m_btn_favorite_progress.setVisibility(View.VISIBLE);
        }
        
		@Override
		protected Void doInBackground(Void... _params) {
			m_btn_favorite.setVisibility(View.GONE);
			m_btn_favorite_progress.setVisibility(View.VISIBLE);
			// Removal touches only the local database. Adding also registers the favourite with
			// FDApp, and a failure there is only printed while the local add stands.
			if(m_isFavorite){
				SimpleSQLManager.getInstance().removeFavorite(m_listItem, m_item);
				m_isFavorite = false;
			}else{
				SimpleSQLManager.getInstance().addFavorite(m_listItem, m_item);
				m_isFavorite = true;
				try {
					FDApp.getInstance().addFavorite(m_item.getType(), m_item.getID(), m_item.getPID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// setFavoriteUI re-reads the database, so the icon shows what was stored rather than
			// the flag set above.
			setFavoriteUI();
			m_btn_favorite_progress.setVisibility(View.GONE);
			m_btn_favorite.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the list of points for the map in the background, stores it in MapCache, and opens
	 * the map only when at least one point survives.
	 */
	class MapTask extends AsyncTask<Void, Void, Void>{

		/** vector of locations to show on the map */
	    final Vector<ILocationListItem> data = new Vector<ILocationListItem>(); 
				
		@Override
		protected Void doInBackground(Void... params) {
			
			// On the transport list, ID "1" loads a list of items by that ID with provider 41 and
			// type 8023 and adds every location item in it. Other transport items are added only
			// if they are location items. On other lists the record is cast directly, which
			// onClick allows only for ILocationListItem records.
			if (m_listID==ListAc.ID_LIST_TRANSPORT) {
				if (m_item.getID().equals("1")) {
					FDApp app=FDApp.getInstance();
					List<ListItem> locList = app.getListByID(m_item.getID(), 41, 8023);			
					for (int i=0; i<locList.size();i++){
						ListItem item = locList.get(i);
						if (item instanceof ILocationListItem) {
							ILocationListItem iloc = (ILocationListItem)item;
							Log.i(TAG, "Location " + iloc.getLatitude() + "/" + iloc.getLongitude());
							add(iloc);
						} else 
							Log.i(TAG, "item " + i + " " + item);
					}
				} else if (m_item instanceof ILocationListItem) {
					add((ILocationListItem)m_item);
				}
			} else {
				add((ILocationListItem)m_item);
			}

			// An empty result is only logged here; MapCache is still overwritten with it, and
			// onPostExecute then shows the toast.
			if ((data == null) || (data.size() == 0))
			{
				Log.w(TAG, "[no items for map vector found]"); 
			}

			// set map cache with the results
			MapCache.setMapCache(data);
			return null;
		}

		// only items with coordinates other than 0/0 are shown
		private final void add(ILocationListItem _item){
			// A point is dropped if either coordinate is exactly 0.0, so (12.5, 0.0) is excluded
			// as well as (0.0, 0.0).
			if ((_item.getLatitude() != 0.0) && (_item.getLongitude() != 0.0))
				data.add(_item);
		}
		@Override
		protected void onPostExecute(Void result) {
			if (data == null || data.size()==0){
				Toast.makeText(Detail2Ac.this, R.string.detail_map_no_location_to_show, Toast.LENGTH_SHORT).show();
				return;
			}
			// The map intent comes from TourismIntentConfig and is started only after MapCache has
			// been filled in doInBackground.
			Intent intentMap = TourismIntentConfig.get().getIntentMap(Detail2Ac.this);
			startActivity(intentMap);
		}
		
	}
}
