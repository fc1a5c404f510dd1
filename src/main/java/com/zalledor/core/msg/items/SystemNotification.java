package com.zalledor.core.msg.items;

/**
 * An inbox entry the system sends rather than another user.
 */
public abstract class SystemNotification extends NotificationItem {

	protected SystemNotification(final byte _type) {
		super(_type);
	}
}
