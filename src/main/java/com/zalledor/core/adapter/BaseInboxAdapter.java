/*
 * Holds inbox entries in insertion order and renders each one into Android's two-line list row.
 * getView sorts each entry by its concrete type and picks a sender-like title and a message text.
 * Entries of other types show two empty lines.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalledor.core.msg.items.AdMessage;
import com.zalledor.core.msg.items.Conversation;
import com.zalledor.core.msg.items.FriendRequest;
import com.zalledor.core.msg.items.GiftMessage;
import com.zalledor.core.msg.items.NotificationItem;
import com.zalledor.core.msg.items.SystemInfoMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox's entries, each as who or what it is from and what it says.
 */
public class BaseInboxAdapter extends BaseAdapter {

	private final Context m_ctx;
	/**
	 * Row positions index this list directly. An entry is never removed, only appended.
	 */
	private final List<NotificationItem> m_items = new ArrayList<NotificationItem>();

	public BaseInboxAdapter(final Context _ctx) {
		m_ctx = _ctx;
	}

	/**
	 * Adding does not notify the list view. The new row appears only after notifyDataSetChanged.
	 */
	public void addInboxElement(final NotificationItem _item) {
		m_items.add(_item);
	}

	@Override
	public int getCount() {
		return m_items.size();
	}

	@Override
	public NotificationItem getItem(final int _position) {
		return m_items.get(_position);
	}

	@Override
	public long getItemId(final int _position) {
		// The id is simply the position, so ids shift if the order changes.
		return _position;
	}

	@Override
	public View getView(final int _position, final View _convertView, final ViewGroup _parent) {
		// Recycled rows are reused as they are. This is safe because both texts and the typeface
		// are set again below on every call.
		final View view = _convertView != null ? _convertView
				: LayoutInflater.from(m_ctx).inflate(android.R.layout.simple_list_item_2, _parent, false);
		final TextView title = (TextView) view.findViewById(android.R.id.text1);
		final TextView text = (TextView) view.findViewById(android.R.id.text2);
		final NotificationItem item = getItem(_position);
		// Both strings start empty, so a type with no match still overwrites any text left over
		// from a recycled row.
		String from = "";
		String message = "";
		// The first matching type wins. A Conversation shows only the member name, a
		// SystemInfoMessage only its message, and a GiftMessage only its sender.
		if (item instanceof Conversation) {
			from = ((Conversation) item).getConversationMemberName();
		} else if (item instanceof FriendRequest) {
			from = ((FriendRequest) item).getUsername();
			message = ((FriendRequest) item).getMessage();
		} else if (item instanceof AdMessage) {
			from = ((AdMessage) item).getTitle();
			message = ((AdMessage) item).getMessage();
		} else if (item instanceof SystemInfoMessage) {
			message = ((SystemInfoMessage) item).getMessage();
		} else if (item instanceof GiftMessage) {
			from = ((GiftMessage) item).getSender();
		}
		title.setText(from);
		title.setTypeface(null, Typeface.BOLD);
		text.setText(message);
		return view;
	}
}
