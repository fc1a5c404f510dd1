package com.zalledor.core.data;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A contact in short: user and community id, name, and the permissions the contact gave the user
 * (sec.Permissions flags).
 */
public class SimplePersonListData {

	private final int m_userid;
	private final int m_communityid;
	private final String m_name;
	private final int m_permission;

	/** Reads one contact: int user id, int community id, UTF name, int permissions. */
	public SimplePersonListData(final DataInputStream _dis) throws IOException {
		m_userid = _dis.readInt();
		m_communityid = _dis.readInt();
		m_name = _dis.readUTF();
		m_permission = _dis.readInt();
	}

	public int getM_userid() {
		return m_userid;
	}

	public int getM_communityid() {
		return m_communityid;
	}

	public String getM_name() {
		return m_name;
	}

	public int getM_permission() {
		return m_permission;
	}

	/** The name, as the contact list shows it. */
	@Override
	public String toString() {
		return m_name;
	}
}
