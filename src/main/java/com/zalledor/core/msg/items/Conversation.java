package com.zalledor.core.msg.items;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A conversation with one other user that holds unread messages.
 */
public final class Conversation extends NotificationItem {

	private final long m_ID;
	private final int m_senderID;
	private final int m_senderCommunityID;
	private final String m_memberName;

	/** Reads long id, int sender id, int sender community id, UTF name of the other user, long time. */
	public Conversation(final DataInputStream _dis) throws IOException {
		super((byte) 1);
		m_ID = _dis.readLong();
		m_senderID = _dis.readInt();
		m_senderCommunityID = _dis.readInt();
		m_memberName = _dis.readUTF();
		m_timestamp = _dis.readLong();
	}

	public long getID() {
		return m_ID;
	}

	public int getSenderID() {
		return m_senderID;
	}

	public int getSenderCommunityID() {
		return m_senderCommunityID;
	}

	public String getConversationMemberName() {
		return m_memberName;
	}
}
