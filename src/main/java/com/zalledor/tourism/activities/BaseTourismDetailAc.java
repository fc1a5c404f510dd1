/*
 * Shows the detail screen for one tourism item. onCreate reads the item id, type and provider id
 * from the launching intent; if any is missing it finishes at once, otherwise it starts
 * LoadContent. LoadContent fetches the item off the main thread through loadDetailData, then back
 * on the main thread either finishes with a toast or calls setContent to fill the title, info
 * text, image and sections. onClick handles the reservation and recommend buttons. A
 * recommendation goes out by e-mail or Facebook, and both paths read m_item and the venue info
 * kept in shared preferences. Subclasses can override loadDetailData, detailDataLoaded, loadImage
 * and createSectionHeader.
 */
package com.zalledor.tourism.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.detailitems.EventDetailItemExtended;
import com.zalledor.core.detailitems.HotelDetailItemExtended;
import com.zalledor.core.detailitems.MenuDetailItemExtended;
import com.zalledor.core.detailitems.OfferDetailItemExtended;
import com.zalledor.core.detailitems.POIDetailItemExtended;
import com.zalledor.core.detailitems.PlaceDetailItemExtended;
import com.zalledor.core.detailitems.RegionDetailItemExtended;
import com.zalledor.core.detailitems.RestaurantDetailItemExtended;
import com.zalledor.core.detailitems.TourDetailItemExtended;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.detailitems.WineMenuDetailItemExtended;
import com.zalledor.core.facebook.FacebookHelper;
import com.zalledor.core.facebook.IFacebookConfig;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.config.TourismIntentConfig;
import com.zalledor.tourism.connector.TourismApp;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.detailitems.Section;
import com.melvitra.shared.listitems.ListItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * Acts as its own click listener; clicks on views not handled here go to the parent's onClick.
 */
public class BaseTourismDetailAc extends BaseMenuAc implements View.OnClickListener {

	private static final String TAG = BaseTourismDetailAc.class.getSimpleName();
	protected LinearLayout m_progressView = null;
	protected Resources m_resources = null;
	/**
	 * Intent extra keys read in onCreate. The two int extras default to -1, and -1 counts as
	 * missing.
	 */
	public static final String INTENT_ITEMTYPE = "com.zalledor.itemtype";
	public static final String INTENT_ITEMID = "com.zalledor.itemid";
	public static final String INTENT_ITEMPROVIDERID = "com.zalledor.itemproviderid";
	protected int m_itemType = -1;
	protected String m_itemId = null;
	protected int m_itemProviderId = -1;
	/**
	 * Static, so it is shared by every instance of this activity and its subclasses, not held per
	 * screen.
	 */
	public static ListItem m_listItem = null;
	
	protected RelativeLayout m_detailRoot = null;
	protected LinearLayout m_sectionContainer = null;
	
	/**
	 * Shared static formatters. They use the device's default locale and time zone, so the output
	 * follows the device clock settings.
	 */
	private static DateFormat date = new SimpleDateFormat("dd.MM.yyyy");	
	private static DateFormat time = new SimpleDateFormat("HH:mm");
	
	protected DetailItem m_item;
	
