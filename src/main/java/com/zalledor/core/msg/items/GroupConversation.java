package com.zalledor.core.msg.items;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Model for user's group conversations.
 * 
 */
public class GroupConversation extends NotificationItem {

	/**
	 * Id of this group conversation.
	 */
	private long m_ID = -1;

	/**
	 * Creates a new GroupConversation.
	 * 
	 * @param _ID
	 *            The unique ID of this group conversation. The id is taken from backend.
	 */
	private GroupConversation(final long _ID) {
		// Type code 2 marks group conversations. The constructor is private, so instances come
		// only from extractGroupConversation.
		super((byte) 2);

		m_ID = _ID;
	}

	/**
	 * Gets the id of the group conversation.
	 * 
	 * @return the id of the group conversation
	 */
	public long getID() {
		return m_ID;
	}

	/**
	 * It creates a {@link GroupConversation} by reading its data from the input stream.
	 * Only the id is kept in the group conversation; the remaining data is read and discarded.
	 * 
	 * @param _dis
	 *            The DataInputStream
	 * @return the newly created GroupConversation
	 * @throws IOException
	 *             if something goes wrong
	 */
	public final static GroupConversation extractGroupConversation(final DataInputStream _dis) throws IOException {
		// Reads exactly one entry and leaves the stream at the start of the next. The layout is a
		// long ID, an int member count, an int ID and a UTF name per member, then a long, a
		// boolean, an int and a UTF string.
		ConversationMembers partner = new ConversationMembers();
		
		long id = _dis.readLong();
		//conversationmembers..
		int conversationmembercount = _dis.readInt();
        for (int i = 0; i < conversationmembercount; i++) {
            int memberid = _dis.readInt();
            String memebername = _dis.readUTF();
            ConversationMemeber temp = new ConversationMemeber(memebername, memberid, 0);
            if (temp != null)
                partner.addMemeber(temp);
        }

		// These trailing fields are read only to advance the stream. Dropping any read would
		// misalign every entry parsed after this one.
		_dis.readLong();
        _dis.readBoolean();
        _dis.readInt();
        _dis.readUTF();
		
		GroupConversation conv = new GroupConversation(id);

		return conv;
	}

	@Override
	public String toString() {
		return "GroupConversation [m_ID=" + m_ID + ", m_isunread=" + m_isunread + ", m_timestamp=" + m_timestamp
				+ ", m_prio=" + m_prio + "]";
	}
}
