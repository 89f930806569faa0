/*
 * While isTurnHomePage is false, incoming cast data is only posted as a sticky CastInfoEvent.
 * Otherwise, during an active cast, the update passes early-exit checks, may show a dialog and may
 * post a ProductNavigationEvent. It then writes CastState and posts CastInfoRefreshEvent. The
 * navigation checks compare against the previous CastState values, so they must run before the
 * state is overwritten.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.dratatix.tv.lib.view.dialog.CastingDisconnectDialog;
import com.gallelio.pad.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.CastInfoEvent;
import unnamed.CastInfoRefreshEvent;
import unnamed.CastState;
import unnamed.ConfirmAndPrimitiveFactory;
import unnamed.JsonUtils2;
import unnamed.ListUtils2;
import unnamed.MultiCallbackAdapter;
import unnamed.ProductNavigationEvent;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.SubscriptionTier;

/**
 * Applies media and product info from a cast session to CastState, showing tier or language
 * dialogs when needed.
 */
public class CastingHelper {
    /**
     * Public switch read by sendChromecastInfoToAPP; while false, incoming info is deferred as a
     * sticky event instead of being applied.
     */
    public static boolean isTurnHomePage;
    /**
     * JSON keys shared with other classes; only some are read in this file.
     */
    public static final String KEY_SERIES_ID = "seriesId";
    public static final String KEY_TRACKING_INFO = "trackingInfo";
    public static final String KEY_PRODUCT_INFO = "productInfo";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUBTITLE = "subtitle";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_SERIES_NAME = "seriesName";
    public static final String KEY_LANGUAGE_ID = "languageId";
    public static final String KEY_LANGUAGE_FLAG_ID = "languageFlagId";
    public static final String KEY_IS_MOVIE = "isMovie";
    public static final String KEY_DRM_CONFIG = "drm";
    public static final String KEY_SUBS_BILLING_PARTNER = "subsBillingPartner";
    public static final String KEY_SUBS_PLAN_NAME = "subsPlanName";
    public static final String KEY_CATEGORY_NAME = "categoryName";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_FOCUSID_ID = "focusId";
    public static final String KEY_GRID_ID = "gridId";
    public static final String KEY_AREA_ID = "areaId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_LEVEL = "userLevel";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_ACCOUNT_TYPE = "accountType";


    /**
     * Held so a new dialog is not stacked while the previous one is still showing.
     */
    private static CastingDisconnectDialog realUserDialog;
    private static CastingDisconnectDialog languageDialog;


    /**
     * Both public disconnect methods end in the same ChromeCastUtils.requestDisconnectChromeCast
     * call.
     */
    public static void disconnectCastForTierError() {
        disconnectForTierError();
    }


    public static void disconnectCastForLanguageError(){
        disconnectForLanguageError();
    }

    /**
     * Disconnects casting when the content needs a higher member tier.
     */
    private static void disconnectForTierError() {
        ChromeCastUtils.requestDisconnectChromeCast();
    }

    /**
     * Disconnects casting when the content is not available in the current language.
     */
    private static void disconnectForLanguageError() {
        ChromeCastUtils.requestDisconnectChromeCast();
    }

