package com.zalledor.core.msg;

import com.zalledor.core.msg.items.AdMessage;
import com.zalledor.core.msg.items.FriendRequest;
import com.zalledor.core.msg.items.GiftMessage;
import com.zalledor.core.msg.items.LebkuchenherzSystemNotification;
import com.zalledor.core.msg.items.NotificationItem;
import com.zalledor.core.msg.items.SystemInfoMessage;

import java.util.List;

/**
 * What a screen bound to the {@link MsgService} asks of it (the binder implements it). All but
 * setCurrentElement go to the server and belong off the UI thread.
 */
public interface IMsgService {

	/** The inbox's entries; null when the server cannot be reached. */
	List<NotificationItem> getInbox();

	/** The entry the user has open (null: none). */
	void setCurrentElement(NotificationItem _item);

	/** The whole ad, marked as read; the given one when it cannot be had. */
	AdMessage readAdMessage(AdMessage _ad);

	void readSystemInfoMessage(SystemInfoMessage _message);

	void readGiftMessage(GiftMessage _gift);

	void readLebkuchenHerz(LebkuchenherzSystemNotification _message);

	void sendFriendRequestResponse(FriendRequest _request, boolean _accept, String _text);
}
