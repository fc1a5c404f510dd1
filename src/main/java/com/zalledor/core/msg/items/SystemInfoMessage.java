package com.zalledor.core.msg.items;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A text of the operator to the user.
 */
public class SystemInfoMessage extends SystemNotification {

	private final long m_ID;
	private final String m_message;

	/** Reads long notification id, UTF text. */
	public SystemInfoMessage(final DataInputStream _dis) throws IOException {
		this((byte) 7, _dis);
	}

	protected SystemInfoMessage(final byte _type, final DataInputStream _dis) throws IOException {
		super(_type);
		m_ID = _dis.readLong();
		m_message = _dis.readUTF();
	}

	public final long getID() {
		return m_ID;
	}

	public final String getMessage() {
		return m_message;
	}
}
