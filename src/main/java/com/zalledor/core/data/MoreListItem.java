package com.zalledor.core.data;

import android.content.Intent;

/**
 * One entry of a "more" screen: its title, subtitle and icon, and the screen it opens.
 */
public class MoreListItem {

	private final String m_title;
	private final String m_subtitle;
	private final int m_icon;
	private final Intent m_intent;

	public MoreListItem(final String _title, final String _subtitle, final int _icon, final Intent _intent) {
		m_title = _title;
		m_subtitle = _subtitle;
		m_icon = _icon;
		m_intent = _intent;
	}

	public final String getTitle() {
		return m_title;
	}

	public final String getSubtitle() {
		return m_subtitle;
	}

	public final int getIcon() {
		return m_icon;
	}

	public final Intent getIntent() {
		return m_intent;
	}
}
