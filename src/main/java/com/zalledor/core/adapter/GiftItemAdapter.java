/*
 * Shows one row per gift type. The picture and the text for each type come from the community
 * config that SG.init stored.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalledor.core.connector.SG;

import java.util.List;

/**
 * The gifts a user can send (constants.GiftConfig types), each with its picture and words from the
 * community's config.
 */
public class GiftItemAdapter extends ArrayAdapter<Integer> {

	public GiftItemAdapter(final Context _ctx, final List<Integer> _giftTypes) {
		// The built-in activity_list_item layout provides the icon and text1 views that getView
		// fills.
		super(_ctx, android.R.layout.activity_list_item, _giftTypes);
	}

	@Override
	public View getView(final int _position, final View _convertView, final ViewGroup _parent) {
		final View view = _convertView != null ? _convertView
				: LayoutInflater.from(getContext()).inflate(android.R.layout.activity_list_item, _parent, false);
		// Each element is unboxed, so a null in the list throws here. SG.cfg() must also be set,
		// or the lines below fail.
		final int type = getItem(_position);
		((ImageView) view.findViewById(android.R.id.icon))
				.setImageBitmap(SG.cfg().getReceivedFlirtGiftImg(getContext().getResources(), type));
		((TextView) view.findViewById(android.R.id.text1))
				.setText(SG.cfg().getReceivedFlirtGiftText(getContext().getResources(), type));
		return view;
	}
}
