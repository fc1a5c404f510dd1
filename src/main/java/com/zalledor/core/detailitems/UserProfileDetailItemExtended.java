/*
 * Gives typed access to a user profile item's fields, each getter reading one property key through
 * the inherited property getters. It also builds the parameter string that stores a profile.
 * getSetRequest takes every value as an argument instead of reading this item's properties, so
 * callers can pass edited fields together with unchanged ones.
 */
package com.zalledor.core.detailitems;

import com.zalledor.core.utils.HTTPUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import constants.ConfigShared;
import constants.ServletConfig;

import com.melvitra.shared.detailitems.UserProfileDetailItem;

public class UserProfileDetailItemExtended extends UserProfileDetailItem {

    public final String getUsername() {
        // The username is kept as the item's title rather than as its own property.
        return getTitle();
    }

    public final String getFirstname() {
        return getStringProperty(I_FIRSTNAME);
    }

    public final String getLastname() {
        return getStringProperty(I_LASTNAME);
    }

    /**
     * The birthday is a long property, and getSetRequest sends it as a number.
     */
    public final long getBirthday() {
        return getLongProperty(I_BIRTHDAY_LONG);
    }

    public final int getGender() {
        return getIntProperty(I_GENDER);
    }

    public final String getProfileImageURL() {
        return getStringProperty(I_PROFILE_IMG_URL);
    }

    public final String getEmail() {
        return getStringProperty(I_EMAIL);
    }

    public final String getProfileAboutMe() {
        return getStringProperty(I_ABOUT_ME);
    }

    public final String getProfileInterests() {
        return getStringProperty(I_INTERESTS);
    }

    /** The online status (ConfigShared ONLINE, OCCUPIED, OFFLINE, ...). */
    public final int getStatus() {
        return getIntProperty(I_ONLINE_STATUS);
    }

    public final String getStatustext() {
        return getStringProperty(I_STATUS_TEXT);
    }

    /** Who may message the user (SEC_NONE, SEC_CONTACTS, SEC_ALL). */
    public final int getSecMessage() {
        return getIntProperty(I_SEC_MESSAGE);
    }

    /** Who may see the user's location (SEC_NONE, SEC_CONTACTS, SEC_ALL). */
    public final int getSecLocation() {
        return getIntProperty(I_SEC_LOCATION);
    }

    /** The parameters of the profile interaction (SG.setProfile) that store the given values. */
    public final String getSetRequest(final String _firstname, final String _lastname, final long _birthday,
            final int _gender, final String _email, final String _aboutMe, final String _interests,
            final int _secMessage, final int _secLocation, final int _status, final String _statusText) {
        // Text values go through text() to be encoded, while the numeric values are passed to
        // addParam as they are. Some parameter names are literals and others are shared constants,
        // so a rename must match what the receiving side expects.
        return new StringBuffer()
                .append(HTTPUtils.addParam("firstname", text(_firstname)))
                .append(HTTPUtils.addParam("lastname", text(_lastname)))
                .append(HTTPUtils.addParam(ServletConfig.SSO_BIRTHDAY, _birthday))
                .append(HTTPUtils.addParam("gender", _gender))
                .append(HTTPUtils.addParam(ConfigShared.EMAIL, text(_email)))
                .append(HTTPUtils.addParam("aboutme", text(_aboutMe)))
                .append(HTTPUtils.addParam("interests", text(_interests)))
                .append(HTTPUtils.addParam("secmessage", _secMessage))
                .append(HTTPUtils.addParam("seclocation", _secLocation))
                .append(HTTPUtils.addParam(ConfigShared.SETSTATUSPARAMETER, _status))
                .append(HTTPUtils.addParam(ConfigShared.SETSTATUSTEXTPARAMETER, text(_statusText)))
                .toString();
    }

    /** A text as a form value; null stays empty. */
    private static String text(final String _text) {
        // Encodes as UTF-8 form data, so "Anna Maria" becomes "Anna+Maria" and "ü" becomes
        // "%C3%BC". A null value becomes "" so that the parameter is still present.
        return _text == null ? "" : URLEncoder.encode(_text, StandardCharsets.UTF_8);
    }
}
