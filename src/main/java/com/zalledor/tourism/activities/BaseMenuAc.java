package com.zalledor.tourism.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalledor.tourism.config.TourismIntentConfig;

/**
 * A screen with the tourism menu: the logo leads home, the five menu entries to the first four
 * tabs and "more". The subclass assigns the views before calling onCreate.
 */
public abstract class BaseMenuAc extends Activity implements View.OnClickListener {

	protected View m_logo;
	protected View m_tourism;
	protected View m_restaurant;
	protected View m_offer;
	protected View m_reservation;
	protected View m_more;

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		BaseMenuListAc.listen(this, m_logo, m_tourism, m_restaurant, m_offer, m_reservation, m_more);
	}

	@Override
	public void onClick(final View _v) {
		final Intent i = BaseMenuListAc.menuIntent(this, _v, m_logo, m_tourism, m_restaurant, m_offer,
				m_reservation, m_more);
		if (i != null) {
			startActivity(i);
		}
	}
}
