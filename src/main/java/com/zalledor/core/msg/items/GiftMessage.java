package com.zalledor.core.msg.items;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A gift another user sent (constants.GiftConfig types).
 */
public final class GiftMessage extends SystemNotification {

	private final long m_ID;
	private final int m_giftType;
	private final int m_senderID;
	private final int m_senderCommunityID;
	private final String m_sender;

	/** Reads long id, int gift type, int sender id, int sender community id, UTF sender name. */
	public GiftMessage(final DataInputStream _dis) throws IOException {
		super((byte) 8);
		m_ID = _dis.readLong();
		m_giftType = _dis.readInt();
		m_senderID = _dis.readInt();
		m_senderCommunityID = _dis.readInt();
		m_sender = _dis.readUTF();
	}

	public long getID() {
		return m_ID;
	}

	public int getGiftType() {
		return m_giftType;
	}

	public int getSenderID() {
		return m_senderID;
	}

	public int getSenderCommunityID() {
		return m_senderCommunityID;
	}

	public String getSender() {
		return m_sender;
	}
}
