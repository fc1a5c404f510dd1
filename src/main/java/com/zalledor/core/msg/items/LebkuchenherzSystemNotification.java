package com.zalledor.core.msg.items;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A gingerbread heart that another user sent and that could not be handed over, with the
 * operator's text about it.
 */
public final class LebkuchenherzSystemNotification extends SystemInfoMessage {

	private final int m_senderID;

	/** Reads long notification id, UTF text, int sender id. */
	public LebkuchenherzSystemNotification(final DataInputStream _dis) throws IOException {
		super((byte) 9, _dis);
		m_senderID = _dis.readInt();
	}

	public int getSenderID() {
		return m_senderID;
	}
}
