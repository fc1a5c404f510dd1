/*
 * Wires the tourism menu on a list screen and holds the two static helpers that BaseMenuAc also
 * calls. listen makes the screen the click listener of each menu view that is set, and menuIntent
 * turns a tapped view into the intent of the configured screen, which onClick starts.
 */
package com.zalledor.tourism.activities;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalledor.tourism.config.ITourismIntentConfig;
import com.zalledor.tourism.config.TourismIntentConfig;

/**
 * The tourism menu of {@link BaseMenuAc} on a list screen.
 */
public abstract class BaseMenuListAc extends ListActivity implements View.OnClickListener {

	protected View m_logo;
	protected View m_tourism;
	protected View m_restaurant;
	protected View m_offer;
	protected View m_reservation;
	protected View m_more;

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Menu views still null here get no listener, because the subclass did not assign them
		// before calling onCreate.
		listen(this, m_logo, m_tourism, m_restaurant, m_offer, m_reservation, m_more);
	}

	@Override
	public void onClick(final View _v) {
		final Intent i = menuIntent(this, _v, m_logo, m_tourism, m_restaurant, m_offer, m_reservation, m_more);
		if (i != null) {
			startActivity(i);
		}
	}

	static void listen(final View.OnClickListener _listener, final View... _menu) {
		for (final View v : _menu) {
			if (v != null) {
				v.setOnClickListener(_listener);
			}
		}
	}

	/** @return where the menu view leads, or null for a view that is not in the menu */
	static Intent menuIntent(final Context _ctx, final View _v, final View _logo, final View _tourism,
			final View _restaurant, final View _offer, final View _reservation, final View _more) {
		// TourismIntentConfig.init must have run before a menu view is tapped, because its config
		// supplies every intent.
		final ITourismIntentConfig cfg = TourismIntentConfig.get();
		// Views are matched by identity, in this order. A null view returns null first, so a menu
		// slot left null never matches it.
		if (_v == null) {
			return null;
		} else if (_v == _logo) {
			return cfg.getIntentMenuMain(_ctx);
		} else if (_v == _tourism) {
			return cfg.getIntentTab0(_ctx);
		} else if (_v == _restaurant) {
			return cfg.getIntentTab1(_ctx);
		} else if (_v == _offer) {
			return cfg.getIntentTab2(_ctx);
		} else if (_v == _reservation) {
			return cfg.getIntentTab3(_ctx);
		} else if (_v == _more) {
			return cfg.getIntentMenuMore(_ctx);
		}
		return null;
	}
}
