package com.zalledor.core;

import android.content.Context;
import android.content.Intent;

/**
 * Where the community screens lead: the calling app fills it with its own screens through
 * {@link #init(IntentConfig)}, as a tourism app fills TourismIntentConfig.
 */
public abstract class IntentConfig
{
    private static IntentConfig s_config = null;

    public static final void init(final IntentConfig _config)
    {
        s_config = _config;
    }

    public static final IntentConfig get()
    {
        return s_config;
    }

    public abstract Intent getIntentLogin(Context _ctx);

    public abstract Intent getIntentRegister(Context _ctx);

    public abstract Intent getIntentRegisterSSO(Context _ctx, String _id, String _token, String _username,
            String _email, boolean _isMale, String _birthday);

    public abstract Intent getIntentUserList(Context _ctx);

    public abstract Intent getIntentViewFlipper(Context _ctx);

    public abstract Intent getIntentUserProfile(Context _ctx);

    public abstract Intent getIntentInbox(Context _ctx);

    public abstract Intent getIntentUserWebView(Context _ctx, String _url);

    public abstract Intent getIntentUserDetail(Context _ctx, int _userID, String _sourceID, int _communityID);

    public abstract Intent getIntentEventDetail(Context _ctx, String _eventID, int _providerID);

    public abstract Intent getIntentSubscriberList(Context _ctx, String _eventID, int _providerID);

    /** The map of the items in the map cache. */
    public abstract Intent getIntentMapView(Context _ctx);

    /** A new conversation with the user. */
    public abstract Intent getIntentChatNew(Context _ctx, int _userID, int _communityID, String _username);

    public abstract Intent getIntentChatExisting(Context _ctx, long _conversationID, int _senderID,
            int _senderCommunityID, String _memberName);

    public abstract Intent getIntentPhotoGallery(Context _ctx, String _albumID, int _providerID, int _position);
}
