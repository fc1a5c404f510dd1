package com.zalledor.general.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.map.MapCache;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.activities.BaseMenuAc;
import com.zalledor.general.config.GeneralIntentConfig;
import com.zalledor.general.connector.GeneralApp;

import java.util.Vector;

/**
 * This class is a common template for a custom 'AboutUs' page. Its functions are mainly to fetch and display an
 * VenueInfoDetailItemExtended. Starting point of activity is onCreate().<br><br>
 * 
 * To use this class, <li>Modify layout an add necessary elements <li>Link the Layout Elements with the members declared
 * in this class <li>Add the necessary click handlers
 * 
 */
public abstract class BaseAboutUsAc extends BaseMenuAc implements View.OnClickListener {
	private static final String TAG = BaseAboutUsAc.class.getSimpleName();

	protected TextView m_t1 = null;
	protected TextView m_t2 = null;
	protected TextView m_t3 = null;
	protected TextView m_t4 = null;
	protected TextView m_t5 = null;

	protected Button m_btn_venue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v(TAG, "[onCreate]");
		super.onCreate(savedInstanceState);

		// set all click events
		if (m_btn_venue != null) {
			m_btn_venue.setOnClickListener(this);
		}

		loadDefaultData();
	}

	/**
	 * Start {@link AsyncTask} that will fetch {@link VenueInfoDetailItemExtended}
	 */
	protected void loadDefaultData() {
		new LoadDefaultVenueDetail().execute();
	}

	/**
	 * Populates {@link TextView}s with data of {@link VenueInfoDetailItemExtended}
	 */
	protected void setFBData(VenueInfoDetailItemExtended _item) {
		// Each view is optional. Unlinked (null) views are skipped, so subclasses link only the
		// ones their layout has.
		if (m_t1 != null) {
			m_t1.setText(_item.getVenueTitle());
		}
		if (m_t2 != null) {
			m_t2.setText(_item.getPostalAddress());
		}
		if (m_t3 != null) {
			// Phone and website only become clickable once data has loaded, so onClick never sees
			// them before then.
			m_t3.setText(_item.getPhoneNumber());
			m_t3.setOnClickListener(this);
		}
		if (m_t4 != null) {
			m_t4.setText(_item.getWebSite());
			m_t4.setOnClickListener(this);
		}
		if (m_t5 != null) {
			m_t5.setText(_item.getEmail());
		}
	}

	@Override
	public void onClick(View _v) {
		Log.v(TAG, "onClick " + _v);
		// Views are matched by identity. Anything else, such as menu views, falls through to
		// super.onClick.
		if (_v == m_btn_venue) {
			if (!BaseMainAc.getNetworkState(this)) {
				U.showLongToast(this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar.");
			} else {
				Log.v(TAG, "Venue clicked");
				// Every click starts a new background fetch. Results are not reused from
				// LoadDefaultVenueDetail.
				new VenueInfoTask().execute();
			}
		} else if (_v == m_t3) {
			if (!BaseMainAc.getNetworkState(this)) {
				U.showLongToast(this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar.");
			} else {
				Log.v(TAG, "Phone number clicked");
				// An empty phone field starts no dialer.
				if (m_t3 != null && m_t3.getText().length() > 0) {
					final Intent phone = U.openDialerWithNumber(m_t3.getText().toString());
					try {
						startActivity(phone);
					} catch (ActivityNotFoundException e) {
						U.showShortToast(this, "Kein Telefon Programm installiert.");
					}
				}
			}
		} else if (_v == m_t4) {
			if (!BaseMainAc.getNetworkState(this)) {
				U.showLongToast(this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar.");
			} else {
				Log.v(TAG, "Website clicked");
				if (m_t4 != null && m_t4.getText().length() > 0) {
					startActivity(U.openLinkInBrowser(m_t4.getText().toString()));
				}
			}
		} else {
			super.onClick(_v);
		}
	}

	/**
	 * Asynchronous Task that will fetch {@link VenueInfoDetailItemExtended} and display the DetailItem on a map
	 * 
	 */
	protected final class VenueInfoTask extends AsyncTask<Void, Void, VenueInfoDetailItemExtended> {
		@Override
		protected VenueInfoDetailItemExtended doInBackground(Void... params) {
			return GeneralApp.getInstance().getVenueInfoDetailItem();
		}

		@Override
		protected void onPostExecute(VenueInfoDetailItemExtended _res) {
			// A null result does nothing visible: no map opens and no message is shown.
			if (_res == null) {
				cancel(true);
			} else {
				Vector<ILocationListItem> v = new Vector<ILocationListItem>();
				v.add(_res);
				// The single venue is stored in MapCache before the map intent is built and
				// started.
				MapCache.setMapCache(v);
				final Intent map = GeneralIntentConfig.get().getIntentMap(BaseAboutUsAc.this);
				if (map != null) {
					startActivity(map);
				}
			}
		}
	}

	/**
	 * Asynchronous Task that will fetch {@link VenueInfoDetailItemExtended} to display it on {@link #setFBData(VenueInfoDetailItemExtended)}
	 * 
	 */
	protected final class LoadDefaultVenueDetail extends AsyncTask<Void, Void, VenueInfoDetailItemExtended> {
		@Override
		protected VenueInfoDetailItemExtended doInBackground(Void... params) {
			return GeneralApp.getInstance().getVenueInfoDetailItem();
		}

		@Override
		protected void onPostExecute(VenueInfoDetailItemExtended _item) {
			// A failed fetch closes the whole page, so the About screen is never shown without
			// venue data.
			if (_item == null) {
				Log.w(TAG, "Could not fetch venue info, finish.");
				cancel(true);
				finish();
			} else {
				setFBData(_item);
				super.onPostExecute(_item);
			}
		}
	}
}
