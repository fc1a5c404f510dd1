/*
 * Feeds a cover-flow Gallery one ImageView per item. Each view is filled from the item's
 * cover-flow image URL through the gateway's image loader. setCoverFlowContent swaps the whole
 * content without notifying.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.listitems.ICoverFlowItem;

import java.util.List;

/**
 * The cover flow's pictures, one per item, on the given background colour.
 */
@SuppressWarnings("deprecation")
public class EventCoverFlowAdapter extends ArrayAdapter<ICoverFlowItem> {

	private final int m_backgroundColor;

	public EventCoverFlowAdapter(final Context _ctx, final int _backgroundColorRes) {
		// Resource 0 is never inflated because getView builds its own views.
		super(_ctx, 0);
		// The field holds a resource id, which setBackgroundResource below resolves as a colour or
		// drawable.
		m_backgroundColor = _backgroundColorRes;
	}

	public void setCoverFlowContent(final List<ICoverFlowItem> _items) {
		// Without this, clear and addAll would each notify the view. Afterwards the view changes
		// only when notifyDataSetChanged is called.
		setNotifyOnChange(false);
		clear();
		addAll(_items);
	}

	@Override
	public View getView(final int _position, final View _convertView, final ViewGroup _parent) {
		// Only ImageView instances are reused. Layout params, background and scale type are set
		// again each time, so a recycled view carries nothing over.
		final ImageView view = _convertView instanceof ImageView ? (ImageView) _convertView : new ImageView(getContext());
		view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setBackgroundResource(m_backgroundColor);
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		SG.getInstance().downloadImage(getItem(_position).getCoverFlowImage(), view, R.drawable.ic_loading);
		return view;
	}
}