    public static void sendChromecastInfoToAPP(MediaInfo mediaInfo, int productId, JSONObject productInfo) {
        if (!isTurnHomePage) {
            EventBus eventBus = EventBus.getDefault();
            CastInfoEvent castInfoEvent = new CastInfoEvent();
            castInfoEvent.mediaInfo = mediaInfo;
            castInfoEvent.productId = productId;
            castInfoEvent.productInfo = productInfo;
            // Sticky posting keeps the last event on EventBus, so a subscriber registered later
            // still receives it.
            eventBus.postSticky(castInfoEvent);
            return;
        }

        if (!ChromeCastUtils.isCasting()) {
            return;
        }

        CastState castState = CastState.INSTANCE;
        // Skips a repeat of what is already shown: e.g. with castTitle set and CastState.productId
        // 42, an incoming productId 42 returns here.
        if (!StringUtils2.isEmpty(castState.castTitle)) {
            if (castState.productId > 0 && castState.productId == productId) {
                return;
            }
        }

        if (mediaInfo == null) {
            return;
        }

        MediaMetadata mediaMetadata = mediaInfo.getMetadata();
        if (mediaMetadata == null) {
            return;
        }


        if (productInfo == null) {
            return;
        }

        int focusId = JsonUtils2.getInt(KEY_FOCUSID_ID, productInfo);
        int gridId = JsonUtils2.getInt(KEY_GRID_ID, productInfo);
        JsonUtils2.getInt(KEY_AREA_ID, productInfo);

        int reqUserLevel = JsonUtils2.getInt(KEY_USER_LEVEL, productInfo);

        int languageId = JsonUtils2.getInt(KEY_LANGUAGE_ID, productInfo);

        String title = productInfo.optString(KEY_TITLE);
        String subTitle = productInfo.optString(KEY_SUBTITLE);
        String backupImgUrl = productInfo.optString(KEY_IMAGE);

        // A positive languageId that differs from the app's current language shows the language
        // dialog; if one is already showing the call returns, otherwise processing continues after
        // showing it.
        if (languageId > 0 && languageId != AppSettings.INSTANCE.currentLanguageId) {
            if (languageDialog == null || !languageDialog.isShow()) {
                languageDialog = new CastingDisconnectDialog(ResourceUtils.getString(R.string.casting_error_content_is_not_available_in_language));
                languageDialog.setListener(new ConfirmAndPrimitiveFactory());
                languageDialog.showDialog();
            } else {
                return;
            }
        }

        // Levels below 2 never trigger the tier dialog; e.g. a required level of 3 with a user
        // type of 1 shows it, while a user type of 3 does not.
        if (reqUserLevel >= 2 && reqUserLevel > SubscriptionTier.getUserType()) {

            if (realUserDialog == null || !realUserDialog.isShow()) {
                realUserDialog = new CastingDisconnectDialog(ResourceUtils.getString(R.string.casting_error_content_is_not_available_for_member_tier));
                realUserDialog.setListener(new MultiCallbackAdapter());
                realUserDialog.showDialog();
            } else {
                return;
            }
        }

        // At least one of productId, focusId or gridId must be positive for anything to be stored.
        if (productId <= 0 && focusId <= 0 && gridId <= 0) {
            return;
        }

        // Switching between two positive product ids asks the current BaseActivity to navigate
        // with type 1, with focus and grid set to -1.
        if (castState.productId > 0 && productId > 0 && castState.productId != productId) {
            if (AppBaseActivity.getCurrentActivity() instanceof BaseActivity) {
                EventBus eventBus = EventBus.getDefault();
                ProductNavigationEvent productNavigationEvent = new ProductNavigationEvent();
                productNavigationEvent.focusId = -1;
                productNavigationEvent.gridId = -1;
                productNavigationEvent.type = 1;
                productNavigationEvent.productId = productId;
                eventBus.post(productNavigationEvent);
            }
        }


        // Without a product id, a change in a positive focus/grid pair posts a type 2 navigation;
        // e.g. previous focus 3 grid 7 and incoming focus 3 grid 8 posts focusId 3, gridId 8.
        if (productId <= 0 && castState.focusId > 0 && focusId > 0 && castState.gridId > 0 && gridId > 0) {
            if (castState.focusId != focusId || castState.gridId != gridId) {
                if (AppBaseActivity.getCurrentActivity() instanceof BaseActivity) {
                    EventBus eventBus = EventBus.getDefault();
                    ProductNavigationEvent productNavigationEvent = new ProductNavigationEvent();
                    productNavigationEvent.productId = -1;
                    productNavigationEvent.type = 2;
                    productNavigationEvent.focusId = focusId;
                    productNavigationEvent.gridId = gridId;
                    eventBus.post(productNavigationEvent);
                }
            }
        }

        // Stored only after the comparisons above, which need the previous values.
        castState.productId = productId;
        castState.focusId = focusId;
        castState.gridId = gridId;

        // The metadata title and subtitle win over the JSON title and subtitle when non-empty; the
        // subtitle is kept in castNum.
        String castTitle = mediaMetadata.getString(MediaMetadata.KEY_TITLE);
        if (!StringUtils2.isEmpty(castTitle)) {
            castState.castTitle = castTitle;
        } else {
            castState.castTitle = title;
        }

        String castSubTile = mediaMetadata.getString(MediaMetadata.KEY_SUBTITLE);
        if (!StringUtils2.isEmpty(castSubTile)) {
            castState.castNum = castSubTile;
        } else {
            castState.castNum = subTitle;
        }

        // Only the first image is used; if it has no usable URL the previous imageUrl stays, and
        // the JSON image is used only when imageUrl is still empty.
        List<WebImage> webImages = mediaMetadata.getImages();
        if (!ListUtils2.isEmpty(webImages)) {
            WebImage webImage = webImages.get(0);
            if (webImage != null) {
                Uri imageUrl = webImage.getUrl();
                if (imageUrl != null && !StringUtils2.isEmpty(imageUrl.toString())) {
                    castState.imageUrl = imageUrl.toString();
                }
            }
        }

        if (StringUtils2.isEmpty(castState.imageUrl)) {
            castState.imageUrl = backupImgUrl;
        }

        // optInt gives 0 for a missing key, so languageId is only overwritten by a positive value.
        int castLanguageId = productInfo.optInt(KEY_LANGUAGE_ID);
        if (castLanguageId > 0) {
            castState.languageId = castLanguageId;
        }

        // Tells listeners that CastState now holds the new info.
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new CastInfoRefreshEvent());
    }
}
