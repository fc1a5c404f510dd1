/*
 * Turns each community feature into one blocking servlet call. detail() builds info-servlet reads,
 * interaction() adds the partner client id to interaction-servlet commands, and ListRequest
 * fetches lists, all in protocol 11. init must run first: it stores the config statically and then
 * builds the single instance, whose constructor hands that config to the ad pool. The login state
 * is m_login, m_userID, m_communityID and m_demo. ssoLogin sets it and logoutUser clears it, and
 * the user requests send m_userID. Kept credentials live in the private preferences file, and
 * queryDispatcherURL supplies the server URL used by ConnectionUtility.
 */
package com.zalledor.core.connector;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;
import android.widget.ImageView;

import com.zalledor.core.HandShakeRequest;
import com.zalledor.core.InfoRequest;
import com.zalledor.core.InteractionRequest;
import com.zalledor.core.ListRequest;
import com.zalledor.core.ads.AdReceiver;
import com.zalledor.core.ads.AdsPool;
import com.zalledor.core.config.ICommunityConfig;
import com.zalledor.core.connector.response.CheckinResponse;
import com.zalledor.core.connector.response.InteractionResponse;
import com.zalledor.core.data.LoginData;
import com.zalledor.core.data.SimplePersonListData;
import com.zalledor.core.detailitems.DashboardDetailItemExtended;
import com.zalledor.core.detailitems.EventDetailItemExtended;
import com.zalledor.core.detailitems.UserDetailItemExtended;
import com.zalledor.core.detailitems.UserProfileDetailItemExtended;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.exception.ForbiddenException;
import com.zalledor.core.interaction.LoginInteractionItemExtended;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.map.BaseMapActivity;
import com.zalledor.core.map.MapCache;
import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;
import com.zalledor.imageloader.ImageLoader;
import com.zalledor.localizationlib.LocalizationHelper;
import com.melvitra.shared.community.iface.IInteractionServlet;
import com.melvitra.shared.community.iface.IListServlet;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;

import constants.CommunityConfig;
import constants.ConfigShared;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The community gateway: the logged-in user, the dashboard, events and ads of a community product,
 * each through the list, info and interaction servlets of the community protocol.
 */
public final class SG
{
    private static final String TAG = SG.class.getSimpleName();
    /**
     * This value is passed to every InfoRequest, ListRequest, InteractionRequest and
     * CheckinResponse here. At 11, InfoRequest reads the DetailResponse wrapper.
     */
    private static final int PROTOCOL = 11;
    /**
     * This file holds the kept user name and password. logoutUser with _forgetCredentials clears
     * the whole file, not just those two keys.
     */
    private static final String PREFS = "community";

    /**
     * Only init sets this field, and until then getInstance returns null. Calling init again
     * replaces the instance, which drops the login state, the image loader and the ad pool.
     */
    private static SG s_instance = null;
    /**
     * The field is static so that adapters can call cfg() without the instance.
     */
    private static ICommunityConfig s_config = null;

    private final Context m_ctx;
    private final AdsPool m_ads;
    private final ImageLoader m_images = new ImageLoader();

    /**
     * The value is -1 while nobody has logged in. It goes out as the user id in the profile,
     * photo, invite and contact-removal requests.
     */
    private int m_userID = -1;
    /**
     * This holds the community of the last successful ssoLogin, and logoutUser leaves it
     * unchanged.
     */
    private int m_communityID = -1;
    /**
     * Only logoutUser's _demo argument sets this flag, and a successful ssoLogin clears it.
     */
    private boolean m_demo = false;
    /**
     * Every ssoLogin that gets a login item replaces this, so isUserLoggedIn reflects the latest
     * attempt.
     */
    private LoginData m_login = null;
    /**
     * The value stays null until a location is set. checkInDashboardLocation then sends no
     * coordinates.
     */
    private Location m_location = null;
    private LocalizationHelper m_localization = null;

    /**
     * The constructor reads s_config, so init assigns that field before calling it. The ads are
     * bound to device group 4.
     */
    private SG(final Context _ctx)
    {
        m_ctx = _ctx;
        m_ads = new AdsPool(AdsPool.DeviceGroup.GROUP_4, s_config);
    }

