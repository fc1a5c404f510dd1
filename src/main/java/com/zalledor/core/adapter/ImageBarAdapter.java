/*
 * Turns each user list item into a cropped ImageView that loads the item's basic icon URL.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;

/**
 * The pictures of the users in the dashboard's image bar.
 */
public class ImageBarAdapter extends ArrayAdapter<ListItem> {

	public ImageBarAdapter(final Context _ctx, final List<ListItem> _users) {
		super(_ctx, 0, _users);
	}

	@Override
	public View getView(final int _position, final View _convertView, final ViewGroup _parent) {
		// A reused view first gets the thumb placeholder inside downloadImage, so it never shows
		// the previous user's picture while loading.
		final ImageView view = _convertView instanceof ImageView ? (ImageView) _convertView : new ImageView(getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		SG.getInstance().downloadImage(getItem(_position).getBasicIconURL(), view, R.drawable.thumb);
		return view;
	}
}
