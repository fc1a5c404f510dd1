/*
 * Shows the detail screen for one item named by the launching intent's item id, type and provider
 * id. If any of the three is missing, it shows a toast and finishes; otherwise LoadContent fetches
 * the DetailItem off the UI thread and either finishes on failure or fills the views through
 * setContent. The views that setContent and LoadContent use (m_detailRoot, m_title, m_info,
 * m_detailImg, m_sectionContainer) are never assigned in this class, so they must be non-null
 * before onCreate starts the task. Button clicks open a reservation intent or a dialog for
 * recommending the item by e-mail or Facebook.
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
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.facebook.FacebookHelper;
import com.zalledor.core.facebook.IFacebookConfig;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.config.TourismIntentConfig;
import com.zalledor.tourism.connector.TourismApp;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.detailitems.Section;

import java.util.Vector;

public class BaseTourismEventPlacesDetailAc extends BaseMenuAc implements
		View.OnClickListener {
	protected TextView m_info;
	protected TextView m_title;
	protected LinearLayout m_progressView = null;
	protected Resources m_resources = null;
	protected DetailItem m_item;

	/**
	 * The -1 defaults below mark an intent extra that was not supplied; onCreate treats -1 as
	 * missing.
	 */
	private String m_itemId = null;
	protected int m_itemType = -1;
	private int m_itemProviderId = -1;

	protected RelativeLayout m_detailRoot = null;
	protected LinearLayout m_sectionContainer = null;
	protected ImageView m_detailImg = null;
	protected TextView m_price = null;

	protected Button m_reservationBtn = null;
	protected Button m_recommentBtn = null;

	protected FacebookHelper m_fb = null;

	private static final String TAG = "BaseTourismDetailAc";

	/**
	 * Extra keys a caller must set: a string id plus two ints, read back in onCreate.
	 */
	public static final String INTENT_ITEMID = "com.zalledor.itemid";
	public static final String INTENT_ITEMTYPE = "com.zalledor.itemtype";
	public static final String INTENT_ITEMPROVIDERID = "com.zalledor.itemproviderid";

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		Log.v(TAG, "onCreate");
		super.onCreate(_savedInstanceState);
		m_progressView = (LinearLayout) findViewById(R.id.general_progressbar);
		m_progressView.setVisibility(View.VISIBLE);

		Intent callingIntent = this.getIntent();
		this.m_itemId = callingIntent.getStringExtra(INTENT_ITEMID);
		this.m_itemType = callingIntent.getIntExtra(INTENT_ITEMTYPE, -1);
		this.m_itemProviderId = callingIntent.getIntExtra(INTENT_ITEMPROVIDERID,
				-1);

		// If any of the three values is missing, the activity finishes before any loading starts,
		// so no task is created for it.
		if (this.m_itemId == null || this.m_itemProviderId == -1
				|| this.m_itemType == -1) {
			U.showLongToast(this,
					"Detailansicht konnte nicht geladen werden.");
			this.finish();
		} else {

			// Loading runs off the UI thread; the task's onPreExecute hides the detail root until
			// data arrives.
			new LoadContent().execute();
		}
	}

	/**
	 * Runs on the UI thread only after m_item is set. It appends views to m_sectionContainer
	 * without clearing it first, so a second call adds a second copy of every section.
	 */
	protected void setContent() {
		int defaultPic = R.drawable.ic_loading;
		TourismApp.getInstance().downloadImage(this.m_item.getImageURL(), m_detailImg,
				defaultPic);

		this.m_title.setText(this.m_item.getTitle());
		// Only for these two types is the text parsed as HTML: <strong> becomes <b> and </br>
		// becomes <br> before Html.fromHtml, so "a</br>b" renders on two lines. The result is
		// centred; other types are shown as plain text.
		if (this.m_itemType == 8006
				|| this.m_itemType == 8007) {
			String text = this.m_item.getText().replace("<strong>", "<b>");
			text = text.replace("</strong>", "</b>");
			text = text.replace("</br>", "<br>");
			Spanned content = Html.fromHtml(text);
			this.m_info.setText(content);
			this.m_info.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			this.m_info.setText(this.m_item.getText());
		}

		Vector<Section> m_sections = this.m_item.getSections();
		LayoutInflater inflater = LayoutInflater.from(this);

		// Each section adds a bold header, then one inflated row for each of its attributes.
		for (int i = 0; i < m_sections.size(); i++) {
			Section tmpSection = m_sections.get(i);

			TextView tmpSectionTitle = createSectionHeader();
			tmpSectionTitle.setText(tmpSection.getTitle());
			m_sectionContainer.addView(tmpSectionTitle);

			Vector<Section.SectionAttribute> tmpSectionAttr = tmpSection
					.getSectionAttributes();

			for (int j = 0; j < tmpSectionAttr.size(); j++) {
				View sectionView = inflater.inflate(
						R.layout.stub_detail_container, null);

				TextView tmpTitle = (TextView) sectionView
						.findViewById(R.id.detail_title);

				TextView tmpContent = (TextView) sectionView
						.findViewById(R.id.detail_content);

				// The title is trimmed, so a title of only spaces also hides the title view and
				// the row shows just its content.
				String title = tmpSectionAttr.get(j).getAttributeTitle().trim();
				if (title.equals("")) {
					tmpTitle.setVisibility(View.GONE);
				} else {
					tmpTitle.setText(title);
					tmpTitle.setVisibility(View.VISIBLE);
				}
				tmpContent.setText(tmpSectionAttr.get(j).getAttributeText());
				// The divider is hidden on the last attribute of a section, so no line follows the
				// section's final row.
				if (j == tmpSectionAttr.size() - 1) {
					View tmpDivider = sectionView
							.findViewById(R.id.detail_divider);
					tmpDivider.setVisibility(View.GONE);
				}
				// A row whose attribute text is empty is inflated but never added to the
				// container.
				if (!tmpSectionAttr.get(j).getAttributeText()
						.equalsIgnoreCase("")) {
					m_sectionContainer.addView(sectionView);
				}
			}
		}
	}

	/**
	 * The padding values are in pixels, not dp.
	 */
	protected TextView createSectionHeader() {
		TextView tv = new TextView(this);
		tv.setTextColor(Color.BLACK);
		tv.setTypeface(null, Typeface.BOLD);
		tv.setPadding(10, 2, 2, 2);
		return tv;
	}

	/**
	 * Only the background changes; the button's click handling is left as it is.
	 */
	protected void disableButton(RelativeLayout _btn) {
		_btn.setBackgroundResource(R.color.detail_disable_btn_color);
	}

	/**
	 * Called from LoadContent.doInBackground on a worker thread. A null return is the failure
	 * signal that makes onPostExecute finish the activity.
	 */
	protected DetailItem loadDetailData() {
		this.m_item = TourismApp.getInstance().getTourismDetailItem(
				this.m_itemId, this.m_itemType, this.m_itemProviderId);
		return this.m_item;
	}

	@Override
	public void onClick(View _v) {
		// A reservation needs a title; if the intent config returns null, nothing is started.
		if (_v == this.m_reservationBtn) {
			if (m_item != null && m_item.getTitle() != null) {
				Intent i = TourismIntentConfig.get().getReservationIntent(this,
						m_item.getTitle());
				if (i != null)
					startActivity(i);
			} else {
				Log.w(TAG, "Reservation could not be processed");
			}
		} else if (_v == this.m_recommentBtn) {
			Log.d(TAG, "Recommend " + this.m_item);
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setMessage("Empfehlung senden");
			bld.setNegativeButton("Facebook",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							recommendByFacebook(BaseTourismEventPlacesDetailAc.this.m_item);
						}
					});
			bld.setPositiveButton("E-Mail",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							U.showShortToast(
									BaseTourismEventPlacesDetailAc.this,
									"E-Mail");
							recommendByEmail(BaseTourismEventPlacesDetailAc.this.m_item);
						}
					});
			bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			bld.create().show();
		} else {
			super.onClick(_v);
		}
	}

	/**
	 * Startet das Email Programm mit vorgegebenen Informationen aus der
	 * Location.
	 * 
	 * @param _item
	 */
	protected final void recommendByEmail(DetailItem _item) {
		// Only the subject uses _item's title. The body begins with blank lines, then lists the
		// venue's title, postal address, phone, e-mail and website, one per line, all read from
		// the venue info stored in shared preferences. The recipient list is empty. If no mail app
		// can take the intent, a toast is shown instead.
		try {
			String body = "\n\r\n\r";
			VenueInfoDetailItemExtended i = TourismApp.getInstance()
					.getVenueInfoDetailItemFromSharedPreferences();
			body += i.getTitle() + "\n";
			body += i.getPostalAddress() + "\n";
			body += i.getPhoneNumber() + "\n";
			body += i.getEmail() + "\n";
			body += i.getWebSite() + "\n";
			startActivity(U.openEmailAppWithParams(new String[0], "",
					"Empfehlung: " + _item.getTitle(), body));
		} catch (ActivityNotFoundException e) {
			U.showShortToast(this, "Kein Mail Programm verf\u00fcgbar.");
		}
	}

	protected final void recommendByFacebook(DetailItem _item) {

		// Without a network connection, only a toast is shown.
		if (!BaseMainAc.getNetworkState(this)) {
			U
					.showLongToast(
							this,
							"Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar.");
		} else {
			// The helper is created once and then reused; its config reads the permissions and the
			// app ID from TourismApp.cfg() each time they are requested.
			if (this.m_fb == null) {
				this.m_fb = new FacebookHelper(new IFacebookConfig() {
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

			if (this.m_fb != null) {
				String title = _item.getTitle();
				// The description is capped at 999 characters: a 1500-character text is cut to its
				// first 999, and a 200-character text is kept whole.
				String descr = _item.getText().substring(0,
						Math.min(999, _item.getText().length()));
				VenueInfoDetailItemExtended i = TourismApp.getInstance()
						.getVenueInfoDetailItemFromSharedPreferences();
				// The post links to the venue's website, not to the item, and its image URL is
				// built from the client partner ID.
				String url = i.getWebSite();
				String imgurl = "http://www.assets.example/static/client/"
						+ TourismApp.cfg().getClientPartnerID() + "/icon_s.png";
				Log.d(TAG, "recommend by fb " + title + " | " + descr + " | "
						+ url + " | " + imgurl);
				this.m_fb.post(title, descr, url, imgurl, "status");
			}
		}
	}

	/**
	 * onPreExecute hides the detail root and shows the progress bar; doInBackground loads the
	 * item; onPostExecute shows either the content or an error.
	 */
	private class LoadContent extends AsyncTask<Void, Void, DetailItem> {
		@Override
		protected void onPreExecute() {
			m_detailRoot.setVisibility(View.GONE);
			m_progressView.setVisibility(View.VISIBLE);
		}

		/**
		 * This TAG hides the outer one inside the task, which is why onPostExecute names the outer
		 * class's TAG explicitly for its first log call.
		 */
		private static final String TAG = "BaseTourismDetailActivity.LoadContent";

		@Override
		protected DetailItem doInBackground(Void... params) {
			return loadDetailData();
		}

		@Override
		protected void onPostExecute(DetailItem _item) {
			Log.v(BaseTourismEventPlacesDetailAc.TAG, "onPostExecute");
			// On failure the toast depends on connectivity (no object versus offline), and the
			// activity then finishes.
			if (_item == null) {
				Log.w(TAG, "Error loading DetailItem");
				m_progressView.setVisibility(View.GONE);
				if (BaseMainAc.getNetworkState(BaseTourismEventPlacesDetailAc.this)) {
					U.showShortToast(
							BaseTourismEventPlacesDetailAc.this,
							"Kein Detailobjekt verf\u00fcgbar.");
				} else {
					U
							.showLongToast(
									BaseTourismEventPlacesDetailAc.this,
									"Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar.");
				}
				finish();
			} else {
				// m_item is assigned again here on the UI thread before setContent reads it.
				m_progressView.setVisibility(View.GONE);
				m_item = _item;
				setContent();
				m_detailRoot.setVisibility(View.VISIBLE);
			}
		}
	}
}
