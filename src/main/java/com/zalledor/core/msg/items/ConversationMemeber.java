package com.zalledor.core.msg.items;

/**
 * One member of a conversation: name, user id and community.
 */
public class ConversationMemeber {

	private final String m_name;
	private final int m_userID;
	private final int m_communityID;

	public ConversationMemeber(final String _name, final int _userID, final int _communityID) {
		m_name = _name;
		m_userID = _userID;
		m_communityID = _communityID;
	}
}
