package com.zalledor.tourism.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.map.MapCache;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.config.TourismIntentConfig;

import java.util.Vector;

/**
 * "About us": the venue's name, address, phone, web site and mail from {@link #loadContent()};
 * the phone dials, the web site opens, the venue button shows the venue on the map. The subclass
 * assigns the views before calling onCreate.
 */
public abstract class BaseAboutUsAc extends BaseMenuAc {

	protected TextView m_t1 = null;
	protected TextView m_t2 = null;
	protected TextView m_t3 = null;
	protected TextView m_t4 = null;
	protected TextView m_t5 = null;
	protected Button m_btn_venue = null;

	private VenueInfoDetailItemExtended m_venue = null;

	/** Shows what the screen has before the venue info arrives. */
	protected abstract void loadDefaultData();

	/** Runs in the background: the venue info, from the cache or the server. */
	protected abstract VenueInfoDetailItemExtended loadContent();

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		if (m_btn_venue != null) {
			m_btn_venue.setOnClickListener(this);
		}
		loadDefaultData();
		new AsyncTask<Void, Void, VenueInfoDetailItemExtended>() {
			@Override
			protected VenueInfoDetailItemExtended doInBackground(final Void... _params) {
				return loadContent();
			}

			@Override
			protected void onPostExecute(final VenueInfoDetailItemExtended _venue) {
				if (_venue != null) {
					m_venue = _venue;
					setText(m_t1, _venue.getVenueTitle());
					setText(m_t2, _venue.getPostalAddress());
					setText(m_t3, _venue.getPhoneNumber());
					setText(m_t4, _venue.getWebSite());
					setText(m_t5, _venue.getEmail());
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setText(final TextView _view, final String _text) {
		if (_view != null) {
			_view.setText(_text);
			if (_view == m_t3 || _view == m_t4) { // the phone dials, the web site opens
				_view.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(final View _v) {
		if (_v == m_btn_venue && m_venue != null) {
			final Vector<ILocationListItem> venue = new Vector<ILocationListItem>();
			venue.add(m_venue);
			MapCache.setMapCache(venue);
			startActivity(TourismIntentConfig.get().getIntentMap(this));
		} else if (_v == m_t3 && m_t3.length() > 0) {
			startActivity(U.openDialerWithNumber(m_t3.getText().toString()));
		} else if (_v == m_t4 && m_t4.length() > 0) {
			startActivity(U.openLinkInBrowser(m_t4.getText().toString()));
		} else {
			super.onClick(_v);
		}
	}
}