    /** The calling app hands over its config and context before any screen uses the gateway. */
    public static final synchronized void init(final ICommunityConfig _cfg, final Context _ctx)
    {
        // This must come before the constructor call below, which passes s_config to AdsPool.
        s_config = _cfg;
        // The application context outlives any activity that might be passed in, so the singleton
        // never holds on to a screen.
        s_instance = new SG(_ctx.getApplicationContext());
    }

    public static final SG getInstance()
    {
        // This only logs. The caller still receives null and fails when it first uses the result.
        if (s_instance == null) Log.e(TAG, "SG not initialized!!!");
        return s_instance;
    }

    public static final ICommunityConfig cfg()
    {
        return s_config;
    }

    // --- preferences and images ---------------------------------------

    public final SharedPreferences getShared()
    {
        // The file is looked up on each call. The same name and mode always give the same file.
        return m_ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public final SharedPreferences.Editor getSharedEditor()
    {
        // Each call creates a new editor, so all the puts must be chained on the one returned
        // before commit, as loginUser does.
        return getShared().edit();
    }

    public final void downloadImage(final String _url, final ImageView _view, final int _defaultPic)
    {
        // The placeholder shows at once and replaces any picture a recycled view still holds,
        // until the loader delivers the URL's image.
        _view.setImageResource(_defaultPic);
        m_images.bind(_view, _url, -1, new ImageLoader.CallbackImpl());
    }

    public final void downloadImage(final String _url, final ImageView _view)
    {
        // This overload leaves the view's current image in place while the new one loads.
        m_images.bind(_view, _url, -1, new ImageLoader.CallbackImpl());
    }

    /** Shows the photo, or its thumbnail when it has no URL of its own. */
    public final void downloadImage(final String _thumbnail, final String _url, final ImageView _view,
            final int _defaultPic, final ImageView.ScaleType _scaleType)
    {
        _view.setScaleType(_scaleType);
        // A null or empty _url falls back to the thumbnail. For example, ("t.jpg", "") loads t.jpg
        // and ("t.jpg", "p.jpg") loads p.jpg.
        downloadImage(_url != null && _url.length() > 0 ? _url : _thumbnail, _view, _defaultPic);
    }

    /**
     * The splash is the venue's background image (venue info, type 4000).
     *
     * @return the image, or null when the venue has none or it cannot be loaded
     */
    public final Bitmap getSplashImage()
    {
        // Both the info request and the download below run on the calling thread. The instanceof
        // check also catches a null result.
        final DetailItem venue = new InfoRequest(PROTOCOL).getDetail(
                HTTPUtils.addRequest(1).append(HTTPUtils.addParam("type", 4000))
                .append(HTTPUtils.addParam("partnerclient", s_config.getClientPartnerID())));
        if (!(venue instanceof VenueInfoDetailItemExtended))
        {
            return null;
        }
        final String url = ((VenueInfoDetailItemExtended) venue).getBackgroundImageURL();
        if (url == null || url.length() == 0)
        {
            return null;
        }
        return downloadBitmap(url);
    }

    /**
     * @return the ad pooled for the type at once, or null; one that arrives later reaches the listener
     */
    public final AdsPool.AdImage requestAd(final int _type, final AdReceiver _receiver)
    {
        // An ad that is already pooled comes back directly. Otherwise the pool reports to the
        // receiver later.
        return m_ads.requestAd(_type, _receiver);
    }

    public final AdsPool.AdImage requestAd(final int _type, final AdsPool.AdListener _listener)
    {
        return requestAd(_type, new AdReceiver()
        {
            @Override
            public void adUpdate(final int _adType, final Bitmap _image, final String _clickURL)
            {
                // Each update builds a new AdImage as an inner instance of this pool and fills it
                // with the image and the click URL. The ad type argument is dropped.
                final AdsPool.AdImage image = m_ads.new AdImage();
                image.m_image = _image;
                image.m_clickURL = _clickURL;
                _listener.onImageUpdated(image);
            }
        });
    }

    // --- login ----------------------------------------------------------

    /** The application's state: 60 while a user is logged in, else 0. */
    public static final int getApplicationStatus()
    {
        // The method is static so it works before init. With no instance it answers 0.
        return s_instance != null && s_instance.isUserLoggedIn() ? 60 : 0;
    }

    public final int getUserID()
    {
        return m_userID;
    }

    /**
     * Asks the server to mail a new password to the address: above 0 sent, 0 no user with that
     * address, below 0 the server failed.
     */
    public final int resetPassword(final String _email)
    {
        try
        {
            // A ForbiddenException is reported as NOSERVERFOUND, so callers see it like an
            // unreachable server.
            return ConnectionUtility.readIntResponse(ConfigShared.LOGINURL,
                    HTTPUtils.addRequest(ConfigShared.RESETPASSWORD).append(HTTPUtils.addParam(ConfigShared.EMAIL, _email)).toString());
        }
        catch (ForbiddenException e)
        {
            return ConfigShared.NOSERVERFOUND;
        }
    }

    public final boolean isUserLoggedIn()
    {
        // A LoginData alone is not enough, because a failed ssoLogin also stores one, with a
        // status other than LOGINSTATUS_SUCCESSFUL.
        return m_login != null && m_login.m_response == CommunityConfig.LOGINSTATUS_SUCCESSFUL;
    }

    public final boolean isDemoLoggedIn()
    {
        return m_demo;
    }

    /**
     * Connects the single sign-on account (id and token of the community, e.g. 5 Facebook).
     */
    public final LoginData ssoLogin(final String _id, final String _token, final int _communityID)
    {
        final InteractionResponse res = ssoConnect(_id, _token, _communityID);
        // A missing answer, a refusal or a payload of another type returns null and leaves m_login
        // untouched.
        if (res == null || !res.isSuccess() || !(res.getResponse() instanceof LoginInteractionItemExtended))
        {
            return null;
        }
        final LoginInteractionItemExtended item = (LoginInteractionItemExtended) res.getResponse();
        // m_login is stored before the status check, so a failed status still replaces the
        // previous login.
        m_login = new LoginData(item.getStatusCode(), item.getName(), item.getEmail(), false,
                item.getBirthdayDDMMYY());
        // The user id, community and demo flag change only on success. For example, a successful
        // item with user id 42 in community 5 leaves m_userID at 42, m_communityID at 5 and m_demo
        // false.
        if (m_login.m_response == CommunityConfig.LOGINSTATUS_SUCCESSFUL)
        {
            m_userID = item.getUserID();
            m_communityID = _communityID;
            m_demo = false;
        }
        return m_login;
    }

    /** Asks the configured dispatchers for the server URL, which the servlet requests then use; null when none answers. */
    public final String queryDispatcherURL()
    {
        // This blocks while each configured dispatcher is tried in turn.
        final String url = HandShakeRequest.requestDispatcher(s_config.getDispatcherURL(), s_config.getClientPartnerID(),
                s_config.getApplicationVersion(), s_config.getProtocolVersion());
        // A null or empty answer leaves the current server URL in place, but it is still returned.
        if (url != null && url.length() > 0)
        {
            ConnectionUtility.setSERVERURL(url);
        }
        return url;
    }

    /** Logs the user in with the community's user name and password, which are kept for the next start. */
    public final LoginData loginUser(final String _user, final String _password)
    {
        // The user name and password travel in the same request as single sign-on, under the app's
        // own community id.
        final LoginData res = ssoLogin(_user, _password, s_config.getCommunityID());
        if (res != null && res.m_response == CommunityConfig.LOGINSTATUS_SUCCESSFUL)
        {
            // The credentials are saved only after success, so a wrong password never replaces the
            // kept ones. commit writes synchronously.
            getSharedEditor().putString("user", _user).putString("password", _password).commit();
        }
        return res;
    }

    /** Logs in with the kept credentials; null when there are none. */
    public final LoginData login()
    {
        final String user = getShared().getString("user", null);
        final String password = getShared().getString("password", null);
        // If either key is missing, this returns null without any request. A failed login here
        // leaves the kept credentials in place.
        return user == null || password == null ? null : loginUser(user, password);
    }

    /**
     * Goes on as the demo user, who is not logged in: answers LOGINSTATUS_SUCCESSFUL when the
     * server is reachable, else LOGINSTATUS_NOTCONNECTED.
     */
    public final LoginData loginDemoUser()
    {
        // This drops any login and sets the demo flag, but keeps the stored credentials.
        logoutUser(true, false);
        // The server URL must already come from queryDispatcherURL. Without one, the result is not
        // connected and no network call is made.
        final boolean reachable = ConnectionUtility.getSERVERURL() != null && HandShakeRequest.ping(ConnectionUtility.getSERVERURL());
        // The result is not stored in m_login, so isUserLoggedIn stays false for the demo user.
        return new LoginData(reachable ? CommunityConfig.LOGINSTATUS_SUCCESSFUL : CommunityConfig.LOGINSTATUS_NOTCONNECTED,
                "", "", false, "");
    }

    /** Registers the device's push token for the logged-in or demo user. */
    public final boolean registerForPush(final String _registrationToken)
    {
        final StringBuffer req = HTTPUtils.addRequest(IInteractionServlet.REQ_REGISTER_PUSH);
        req.append(HTTPUtils.addParam(IInteractionServlet.P_REGISTRATION_TOKEN, _registrationToken));
        req.append(HTTPUtils.addParam(IInteractionServlet.P_PLATFORMID, 3));
        // interaction() adds the partner client id before sending.
        final InteractionResponse res = interaction(req);
        return res != null && res.isSuccess();
    }

    /** Connects the community account (e.g. 5 Facebook) to the user who is logged in. */
    public final boolean ssoConnectLoggedUser(final int _communityID, final String _id, final String _token)
    {
        // This sends the same request as ssoLogin but does not change the login state here.
        final InteractionResponse res = ssoConnect(_id, _token, _communityID);
        return res != null && res.isSuccess();
    }

    private InteractionResponse ssoConnect(final String _id, final String _token, final int _communityID)
    {
        final StringBuffer req = HTTPUtils.addRequest(IInteractionServlet.REQ_SSO_CONNECT);
        // The account id and token travel in the community user and password parameters.
        req.append(HTTPUtils.addParam(IInteractionServlet.P_ITEM_COMMUNITY_USER, _id));
        req.append(HTTPUtils.addParam(IInteractionServlet.P_ITEM_COMMUNITY_PASSWORD, _token));
        req.append(HTTPUtils.addParam(IInteractionServlet.P_ITEM_COMMUNITY_ID, _communityID));
        return interaction(req);
    }

    /**
     * Ends the login here, and with _forgetCredentials also the stored credentials.
     */
    public final void logoutUser(final boolean _demo, final boolean _forgetCredentials)
    {
        // The community id, location and caches are kept.
        m_login = null;
        m_userID = -1;
        m_demo = _demo;
        if (_forgetCredentials)
        {
            // clear() empties the whole preferences file, not just the credentials.
            getSharedEditor().clear().commit();
        }
    }

    // --- the user -------------------------------------------------------

    public final UserDetailItemExtended getLoggedInUserDetail()
    {
        // This is detail type 10 for m_userID in m_communityID. Before any login it asks for user
        // -1 in community -1.
        final DetailItem item = detail(10, String.valueOf(m_userID), m_communityID);
        return item instanceof UserDetailItemExtended ? (UserDetailItemExtended) item : null;
    }

    public final boolean setUserStatus(final int _status)
    {
        // The status goes out as decimal text through the profile-parameters request.
        return setProfileParam("status", String.valueOf(_status));
    }

    public final boolean setUserStatusText(final String _text)
    {
        // Free text is URL-encoded as UTF-8 because setProfileParam does not encode. For example,
        // "hi & bye" goes out as hi+%26+bye.
        return setProfileParam("statustext", URLEncoder.encode(_text, StandardCharsets.UTF_8));
    }

    /** Uploads the picture as the user's profile image (photo servlet, PNG). */
    public final boolean setUserProfileImage(final Bitmap _picture)
    {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        _picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        HttpURLConnection hc = null;
        DataInputStream in = null;
        try
        {
            // The raw bytes are posted with m_userID, which is -1 when nobody is logged in.
            hc = ConnectionUtility.getServletConnectionData("photoservlet", m_userID, bytes.toByteArray());
            if (hc == null || hc.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                return false;
            }
            in = new DataInputStream(hc.getInputStream());
            // After the HTTP OK, the body's own 4-byte status must also be 200.
            return in.readInt() == 200;
        }
        catch (IOException e)
        {
            Log.w(TAG, "[setUserProfileImage] " + e);
            return false;
        }
        finally
        {
            ConnectionUtility.closeHttpConnection(in, hc);
        }
    }

    /** The logged-in user's own profile. */
    public final UserProfileDetailItemExtended getUserProfile()
    {
        // Detail type 1111 returns the editable profile, unlike type 10, which returns the public
        // view of the user.
        final DetailItem item = detail(1111, String.valueOf(m_userID), m_communityID);
        return item instanceof UserProfileDetailItemExtended ? (UserProfileDetailItemExtended) item : null;
    }

    /** Stores the profile values of the given parameters (UserProfileDetailItemExtended.getSetRequest). */
    public final boolean setProfile(final String _params)
    {
        // _params is appended unchanged, so it must already be in the form that HTTPUtils.addParam
        // produces, with its values encoded.
        final InteractionResponse res = interaction(HTTPUtils.addRequest(IInteractionServlet.REQ_SET_PROFILE_PARAMS).append(_params));
        return res != null && res.isSuccess();
    }

    private boolean setProfileParam(final String _key, final String _value)
    {
        final StringBuffer req = HTTPUtils.addRequest(IInteractionServlet.REQ_SET_PROFILE_PARAMS);
        // The value is not encoded here, so text values must arrive encoded, as in
        // setUserStatusText.
        req.append(HTTPUtils.addParam(_key, _value));
        final InteractionResponse res = interaction(req);
        return res != null && res.isSuccess();
    }

    // --- contacts and gifts ---------------------------------------------

    /** Sends the user a contact request, a system message of the message server. */
    public final boolean sendUserContactRequest(final int _userID)
    {
        // An empty text is sent as the message body.
        return sendSystemMessage(_userID, ConfigShared.MSG_SYSMSG_TYPE_AUTHORIZATIONREQUEST, "");
    }

    /** Accepts or ignores a contact request, with the user's text. */
    public final boolean answerContactRequest(final int _userID, final boolean _accept, final String _text)
    {
        return sendSystemMessage(_userID, _accept ? ConfigShared.MSG_SYSMSG_TYPE_AUTHORIZATIONALLOW
                : ConfigShared.MSG_SYSMSG_TYPE_AUTHORIZATIONIGNORE, _text);
    }

    private boolean sendSystemMessage(final int _userID, final int _type, final String _text)
    {
        // The request goes to the message server rather than the interaction servlet, so no
        // partner client id is added.
        final StringBuffer req = HTTPUtils.addRequest(ConfigShared.MSG_NEWSYSTEMMESSAGE)
                .append(HTTPUtils.addParam(ConfigShared.MSG_SYSMSG_TYPE, _type))
                .append(HTTPUtils.addParam(ConfigShared.MSG_RECIPIENT_ID, _userID))
                .append(HTTPUtils.addParam(ConfigShared.MSG_MESSAGETEXT, URLEncoder.encode(_text, StandardCharsets.UTF_8)));
        // Only code 200 counts as sent, and any other code gives false.
        return ConnectionUtility.readResponseCode(ConfigShared.MSERVER, req.toString()) == 200;
    }

    /** Invites a member of another community (e.g. 5 Facebook) to this one. */
    public final boolean sendCommunityUserMelvitraInvite(final int _userID, final int _communityID, final String _username)
    {
        // The request starts with the sender as a bare name=value pair instead of addRequest. The
        // sender is always the logged-in m_userID.
        final StringBuffer req = new StringBuffer(ConfigShared.INVITESENDERID).append('=').append(m_userID)
                .append(HTTPUtils.addParam(ConfigShared.USERID, _userID))
                .append(HTTPUtils.addParam(ConfigShared.INVITERECIPIENTCOMMUNITYID, _communityID))
                .append(HTTPUtils.addParam(ConfigShared.INVITERECIPIENTNAME, URLEncoder.encode(_username, StandardCharsets.UTF_8)));
        return ConnectionUtility.readResponseCode(ConfigShared.COMMUNITYINVITATIONURL, req.toString()) == 200;
    }

    public final boolean removeUserFromContacts(final int _userID)
    {
        // Both the removed contact and the own id go with the request.
        final StringBuffer req = HTTPUtils.addRequest(ConfigShared.REMOVEFRIENDPARAM)
                .append(HTTPUtils.addParam(ConfigShared.REMOVEFRIENDID, _userID))
                .append(HTTPUtils.addParam(ConfigShared.REMOVEFRIENDOWNID, m_userID));
        return ConnectionUtility.readResponseCode(ConfigShared.REMOVEFRIENDURL, req.toString()) == 200;
    }

    /** The user's contacts, name and permissions each (search 412); null when they cannot be had. */
    public final List<SimplePersonListData> getFriendListSimple()
    {
        HttpURLConnection hc = null;
        DataInputStream in = null;
        try
        {
            hc = ConnectionUtility.getServletConnection(ConfigShared.SEARCHURL,
                    HTTPUtils.addRequest(ConfigShared.SEARCH_CONTACTS_SIMPLE).toString());
            if (hc == null)
            {
                return null;
            }
            in = new DataInputStream(hc.getInputStream());
            // The first 4-byte status must be 200 before any record is read.
            if (in.readInt() != 200)
            {
                return null;
            }
            final List<SimplePersonListData> persons = new ArrayList<SimplePersonListData>();
            // A count int is followed by that many records, each read from the stream by
            // SimplePersonListData. A count of 0 or less gives an empty list.
            for (int i = in.readInt(); i > 0; i--)
            {
                persons.add(new SimplePersonListData(in));
            }
            return persons;
        }
        catch (IOException e)
        {
            Log.w(TAG, "[getFriendListSimple] " + e);
            return null;
        }
        finally
        {
            ConnectionUtility.closeHttpConnection(in, hc);
        }
    }

    /** Sends gifts of the type: 200, or the server's error code. */
    public final Integer sendGift(final int _senderID, final int _recipientID, final int _recipientCommunityID,
            final int _giftType, final int _amount, final boolean _overwriteAmount)
    {
        final StringBuffer req = HTTPUtils.addRequest(ConfigShared.GIFT_SEND_GIFT)
                .append(HTTPUtils.addParam(ConfigShared.GIFT_SENDER_ID, _senderID))
                .append(HTTPUtils.addParam(ConfigShared.GIFT_RECIPIENT_ID, _recipientID))
                .append(HTTPUtils.addParam(ConfigShared.GIFT_RECIPIENT_COMMUNITYID, _recipientCommunityID))
                .append(HTTPUtils.addParam(ConfigShared.GIFT_TYPE, _giftType))
                .append(HTTPUtils.addParam(ConfigShared.GIFT_AMOUNT, _amount))
                .append(HTTPUtils.addParam(ConfigShared.GIFT_OVERWRITE_AMOUNT, String.valueOf(_overwriteAmount)));
        // The code is boxed from readResponseCode without checking.
        return ConnectionUtility.readResponseCode(ConfigShared.GIFTURL, req.toString());
    }

    // --- dashboard and events ------------------------------------------

    public final void setCurrentLocation(final Location _location)
    {
        m_location = _location;
    }

    /** The position the user picked on the map, in microdegrees. */
    public final void setCurrentLocation(final int _latitudeE6, final int _longitudeE6)
    {
        // The provider name "map" marks the location as chosen on the map rather than measured.
        final Location location = new Location("map");
        // Dividing by 1E6 converts microdegrees to degrees. For example, 47266900 becomes 47.2669.
        location.setLatitude(_latitudeE6 / 1E6);
        location.setLongitude(_longitudeE6 / 1E6);
        setCurrentLocation(location);
    }

    /** The items the next map screen shows. */
    public final Vector<ILocationListItem> getMapItemsCache()
    {
        // MapCache is static, so the cache is shared by all callers and survives a new init.
        return MapCache.getCache();
    }

    public final void setMapItemsCache(final Vector<ILocationListItem> _items)
    {
        MapCache.setMapCache(_items);
    }

    public final LocalizationHelper getLocalizationHelper()
    {
        // The helper is created with the application context on first use and then kept.
        if (m_localization == null)
        {
            m_localization = new LocalizationHelper(m_ctx);
        }
        return m_localization;
    }

    /** Loads an image, e.g. a map icon, off the UI thread; null when it cannot be had. */
    public final Bitmap downloadBitmap(final String _url)
    {
        return BaseMapActivity.downloadMapImage(_url);
    }

    /** Checks the user in at the dashboard's venue, at the current location. */
    public final CheckinResponse checkInDashboardLocation()
    {
        final StringBuffer req = HTTPUtils.addRequest(IInteractionServlet.REQ_CHECKIN);
        // Coordinates are sent only when a location is known. Otherwise the check-in request
        // carries none.
        if (m_location != null)
        {
            req.append(HTTPUtils.addParam("lat", m_location.getLatitude()));
            req.append(HTTPUtils.addParam("lng", m_location.getLongitude()));
        }
        // The response is built before the request, so a failed connection still returns an object
        // that read never filled.
        final CheckinResponse res = new CheckinResponse();
        HttpURLConnection hc = null;
        DataInputStream in = null;
        try
        {
            hc = ConnectionUtility.getServletConnection(IInteractionServlet.SERVLET_URL, req.toString());
            // A missing connection or a non-OK status skips reading, and the unfilled response is
            // returned.
            if (hc != null && hc.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                in = new DataInputStream(hc.getInputStream());
                res.read(in, PROTOCOL);
            }
        }
        catch (IOException e)
        {
            Log.w(TAG, "[checkInDashboardLocation] " + e);
        }
        finally
        {
            ConnectionUtility.closeHttpConnection(in, hc);
        }
        return res;
    }

    public final DashboardDetailItemExtended getDashboardDetail()
    {
        // Type 10000 is sent with no id. Here cid carries the partner client id rather than a
        // community id.
        final DetailItem item = detail(10000, null, s_config.getClientPartnerID());
        return item instanceof DashboardDetailItemExtended ? (DashboardDetailItemExtended) item : null;
    }

    public final EventDetailItemExtended getEventDetail(final String _id, final int _providerID)
    {
        // Type 100 is the same item type that contentRequest sends for attend and like.
        final DetailItem item = detail(100, _id, _providerID);
        return item instanceof EventDetailItemExtended ? (EventDetailItemExtended) item : null;
    }

    /** A user's profile, as shown to others; null when it cannot be had. */
    public final UserDetailItemExtended getUserDetail(final String _userID, final int _communityID)
    {
        // Type 10 is the same detail type that getLoggedInUserDetail requests for the user's own
        // id.
        final DetailItem item = detail(10, _userID, _communityID);
        return item instanceof UserDetailItemExtended ? (UserDetailItemExtended) item : null;
    }

    /** The specials of an event. */
    public final List<ListItem> getEventSpecialList(final String _eventID, final int _providerID)
    {
        return new ListRequest(PROTOCOL).getList(HTTPUtils.addRequest(IListServlet.REQ_SPECIAL_LIST)
                .append(HTTPUtils.addParam(IListServlet.P_ITEM_ID, _eventID))
                .append(HTTPUtils.addParam(IListServlet.P_ITEM_PROV_ID, _providerID)));
    }

    public final List<ListItem> getEventList()
    {
        // The list is scoped to this partner client through cid.
        return new ListRequest(PROTOCOL).getList(HTTPUtils.addRequest(IListServlet.REQ_EVENTS_LIST)
                .append(HTTPUtils.addParam("cid", s_config.getClientPartnerID())));
    }

    public final boolean attendEvent(final String _id, final int _providerID)
    {
        // A null response, from no answer at all, counts as failure, as with a refusal.
        final InteractionResponse res = interaction(contentRequest(IInteractionServlet.REQ_ATTEND, _id, _providerID));
        return res != null && res.isSuccess();
    }

    public final boolean unattendEvent(final String _id, final int _providerID)
    {
        final InteractionResponse res = interaction(contentRequest(IInteractionServlet.REQ_UNATTEND, _id, _providerID));
        return res != null && res.isSuccess();
    }

    /** Likes the event in the connected community: 200, or the server's error code (501: no community connected). */
    public final Integer likeEvent(final String _id, final int _providerID)
    {
        // resultCode turns a missing answer into -1 and success into 200.
        return resultCode(interaction(contentRequest(IInteractionServlet.REQ_LIKE_CONTENT, _id, _providerID)));
    }

    /** Likes the event with the user's text, which the connected community shows with it; answers as likeEvent. */
    public final Integer shareEvent(final String _id, final int _providerID, final String _text)
    {
        // The text is added after the content parameters, and it is URL-encoded because
        // interaction() sends it unchanged.
        return resultCode(interaction(contentRequest(IInteractionServlet.REQ_LIKE_CONTENT, _id, _providerID)
                .append(HTTPUtils.addParam(IInteractionServlet.P_ITEM_VALUE, URLEncoder.encode(_text, StandardCharsets.UTF_8)))));
    }

    /** The users attending an event. */
    public final List<ListItem> getContentAttendees(final String _id, final int _providerID)
    {
        return new ListRequest(PROTOCOL).getList(HTTPUtils.addRequest(IListServlet.REQ_EVENT_ATTENDEES)
                .append(HTTPUtils.addParam(IListServlet.P_ITEM_ID, _id))
                .append(HTTPUtils.addParam(IListServlet.P_ITEM_PROV_ID, _providerID)));
    }

    private static StringBuffer contentRequest(final int _request, final String _id, final int _providerID)
    {
        // Each call builds a new buffer, because interaction() appends to the buffer it is given.
        return HTTPUtils.addRequest(_request).append(HTTPUtils.addParam(IInteractionServlet.P_ITEM_TYPE, 100))
                .append(HTTPUtils.addParam(IInteractionServlet.P_ITEM_ID, _id))
                .append(HTTPUtils.addParam(IInteractionServlet.P_ITEM_PROV_ID, _providerID));
    }

    private static Integer resultCode(final InteractionResponse _res)
    {
        // -1 means no answer was received at all.
        if (_res == null)
        {
            return -1;
        }
        // Success always maps to 200, whatever the server's own code. A failure with code 501
        // gives 501.
        return _res.isSuccess() ? 200 : _res.getResponseCode();
    }

    /** The users shown in the dashboard's image bar: those attending its event. */
    public final List<ListItem> getImageBarList()
    {
        // This makes two requests in a row. The dashboard detail comes first, to learn which event
        // to ask about.
        final DashboardDetailItemExtended dashboard = getDashboardDetail();
        final StringBuffer req = HTTPUtils.addRequest(IListServlet.REQ_EVENT_ATTENDEES);
        // With no dashboard, the attendee request goes out without an event id or provider.
        if (dashboard != null)
        {
            req.append(HTTPUtils.addParam(IListServlet.P_ITEM_ID, dashboard.getEventID()));
            req.append(HTTPUtils.addParam(IListServlet.P_ITEM_PROV_ID, dashboard.getEventProviderID()));
        }
        return new ListRequest(PROTOCOL).getList(req);
    }

    public final List<ListItem> getPhotoList(final String _albumID, final int _providerID)
    {
        return new ListRequest(PROTOCOL).getList(HTTPUtils.addRequest(IListServlet.REQ_PHOTO_LIST)
                .append(HTTPUtils.addParam(IListServlet.P_ITEM_ID, _albumID))
                .append(HTTPUtils.addParam(IListServlet.P_ITEM_PROV_ID, _providerID)));
    }

    // --- requests -------------------------------------------------------

    private DetailItem detail(final int _type, final String _id, final int _cid)
    {
        // This is info request 1. For example, detail(10, "42", 5) adds type 10, id 42 and cid 5.
        final StringBuffer req = HTTPUtils.addRequest(1).append(HTTPUtils.addParam("type", _type));
        // A null id is left out, as for the dashboard.
        if (_id != null)
        {
            req.append(HTTPUtils.addParam("id", _id));
        }
        req.append(HTTPUtils.addParam("cid", _cid));
        return new InfoRequest(PROTOCOL).getDetail(req);
    }

    private InteractionResponse interaction(final StringBuffer _req)
    {
        // This appends to the caller's buffer, so the buffer passed in changes. Every
        // interaction-servlet call in this class goes through here except the check-in.
        _req.append(HTTPUtils.addParam(IInteractionServlet.P_PARTNERCLIENTID, s_config.getClientPartnerID()));
        return new InteractionRequest(PROTOCOL).getResponse(IInteractionServlet.SERVLET_URL, _req);
    }
}
