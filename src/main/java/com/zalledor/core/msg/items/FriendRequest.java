package com.zalledor.core.msg.items;

import android.util.Log;

import com.zalledor.core.connector.SG;
import com.zalledor.core.detailitems.UserDetailItemExtended;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Model for friend request messages.
 * 
 */
public final class FriendRequest extends SystemNotification {

	private static final String TAG = "FriendRequest";

	/**
	 * user ID of related user.
	 */
	private int m_userID = -1;

	/**
	 * Community of related user.
	 */
	private final int m_communityID = SG.cfg().getCommunityID();

	/**
	 * Name of related user.
	 */
	private String m_username = "";

	/**
	 * Content of message passed by user with this request.
	 */
	private String m_message = "";
		
	/**
	 * Kept so getImageURL can use it; stays null when the user lookup fails or returns nothing.
	 */
	UserDetailItemExtended item = null;

	/**
	 * Generated from the DataInputStream, parses all containing parameters from
	 * byte array provided and completes initialization of FriendRequest.
	 * 
	 * @param _dis
	 *            The DataInputStream
	 * @throws IOException
	 *             if something goes wrong
	 */
	public FriendRequest(final DataInputStream _dis) throws IOException {
		super((byte) 3);
		m_prio = 50;
		// The read order must match the stream layout: an int user ID, then a UTF message.
		m_userID = _dis.readInt();
		m_message = _dis.readUTF();
		// the stream carries no username, so fetch the user's details to get it
		if (m_username == null || m_username.length() <= 0) {
			// A failed lookup is logged or printed and leaves the username as an empty string. It
			// does not fail construction.
			try {
				item = SG.getInstance().getUserDetail(String.valueOf(m_userID), m_communityID);
				if (item != null) {
					m_username = item.getUsername();
				} else
					Log.w(TAG, "[FriendRequest] username could not be fetched");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Gets the user ID of related user.
	 * 
	 * @return the user ID of related user
	 */
	public final int getUserID() {
		return m_userID;
	}

	/**
	 * Gets the username of related user.
	 * 
	 * @return the username of related user
	 */
	public String getUsername() {
		return m_username;
	}

	/**
	 * Gets the community ID of related user.
	 * 
	 * @return the community ID of related user
	 */
	public int getCommunityID() {
		return m_communityID;
	}

	/**
	 * Gets user's message shipped with this request.
	 * 
	 * @return user's message
	 */
	public final String getMessage() {
		return m_message;
	}

	/**
	 * This method gets the image URL of the people we want to befriend
	 * 
	 * @return Image URL of the people we want to become friend with
	 */
	public final String getImageURL() {
		// Returns an empty string, not null, when no user details were fetched.
		if( item == null ) {
			return "";
		} 
		else {
			return item.getImageURL();
		}
	}

	@Override
	public String toString() {
			// Example: user 42 in community 7 with message "hi" gives "R/<username>/42/7/hi".
			return "R/"
					.concat(m_username)
					.concat("/" + getUserID() +
					              "/" + m_communityID+
					    	"/" + getMessage());
	}
}
