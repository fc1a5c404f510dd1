package com.zalledor.core.msg.items;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a conversation, in the order the server sent them.
 */
public class ConversationMembers {

	private final List<ConversationMemeber> m_members = new ArrayList<ConversationMemeber>();

	public final void addMemeber(final ConversationMemeber _member) {
		m_members.add(_member);
	}
}
