package com.zalledor.core.msg.items;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An ad in the inbox: title, text, image and the page it leads to.
 */
public final class AdMessage extends SystemNotification {

	private final long m_ID;
	private final String m_title;
	private final String m_message;
	private final String m_imageUrl;
	private final String m_clickUrl;

	/** Reads long id, UTF title, UTF text, UTF image URL (empty: none), UTF link. */
	public AdMessage(final DataInputStream _dis) throws IOException {
		super((byte) 6);
		m_ID = _dis.readLong();
		m_title = _dis.readUTF();
		m_message = _dis.readUTF();
		final String image = _dis.readUTF();
		m_imageUrl = image.length() > 0 ? image : null;
		m_clickUrl = _dis.readUTF();
	}

	public long getID() {
		return m_ID;
	}

	public String getTitle() {
		return m_title;
	}

	public String getMessage() {
		return m_message;
	}

	public String getImageUrl() {
		return m_imageUrl;
	}

	public String getClickUrl() {
		return m_clickUrl;
	}
}
