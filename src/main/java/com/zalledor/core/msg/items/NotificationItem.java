package com.zalledor.core.msg.items;

/**
 * An entry of the inbox: its kind (for example 2 a group conversation, 3 a friend request),
 * whether it is unread, when it came and how high it is listed.
 */
public abstract class NotificationItem {

	private final byte m_type;
	protected boolean m_isunread = true;
	protected long m_timestamp = 0;
	protected int m_prio = 0;

	protected NotificationItem(final byte _type) {
		m_type = _type;
	}

	public final byte getType() {
		return m_type;
	}
}