	/**
	 * Builds German date and time text from epoch milliseconds; an _utcEnd of -1 means there is
	 * only a start. A range from 10:00 to 12:00 on one day gives the date followed by "von
	 * 10:00-12:00". A range that spans two days gives both dates joined by " bis ", with the times
	 * on a second line after "von ".
	 */
	public static final String dateStringFormatted(long _utcStart, long _utcEnd) {
		Calendar now = Calendar.getInstance();
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		
		String formatted;
		start.setTimeInMillis(_utcStart);
		end.setTimeInMillis(_utcEnd);
		
		// With no end, only the start date and time are written, joined by " um ".
		if (_utcEnd == -1) {			
			formatted = date.format(start.getTime()) + " um " + time.format(start.getTime());
		}
		else {
			// Both the day of year and the year are compared. Only a range on the same calendar
			// day takes the single-day branch.
			int s = start.get(Calendar.DAY_OF_YEAR);
			int e = end.get(Calendar.DAY_OF_YEAR);
			if (s == e && start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
				// same day
				formatted = date.format(start.getTime()) + " von " + time.format(start.getTime()) +"-" + time.format(end.getTime());
			}
			else {
				// The two times are still shown as one daily window, e.g. "X bis Y\nvon
				// 09:00-17:00".
				formatted = date.format(start.getTime()) + " bis "  + date.format(end.getTime()) + "\nvon " + time.format(start.getTime()) +"-" + time.format(end.getTime());
			}
		}				
	
		return formatted;
	}
	
	protected ImageView m_detailImg = null;
	
	protected TextView m_title;
	protected TextView m_info;
	protected TextView m_price = null;
	protected Button m_mapBtn = null;
	protected Button m_contact = null;
	protected Button m_recommentBtn = null;
	protected Button m_reservationBtn = null;
	
	protected FacebookHelper m_fb = null;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		Log.v(TAG, "onCreate");
		super.onCreate(_savedInstanceState);
		
				
		// The view is used at once, so super.onCreate must already have set a content view that
		// contains this id; otherwise this line throws.
		m_progressView = (LinearLayout) findViewById(R.id.general_progressbar);
		m_progressView.setVisibility(View.VISIBLE);
		
		final Intent callingIntent = getIntent();	
		// getStringExtra returns null when the id is absent, and the int extras fall back to -1.
		m_itemId = callingIntent.getStringExtra(INTENT_ITEMID);
		m_itemType = callingIntent.getIntExtra(INTENT_ITEMTYPE, -1);
		m_itemProviderId = callingIntent.getIntExtra(INTENT_ITEMPROVIDERID, -1);
		
