/*
 * Screens bind to the service and all get the same MsgBinder, which carries out IMsgService. To
 * read, a method opens a connection to a servlet and parses the reply with DataInputStream:
 * getInbox hands the reply to readInbox, and readAdMessage parses a single ad. To mark entries,
 * the binder builds a request body with HTTPUtils and sends it through send, or through the SG
 * singleton for friend requests. m_current is the state the binder shares with the service
 * instance.
 */
package com.zalledor.core.msg;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zalledor.core.connector.SG;
import com.zalledor.core.msg.items.AdMessage;
import com.zalledor.core.msg.items.Conversation;
import com.zalledor.core.msg.items.FriendRequest;
import com.zalledor.core.msg.items.GiftMessage;
import com.zalledor.core.msg.items.GroupConversation;
import com.zalledor.core.msg.items.LebkuchenherzSystemNotification;
import com.zalledor.core.msg.items.NotificationItem;
import com.zalledor.core.msg.items.SystemInfoMessage;
import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;

import constants.ConfigShared;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The messaging service of the community products: the inbox and its answers, through the message
 * server (ConfigShared.MSERVER). Screens bind to it and talk to it through {@link IMsgService}.
 */
public class MsgService extends Service {

	private static final String TAG = MsgService.class.getSimpleName();

	/**
	 * Created once per service instance; every onBind call returns this same binder.
	 */
	private final IBinder m_binder = new MsgBinder();

	private NotificationItem m_current = null;

	@Override
	public IBinder onBind(final Intent _intent) {
		return m_binder;
	}

	/**
	 * Reads the inbox: int status 200, int count, then each entry as its type byte and its own
	 * fields. Reading stops at a type it does not know, as the rest cannot be found.
	 */
	public static List<NotificationItem> readInbox(final DataInputStream _dis) throws IOException {
		// On a status other than 200 the method returns null before reading the count, and
		// getInbox passes that null on just as it does its own failure null.
		if (_dis.readInt() != 200) {
			return null;
		}
		final List<NotificationItem> inbox = new ArrayList<NotificationItem>();
		// Counts down from the sent count; a count of zero or less gives an empty list.
		for (int i = _dis.readInt(); i > 0; i--) {
			// The type byte decides which constructor reads the entry's following fields, because
			// the fields differ by type.
			final byte type = _dis.readByte();
			switch (type) {
			case 1:
				inbox.add(new Conversation(_dis));
				break;
			case 2:
				// Group conversations come from a static factory rather than a constructor.
				inbox.add(GroupConversation.extractGroupConversation(_dis));
				break;
			case 3:
				inbox.add(new FriendRequest(_dis));
				break;
			case 6:
				inbox.add(new AdMessage(_dis));
				break;
			case 7:
				inbox.add(new SystemInfoMessage(_dis));
				break;
			case 8:
				inbox.add(new GiftMessage(_dis));
				break;
			case 9:
				inbox.add(new LebkuchenherzSystemNotification(_dis));
				break;
			// Types 4, 5 and anything above 9 end the read. For example, with count 3 and types 1,
			// 5, 1, the method returns a list holding only the first conversation, and the third
			// entry is never read.
			default:
				Log.w(TAG, "[readInbox] unknown type " + type);
				return inbox;
			}
		}
		return inbox;
	}

	/**
	 * True only for response code 200; none of the binder's callers use the result.
	 */
	private static boolean send(final String _servlet, final StringBuffer _req) {
		return ConnectionUtility.readResponseCode(_servlet, _req.toString()) == 200;
	}

	private final class MsgBinder extends Binder implements IMsgService {

		@Override
		public List<NotificationItem> getInbox() {
			HttpURLConnection hc = null;
			DataInputStream in = null;
			try {
				// The request body is request=MSG_CHECKNOTIFICATION, sent to the message server.
				hc = ConnectionUtility.getServletConnection(ConfigShared.MSERVER,
						HTTPUtils.addRequest(ConfigShared.MSG_CHECKNOTIFICATION).toString());
				in = new DataInputStream(hc.getInputStream());
				// readInbox's null for a non-200 status is returned unchanged.
				return readInbox(in);
			} catch (IOException e) {
				Log.w(TAG, "[getInbox] " + e);
				// An I/O error also gives null, so callers cannot tell a failed connection from a
				// refused request.
				return null;
			} finally {
				// Runs on every path, including the returns above, so the stream and the
				// connection are closed each time.
				ConnectionUtility.closeHttpConnection(in, hc);
			}
		}

		@Override
		public void setCurrentElement(final NotificationItem _item) {
			m_current = _item;
		}

		@Override
		public AdMessage readAdMessage(final AdMessage _ad) {
			HttpURLConnection hc = null;
			DataInputStream in = null;
			try {
				hc = ConnectionUtility.getServletConnection(ConfigShared.MSERVER,
						HTTPUtils.addRequest(ConfigShared.MSG_REQUESTADMESSAGE)
								.append(HTTPUtils.addParam(ConfigShared.MSG_ADMESSAGEID, _ad.getID())).toString());
				in = new DataInputStream(hc.getInputStream());
				// On 200 the rest of the reply is parsed as the full ad; on any other status the
				// given ad is returned. An IOException partway through the parse also falls back
				// to the given ad through the catch.
				return in.readInt() == 200 ? new AdMessage(in) : _ad;
			} catch (IOException e) {
				Log.w(TAG, "[readAdMessage] " + e);
				return _ad;
			} finally {
				ConnectionUtility.closeHttpConnection(in, hc);
			}
		}

		@Override
		public void readSystemInfoMessage(final SystemInfoMessage _message) {
			send(ConfigShared.MSERVER, HTTPUtils.addRequest(ConfigShared.MSG_FORWARDNOTIFICATION)
					.append(HTTPUtils.addParam(ConfigShared.MSG_NOTIFICATIONID, _message.getID())));
		}

		@Override
		public void readLebkuchenHerz(final LebkuchenherzSystemNotification _message) {
			// LebkuchenherzSystemNotification extends SystemInfoMessage, so the heart is marked
			// read with the same forwarding request and its inherited notification id.
			readSystemInfoMessage(_message);
		}

		@Override
		public void readGiftMessage(final GiftMessage _gift) {
			// Gifts are confirmed at GIFTURL, not at the message server.
			send(ConfigShared.GIFTURL, HTTPUtils.addRequest(ConfigShared.GIFT_CONFIRM_RECEPTION)
					.append(HTTPUtils.addParam(ConfigShared.MSG_GIFTMESSAGEID, _gift.getID())));
		}

		@Override
		public void sendFriendRequestResponse(final FriendRequest _request, final boolean _accept, final String _text) {
			// The answer is sent through the SG singleton instead of through an HTTP request built
			// here.
			SG.getInstance().answerContactRequest(_request.getUserID(), _accept, _text);
		}
	}
}
