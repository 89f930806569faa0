/*
 * Lists the screen names used for tracking, and each constant carries the display string that
 * getValue returns through EnumConstant. The strings differ from the constant names in spacing and
 * case; for example, HOME_SHOW_ALL maps to "Home - Show All". Code that needs the tracked label
 * must therefore call getValue, because name() and the default toString() return the constant name
 * instead.
 */
package com.obmemex.media.data.tracking.client.viu;

import com.obmemex.media.data.tracking.constants.EnumConstant;

public enum Screen implements EnumConstant<String> {
    BACKGROUND("Background"),
    HOME("Home"),
    VIDEO_PLAYER("Video Player"),
    TRAILER_PLAYER("Trailer Player"),
    SHOW_INFOLINE("Show Infoline"),
    SEARCH("Search"),
    CATEGORY("Category"),
    MEMBER_CENTER("Member Center"),
    DISCLAIMER("Disclaimer"),
    PRIVACY("Privacy"),
    TNC("TNC"),
    INTRODUCTION("Introduction"),
    FACEBOOK_LOGIN("Facebook Login"),
    EMAIL_LOGIN("Email Login"),
    FORGOT_PASSWORD("Forgot Password"),
    REGISTER_BY_EMAIL("Register by Email"),
    REGISTER_BY_EMAIL_STEP_1("Register by Email step 1"),
    REGISTER_BY_EMAIL_STEP_2("Register by Email step 2"),
    DOWNLOAD_AND_BOOKMARK_POPUP("Download and Bookmark Popup"),
    SHARE("Share"),
    SEARCH_TAG("Search tag"),
    HOME_SHOW_ALL("Home - Show All"),
    TUMBLR_VIDEO_PLAYER("Tumblr Video Player"),
    BOOKMARK("Bookmark"),
    DOWNLOAD("Download"),
    LOGIN("Login"),
    HISTORY("History"),
    NO_CONNECTION_SCREEN("No connection screen"),
    PREMIUM_REGISTER_SCREEN_STEP_1("Premium register screen step 1"),
    PREMIUM_REGISTER_SCREEN_STEP_2("Premium register screen step 2"),
    SUBSCRIPTION_DETAIL_SCREEN("Subscription detail screen"),
    SUBSCRIPTION_SCREEN("Subscription screen"),
    PREMIUM_LOGIN_SCREEN("Premium login screen"),
    REDEMPTION_SCREEN("Redemption screen"),
    HOW_TO_UPGRADE_SCREEN("How to upgrade screen"),
    /**
     * The constant names and labels differ for these three; what is tracked is the label, so
     * SCREEN_AIS yields "Partner General Screen Name".
     */
    SCREEN_AIS_DEEP_LINK_SUBSCRIPTION("Partner Deep Link Subscription"),
    SCREEN_AIS_HARD_BUNDLE_SUBSCRIPTION("Partner Hard Bundle Subscription"),
    SCREEN_AIS("Partner General Screen Name"),
    DOWNLOAD_SETTINGS("Download Settings"),
    UPGRADE_ALERT_DOWNLOAD_RESOLUTION("Upgrade Alert - Download Resolution"),
    UPGRADE_ALERT_REACHED_DOWNLOAD_CAPACITY("Upgrade Alert - Reached Download Capacity"),
    /**
     * The value is the four-letter text NULL and not a Java null, so getValue on this constant
     * still returns a non-null string.
     */
    SCREEN_NULL("NULL"),
    /**
     * This constant carries the same text as DOWNLOAD_SETTINGS, so a label does not map back to a
     * single constant, and a lookup by string would have to choose between the two.
     */
    SCREEN_DOWNLOAD_SETTINGS("Download Settings"),
    Notification_Settings("Notification Settings"),
    PUSH_NOTIFICATION("Push Notification"),
    WEB_VIEW("Webview"),
    TV_LOGIN("TV Login"),
    TV_UPGRADE_POPUP("TV Upgrade Popup"),
    QR_Code_Scanner("QR Code Scanner"),
    HOME_UPGRADE_POP("Home - Successful Upgrade Pop-up"),
    INBOX("Notification Center"),
    TAG_PAGE("Tag"),
    VIDEO("Video"),
    MAINTENANCE("Maintenance"),
    CHANNELS("Channels"),
    SHORTS_BROWSE("Shorts - Browse"),
    SHORTS_LISTING("Shorts - Listing"),
    SHORTS_CATEGORY("Shorts - Category"),
    SHORTS_FOR_YOU("Shorts - For You"),
    SHORTS_PLAYER("Shorts - Player");

    private String value;

    Screen(String v) {
        value = v;
    }

    @Override
    public String getValue() {
        return value;
    }
}
