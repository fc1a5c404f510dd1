package com.zalledor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;
import com.zalledor.core.config.ICommunityConfig;
import com.zalledor.core.connector.SG;
import com.zalledor.core.data.SimplePersonListData;
import com.zalledor.core.msg.IMsgService;
import com.zalledor.core.msg.MsgService;
import com.zalledor.core.msg.items.AdMessage;
import com.zalledor.core.msg.items.Conversation;
import com.zalledor.core.msg.items.GiftMessage;
import com.zalledor.core.msg.items.LebkuchenherzSystemNotification;
import com.zalledor.core.msg.items.NotificationItem;
import com.zalledor.core.utils.ConnectionUtility;

/**
 * The community requests of SG and the message service: each goes to its servlet with its
 * parameters, and its answer is read. The community servers answer through a small server here,
 * which keeps what it was asked and gives the answers a test queues.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityRequestsTest {

	private HttpServer m_server;
	private final Deque<byte[]> m_answers = new ArrayDeque<byte[]>();
	private final List<String> m_asked = new ArrayList<String>();

	@Before
	public void startServer() throws IOException {
		m_server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		m_server.createContext("/", ex -> {
			m_asked.add(ex.getRequestURI().getPath() + "?"
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] answer = m_answers.poll();
			ex.sendResponseHeaders(200, answer.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(answer);
			}
		});
		m_server.start();
		ConnectionUtility.setSERVERURL("http://localhost:" + m_server.getAddress().getPort());
		ConnectionUtility.setCOOKIE(null);
		// the product's config: every getter answers 0, false or null
		SG.init((ICommunityConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ICommunityConfig.class },
				(p, m, a) -> m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null),
				RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		m_server.stop(0);
	}

	/** Queues an answer: the ints, longs, strings and bytes in turn. */
	private void answer(Object... _values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Object v : _values) {
			if (v instanceof Integer) {
				out.writeInt((Integer) v);
			} else if (v instanceof Long) {
				out.writeLong((Long) v);
			} else if (v instanceof Byte) {
				out.writeByte((Byte) v);
			} else {
				out.writeUTF((String) v);
			}
		}
		m_answers.add(bytes.toByteArray());
	}

	@Test
	public void inboxEntriesAreReadByTheirTypeUntilOneIsUnknown() throws IOException {
		answer(200, 5,
				(byte) 1, 11L, 7, 0, "Anna", 1700000000000L,
				(byte) 6, 12L, "Ski deal", "", "", "http://ads.example/ski",
				(byte) 8, 13L, 1501, 9, 5, "Ben",
				(byte) 9, 14L, "The heart could not be handed over", 9,
				(byte) 42, 15L);
		IMsgService service = (IMsgService) Robolectric.setupService(MsgService.class).onBind(null);
		List<NotificationItem> inbox = service.getInbox();
		assertEquals("/mserver?request=0", m_asked.get(0));
		assertEquals(4, inbox.size());
		Conversation conversation = (Conversation) inbox.get(0);
		assertEquals(11L, conversation.getID());
		assertEquals(7, conversation.getSenderID());
		assertEquals("Anna", conversation.getConversationMemberName());
		AdMessage ad = (AdMessage) inbox.get(1);
		assertNull(ad.getImageUrl());
		GiftMessage gift = (GiftMessage) inbox.get(2);
		assertEquals(1501, gift.getGiftType());
		assertEquals(5, gift.getSenderCommunityID());
		assertEquals("Ben", gift.getSender());
		assertEquals(9, ((LebkuchenherzSystemNotification) inbox.get(3)).getSenderID());

		// the ad is fetched whole when it is read; failing that the short one stays
		answer(200, 12L, "Ski deal", "Two days for one", "http://ads.example/ski.png", "http://ads.example/ski");
		answer(404);
		assertEquals("Two days for one", service.readAdMessage(ad).getMessage());
		assertEquals("/mserver?request=11&admsgid=12", m_asked.get(1));
		assertEquals(ad, service.readAdMessage(ad));

		answer(200);
		service.readGiftMessage(gift);
		assertEquals("/gift?request=confirmgift&giftmessageid=13", m_asked.get(3));
		answer(500);
		assertNull(service.getInbox());
	}

	@Test
	public void passwordResetTellsSentUnknownAndFailed() throws IOException {
		answer(200, 1);
		answer(200, 0);
		answer(403);
		assertEquals(1, SG.getInstance().resetPassword("ann@example.at"));
		assertEquals("/login?request=resetpassword&email=ann@example.at", m_asked.get(0));
		assertEquals(0, SG.getInstance().resetPassword("nobody@example.at"));
		assertTrue(SG.getInstance().resetPassword("ann@example.at") < 0);
	}

	@Test
	public void contactsAndGiftsGoToTheirServlets() throws IOException {
		answer(200);
		answer(400);
		answer(200);
		answer(200, 2, 7, 0, "Anna", 1, 9, 5, "Ben", 0);
		assertTrue(SG.getInstance().sendUserContactRequest(7));
		assertEquals("/mserver?request=6&notsysmsgtype=21&recipientid=7&messagetext=", m_asked.get(0));
		assertFalse(SG.getInstance().removeUserFromContacts(7));
		assertEquals("/removefriend?request=removefriend&friendid=7&id=-1", m_asked.get(1));
		assertEquals(Integer.valueOf(200), SG.getInstance().sendGift(-1, 9, 5, 1501, 1, false));
		assertEquals("/gift?request=sendgift&senderid=-1&recipientid=9&recipientcommunityid=5&gifttype=1501"
				+ "&giftamount=1&giftoverwriteamount=false", m_asked.get(2));

		List<SimplePersonListData> contacts = SG.getInstance().getFriendListSimple();
		assertEquals("/search?request=412", m_asked.get(3));
		assertEquals(2, contacts.size());
		assertEquals("Ben", contacts.get(1).getM_name());
		assertEquals(5, contacts.get(1).getM_communityid());
		assertEquals(0, contacts.get(1).getM_permission());
	}
}
