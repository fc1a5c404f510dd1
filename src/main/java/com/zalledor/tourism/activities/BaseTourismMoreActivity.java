/*
 * Lists the entries from setMoreListContent under the tourism menu. Each row is built from li_more
 * with the entry's title, subtitle and icon, and tapping a row starts that entry's intent.
 */
package com.zalledor.tourism.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.data.MoreListItem;

import java.util.Vector;

/**
 * The "more" screen: a list of entries from {@link #setMoreListContent()}, each starting its
 * screen, under the tourism menu.
 */
public abstract class BaseTourismMoreActivity extends BaseMenuListAc {

	protected abstract Vector<MoreListItem> setMoreListContent();

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The resource id 0 is never used, because getView inflates each row itself.
		// setMoreListContent is called once, when the screen is created.
		setListAdapter(new ArrayAdapter<MoreListItem>(this, 0, setMoreListContent()) {
			@Override
			public View getView(final int _position, final View _convertView, final ViewGroup _parent) {
				// A recycled row can be reused as it is, because all three of its views are set
				// again for the new item.
				final View row = _convertView != null ? _convertView
						: getLayoutInflater().inflate(R.layout.li_more, _parent, false);
				final MoreListItem item = getItem(_position);
				((TextView) row.findViewById(R.id.more_title)).setText(item.getTitle());
				((TextView) row.findViewById(R.id.more_subtitle)).setText(item.getSubtitle());
				((ImageView) row.findViewById(R.id.more_icon)).setImageResource(item.getIcon());
				return row;
			}
		});
	}

	@Override
	protected void onListItemClick(final ListView _list, final View _v, final int _position, final long _id) {
		// An entry without an intent gives a row that does nothing when tapped.
		final Intent i = ((MoreListItem) getListAdapter().getItem(_position)).getIntent();
		if (i != null) {
			startActivity(i);
		}
	}
}