		// Any missing value ends the activity before LoadContent starts, so setContent never runs
		// without a loaded item.
		if (m_itemId == null || m_itemProviderId == -1 || m_itemType == -1) {
			U.showLongToast(this, "Detailansicht konnte nicht geladen werden.");
			finish();
		}
		else {
			new LoadContent().execute(new Void[0]);
		}
	}
	
	/**
	 * Runs on the AsyncTask worker thread, so it must not touch views. It stores the result in
	 * m_item as well as returning it. A null return is treated by LoadContent as a failed load.
	 */
	protected DetailItem loadDetailData() {		
		m_item = TourismApp.getInstance().getTourismDetailItem(m_itemId, m_itemType, m_itemProviderId);
		return m_item;
	}
	
	/**
	 * Hook called on the main thread with the loaded item, or with null, before the failure check.
	 * It does nothing here.
	 */
	protected void detailDataLoaded(DetailItem _item) {}	
	
	/**
	 * Fills the screen from m_item on the main thread. m_title, m_info, m_detailImg and
	 * m_sectionContainer are never null-checked, so all must be set before this runs. Sections are
	 * appended to m_sectionContainer without clearing it first.
	 */
	protected void setContent() {
		int defaultPic = R.drawable.ic_loading;

		loadImage(defaultPic);
		
		m_title.setText(m_item.getTitle());
		String txt;		
		// The item type decides how the info text is built. Each contact branch casts m_item to a
		// specific extended class, so a type whose item is of another class throws
		// ClassCastException. The text is the body, a newline, the contact heading, then each
		// non-empty phone, e-mail and website; e-mail and website each follow a blank line.
		switch(m_itemType) {
			case 8002: 
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				HotelDetailItemExtended hotel = (HotelDetailItemExtended) m_item;
				if (!hotel.getPhoneNumber().equals("")) {
					txt += "\n";
					txt +=  hotel.getPhoneNumber();
				}
				if (!hotel.getEMail().equals("")) {
					txt += "\n\n";
					txt += hotel.getEMail();
				}
				if (!hotel.getWebsite().equals("")) {
					txt += "\n\n";
					txt += hotel.getWebsite();
				}
				m_info.setText(txt);
				break;
			case 9101:
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				POIDetailItemExtended poi = (POIDetailItemExtended) m_item;
				if (!poi.getPhoneNumber().equals("")) {
					txt += "\n";
					txt += poi.getPhoneNumber();
				}
				if (!poi.getEMail().equals("")) {
					txt += "\n\n";
					txt += poi.getEMail();
				}
				if (!poi.getWebsite().equals("")) {
					txt += "\n\n";
					txt += poi.getWebsite();
				}
				m_info.setText(txt);
				break;
			case 8009: 
				m_info.setText(m_item.getText());
				
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				PlaceDetailItemExtended pl = (PlaceDetailItemExtended) m_item;
				if (!pl.getStringPhoneNumber().equals("")) {
					txt += "\n";
					txt += pl.getStringPhoneNumber();
				}
				if (!pl.getStringEmail().equals("")) {
					txt += "\n\n";
					txt += pl.getStringEmail();
				}
				if (!pl.getStringWebsite().equals("")) {
					txt += "\n\n";
					txt += pl.getStringWebsite();
				}
				m_info.setText(txt);				
				break;
			case 9102: 
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				RegionDetailItemExtended reg = (RegionDetailItemExtended) m_item;
				if (!reg.getPhoneNumber().equals("")) {
					txt += "\n";
					txt += reg.getPhoneNumber();
				}
				if (!reg.getEMail().equals("")) {
					txt += "\n\n";
					txt += reg.getEMail();
				}
				if (!reg.getWebsite().equals("")) {
					txt += "\n\n";
					txt += reg.getWebsite();
				}
				m_info.setText(txt);
				break;
			case 9103: 
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				TourDetailItemExtended tour = (TourDetailItemExtended) m_item;
				if (!tour.getPhoneNumber().equals("")) {
					txt += "\n";
					txt += tour.getPhoneNumber();
				}
				if (!tour.getEMail().equals("")) {
					txt += "\n\n";
					txt += tour.getEMail();
				}
				if (!tour.getWebsite().equals("")) {
					txt += "\n\n";
					txt += tour.getWebsite();
				}
				m_info.setText(txt);
				break;
			// This branch adds only phone and e-mail, with no website.
			case 8004: 
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				OfferDetailItemExtended offer = (OfferDetailItemExtended) m_item;
				if (!offer.getStringPhoneNumber().equals("")) {
					txt += "\n";
					txt +=  offer.getStringPhoneNumber();
				}
				if (!offer.getStringEmail().equals("")) {
					txt += "\n\n";
					txt += offer.getStringEmail();
				}
				m_info.setText(txt);
				break;
			case 8003:
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				RestaurantDetailItemExtended resta = (RestaurantDetailItemExtended) m_item;
				if (!resta.getContactPhoneNr().equals("")) {
					txt += "\n";
					txt +=  resta.getContactPhoneNr();
				}
				if (!resta.getContactEmail().equals("")) {
					txt += "\n\n";
					txt += resta.getContactEmail();
				}
				if (!resta.getWebsite().equals("")) {
					txt += "\n\n";
					txt += resta.getWebsite();
				}
				m_info.setText(txt);
				break;
			case 100: 
				txt = m_item.getText();
				txt += "\n";
				txt += getResources().getString(R.string.detail_contact);
				EventDetailItemExtended ev = (EventDetailItemExtended) m_item;
				if (!ev.getStringPhoneNumber().equals("")) {
					txt += "\n";
					txt +=  ev.getStringPhoneNumber();
				}
				if (!ev.getStringEmail().equals("")) {
					txt += "\n\n";
					txt += ev.getStringEmail();
				}
				if (!ev.getStringWebsite().equals("")) {
					txt += "\n\n";
					txt += ev.getStringWebsite();
				}
				m_info.setText(txt);
				break;
			// Rich-text branch: <strong>, </strong> and </br> are rewritten to <b>, </b> and <br>
			// before Html.fromHtml parses the text. The result is centred horizontally.
			case 8006:
				String text = m_item.getText();
				text = text.replace("<strong>", "<b>");
				text = text.replace("</strong>", "</b>");
				text = text.replace("</br>", "<br>");				
				Spanned fromHtml = Html.fromHtml(text);
				m_info.setText(fromHtml);
				m_info.setGravity(Gravity.CENTER_HORIZONTAL);
				break;
			case 8007:
				String text2 = m_item.getText();
				text2 = text2.replace("<strong>", "<b>");
				text2 = text2.replace("</strong>", "</b>");
				text2 = text2.replace("</br>", "<br>");		
				Spanned fromHtml2 = Html.fromHtml(text2);
				m_info.setText(fromHtml2);
				m_info.setGravity(Gravity.CENTER_HORIZONTAL);
				break;
			// Any other type shows the raw text with no contact block.
			default:
				m_info.setText(m_item.getText());
				break;						
		}
		
		
		
		Vector<Section> m_sections = m_item.getSections();
		LayoutInflater inflater = LayoutInflater.from(this);
		TextView tmpTitle ;
		TextView tmpContent;
        
		// Each section gets one bold header, followed by one inflated row per attribute.
		for(int i = 0; i < m_sections.size(); i++) {
			Section tmpSection = m_sections.get(i);
			TextView tmpSectionTitle = createSectionHeader();
			tmpSectionTitle.setText(tmpSection.getTitle());
			m_sectionContainer.addView(tmpSectionTitle);
            
			Vector<Section.SectionAttribute> tmpSectionAttr = tmpSection.getSectionAttributes(); 
			for(int j = 0; j < tmpSectionAttr.size(); j++) {
				// The row is inflated with a null parent, so the layout params of its root are not
				// applied from XML when it is added.
				View sectionView = inflater.inflate(R.layout.stub_detail_container,null);
				tmpTitle = (TextView) sectionView.findViewById(R.id.detail_title);
				tmpContent = (TextView) sectionView.findViewById(R.id.detail_content);
				String title = tmpSectionAttr.get(j).getAttributeTitle().trim();
				// A title that is blank after trimming hides the title view, so the row shows only
				// its content.
				if (title.equals("")) {
					tmpTitle.setVisibility(View.GONE);					
				}
				else {
					tmpTitle.setText(title);	
					tmpTitle.setVisibility(View.VISIBLE);
				}
				tmpContent.setText(tmpSectionAttr.get(j).getAttributeText());
				// The last attribute's row hides its divider, so no line trails the section. The
				// check is on the index, so if that last attribute has empty text its row is
				// dropped, and the row before it keeps its divider.
				if (j == tmpSectionAttr.size() - 1) {
					 View tmpDivider = sectionView.findViewById(R.id.detail_divider);
					 tmpDivider.setVisibility(View.GONE);
				}
				
				// Attributes with empty text add no row. The section header is added even when
				// every row is skipped.
				if (tmpSectionAttr.get(j).getAttributeText().equalsIgnoreCase("")) {
				}
				else{
					m_sectionContainer.addView(sectionView);
				}
			}
		}
	}
    
	/**
	 * Passes the image URL, target view and placeholder to TourismApp.downloadImage.
	 */
	protected void loadImage(int defaultPic) {		
		TourismApp.getInstance().downloadImage(m_item.getImageURL(), m_detailImg, defaultPic);
	}	
	
	/**
	 * Builds the section heading in code: black bold text with a 10-pixel left padding and 2-pixel
	 * padding on the other sides.
	 */
	protected TextView createSectionHeader() {
		TextView tv = new TextView(this);
		tv.setTextColor(Color.BLACK);
		tv.setTypeface(null, Typeface.BOLD);
		tv.setPadding(10, 2, 2, 2);
		return tv;
	}
	
	@Override
	public void onClick(View _v) {
		
		// Views are matched by reference, so a button left null never matches, and its clicks fall
		// through to the parent.
		if (_v == m_reservationBtn) {
			if (m_item != null && m_item.getTitle() !=null) {
				// The config builds the intent from the item title; a null intent means nothing
				// happens.
				Intent i = TourismIntentConfig.get().getReservationIntent(this, m_item.getTitle());
				if (i != null) {
					startActivity(i);
				}
			}
			else {
				Log.w(TAG, "Reservation could not be processed");
			}
		}
		else if (_v == m_recommentBtn) {
			Log.d(TAG, "Recommend " + m_item);
			
			// In the dialog, the negative button is Facebook and the positive button is e-mail;
			// cancelling does nothing.
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setMessage("Empfehlung senden");
			bld.setNegativeButton("Facebook", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					recommendByFacebook(m_item);
					
				}
			});
			
			
			bld.setPositiveButton("E-Mail", new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					U.showShortToast(BaseTourismDetailAc.this, "E-Mail");
					recommendByEmail(m_item);
				}
			});
			
			bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			AlertDialog d = bld.create();
			d.show();			
			
		}
		else {
			super.onClick(_v);
		}
		
	}
	
	/**
	 * The body is the full text for types 100 and 8009 and the title for all others. Then come a
	 * blank line, the posting link for the four types that have one, two "\n\r" pairs, and the
	 * venue's title, address, phone, e-mail and website, one per line.
	 */
	protected void recommendByEmail(DetailItem _item) {
		try {
		
			String body = "";
			switch (_item.getType()) {
				case 100:
				case 8009:
					body += _item.getText();
					break;
				default:
					body += _item.getTitle();
			}
			body += "\n\n";
			switch (_item.getType()) {
				case 100:
					EventDetailItemExtended ed = (EventDetailItemExtended)_item;
					body += ed.getPostingLink();
					break;
				case 8006:
					MenuDetailItemExtended md = (MenuDetailItemExtended)_item;
					body += md.getPostingLink();
					break;
				case 8007:
					WineMenuDetailItemExtended wd = (WineMenuDetailItemExtended)_item;
					body += wd.getPostingLink();
					
					break;
				case 8009:
					PlaceDetailItemExtended pd = (PlaceDetailItemExtended) _item;
					body += pd.getPostingLink();
					break;
			}
			body += "\n\r";
			body += "\n\r";
			VenueInfoDetailItemExtended i = TourismApp.getInstance().getVenueInfoDetailItemFromSharedPreferences();
			body += i.getTitle() + "\n";
			body += i.getPostalAddress() + "\n";
			body += i.getPhoneNumber() + "\n";
			body += i.getEmail() + "\n";
			body += i.getWebSite() + "\n";
			
			// No recipients and an empty second argument are passed; the subject is "Empfehlung: "
			// plus the title. Only ActivityNotFoundException is caught, and it is shown as a
			// toast.
			Intent mailIntent = U.openEmailAppWithParams(new String[0], "", "Empfehlung: " + _item.getTitle(), body);
			startActivity(mailIntent);
		}
		catch (ActivityNotFoundException ex) {
			U.showShortToast(this, "Kein Mail Programm verfügbar.");
		}
	}
	
	/**
	 * The network state is checked first. The helper is created once and then reused; its config
	 * reads the app ID and permissions from TourismApp.cfg() each time they are requested.
	 */
	protected void recommendByFacebook(DetailItem _item) {
		if (!BaseMainAc.getNetworkState(this)) {
			U.showLongToast(this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verfügbar.");
		}
		else {
		
			if (m_fb == null) {
				m_fb = new FacebookHelper(new IFacebookConfig() {
					
					@Override
					public String[] getAppPermissions() {
						
						return TourismApp.cfg().getFacebookAppPermissions();
					}
					
					@Override
					public String getAppID() {
						
						return TourismApp.cfg().getFacebookAppID();
					}
				}, this, this);		
			}
			
			if (m_fb != null) {
				String title = _item.getTitle();
				String descr = _item.getText();
				// Caps the description at 999 characters, so a 1500-character text keeps its first
				// 999.
				if (descr.length() > 999) {
					descr = descr.substring(0, 999);
				}
				// get url for the recommendation
				VenueInfoDetailItemExtended i = TourismApp.getInstance().getVenueInfoDetailItemFromSharedPreferences();
				String url = i.getProviderPostURL();
				// Types with their own posting link replace the provider URL. For types 8006 and
				// 8007 the description becomes the title.
				switch (_item.getType()) {
					case 100:
						EventDetailItemExtended ed = (EventDetailItemExtended)_item;
						url = ed.getPostingLink();
						break;
					case 8006:
						MenuDetailItemExtended md = (MenuDetailItemExtended)_item;
						url = md.getPostingLink();
						descr = title;
						break;
					case 8007:
						WineMenuDetailItemExtended wd = (WineMenuDetailItemExtended)_item;
						url = wd.getPostingLink();
						descr = title;
						break;
					case 8009:
						PlaceDetailItemExtended pd = (PlaceDetailItemExtended) _item;
						url = pd.getPostingLink();
						break;
				}
				// A null or empty posting link falls back to the provider's post URL.
				if (url== null || url.length() == 0) {
					url =i.getProviderPostURL();
				}
				// The icon URL is built from the client partner ID in the config.
				String imgurl = "http://www.vendor.example/static/client/" + TourismApp.cfg().getClientPartnerID() + "/icon_s.png";
										
				Log.d(TAG, "recommend by fb " + title + " | " + descr + " | " + url + " | " + imgurl);
				
				// recommend
				m_fb.post(title, descr, url, imgurl, "status");
			}
		}
		
	}
	

	
	//Threads
	
	private class LoadContent extends AsyncTask<Void, Void, DetailItem> {

		/**
		 * This tag shadows the outer TAG, which is why onPostExecute names BaseTourismDetailAc.TAG
		 * explicitly.
		 */
		private static final String TAG = "BaseTourismDetailActivity.LoadContent";
		
		@Override
		protected void onPreExecute() {
			// Runs on the main thread before loading starts, so m_detailRoot must already be set.
			m_detailRoot.setVisibility(View.GONE);
			m_progressView.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected DetailItem doInBackground(Void... _param) {
			return loadDetailData();
		}
		
		@Override
		protected void onPostExecute(DetailItem _result) {
			Log.v(BaseTourismDetailAc.TAG, "onPostExecute");
			detailDataLoaded(_result);
			
			// On a null result, the toast depends on whether the network is available, and the
			// activity then finishes.
			if (_result == null) {
				Log.w(TAG, "Error loading DetailItem");
				m_progressView.setVisibility(View.GONE);
				if (BaseMainAc.getNetworkState(BaseTourismDetailAc.this)) {
					U.showShortToast(BaseTourismDetailAc.this, "Kein Detailobjekt verfügbar.");
				} 
				else {
					U.showLongToast(BaseTourismDetailAc.this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verfügbar.");
				}	
				finish();
			}
			else {
				m_progressView.setVisibility(View.GONE);
				// Reassigned on the main thread, so setContent reads the delivered result.
				m_item = _result;
				setContent();
				// The root becomes visible only after setContent has filled it.
				m_detailRoot.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * Only changes the background colour; the view's click handling is left as it was.
	 */
	protected void disableButton(RelativeLayout _btn) {
		_btn.setBackgroundResource(R.color.detail_disable_btn_color);
	}
}
