/*
 * Lists contacts as checkable rows, one of which can be chosen.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalledor.core.data.SimplePersonListData;

import java.util.List;

/**
 * The contacts to pick one from, by name.
 */
public class SimplePersonAdapter extends ArrayAdapter<SimplePersonListData> {

	public SimplePersonAdapter(final Context _ctx, final List<SimplePersonListData> _persons) {
		// The default ArrayAdapter view shows each element's toString() in the single-choice row.
		// The ListView needs CHOICE_MODE_SINGLE for the check mark to follow the selection.
		super(_ctx, android.R.layout.simple_list_item_single_choice, _persons);
	}
}
