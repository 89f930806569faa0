/*
 * Sets up the pad build of the app and maps the current screen for tracking. onCreate tags the
 * platform as pad for BaseApplication and the tracking facade, then fills each ActivityRegistry
 * slot with a concrete activity class of this module. getCurrentScreen turns the activity returned
 * by AppBaseActivity.getNoNullActivity() into a Screen value through a chain of instanceof tests.
 * The three track methods build no event themselves; each wraps its work in a runnable handed to
 * ResourceUtils.post.
 */
package com.gallelio.pad.ui.application;

import android.content.pm.PackageManager;

import com.dratatix.tv.lib.activity.OffLinePlayActivity;
import com.dratatix.tv.lib.activity.ProductIdChangeActivity;
import com.dratatix.tv.lib.activity.TrailerActivity;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.gallelio.pad.ui.activity.CategoryActivity;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.DownloadActivity;
import com.gallelio.pad.ui.activity.DownloadListActivity;
import com.gallelio.pad.ui.activity.DownloadSettingsActivity;
import com.gallelio.pad.ui.activity.FAQActivity;
import com.gallelio.pad.ui.activity.FastChannelLiveActivity;
import com.gallelio.pad.ui.activity.FocusActivity;
import com.gallelio.pad.ui.activity.HeadIconActivity;
import com.gallelio.pad.ui.activity.HomeShowAllActivity;
import com.gallelio.pad.ui.activity.QRCodeActivity;
import com.gallelio.pad.ui.activity.SearchActivity;
import com.gallelio.pad.ui.activity.SearchShowAllActivity;
import com.gallelio.pad.ui.activity.SupportActivity;
import com.gallelio.pad.ui.activity.TagActivity;
import com.gallelio.pad.ui.activity.TvLoginActivity;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.gallelio.pad.ui.activity.UserCenterDetailActivity;
import com.gallelio.pad.ui.activity.UserInfoActivity;
import com.gallelio.pad.ui.activity.entrance.JumpActivity;
import com.gallelio.pad.ui.activity.entrance.ViuDeepLinkActivity;
import com.gallelio.pad.ui.activity.vip.EyeBundleActivity;
import com.gallelio.pad.ui.activity.vip.RedeemTransferActivity;
import com.gallelio.pad.ui.activity.vip.RedeemWebActivity;
import com.gallelio.pad.ui.activity.vip.SubscriptionActivity;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingWelcomeActivity;
import com.gallelio.pad.ui.activity.vip.VipCenterActivity;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;
import com.gallelio.pad.ui.activity.web.DoOpenWebActivity;
import com.gallelio.pad.ui.activity.web.PushAdWebActivity;
import com.gallelio.pad.ui.activity.zendesk.ContactUsActivity;
import com.gallelio.pad.v2.presentation.RouterActivity;
import com.gallelio.pad.v2.presentation.home.MainActivity;

import unnamed.ActivityRegistry;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import unnamed.TrackAltEventRunnable;
import unnamed.TrackEventRunnable;
import unnamed.TrackingApplication;
import unnamed.WarmUpRunnable;

public class GlobalApplication extends TrackingApplication {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final Screen getCurrentScreen() {
        // The checks run from top to bottom and the first match wins, so a subclass matching two
        // tests gets the earlier screen.
        AppBaseActivity noNullActivity = AppBaseActivity.getNoNullActivity();
        if (noNullActivity instanceof MainActivity) {
            return Screen.HOME;
        }
        // DemandActivity, FocusActivity and OffLinePlayActivity each fail their negated test and
        // fall through to the VIDEO_PLAYER return at the end.
        if (!(noNullActivity instanceof DemandActivity)) {
            if (!(noNullActivity instanceof FocusActivity)) {
                if (!(noNullActivity instanceof OffLinePlayActivity)) {
                    if (noNullActivity instanceof TrailerActivity) {
                        return Screen.TRAILER_PLAYER;
                    }
                    // SearchActivity and SearchShowAllActivity drop out of their blocks to the
                    // SEARCH return; CategoryActivity is caught before the member checks.
                    if (!(noNullActivity instanceof SearchActivity)) {
                        if (!(noNullActivity instanceof SearchShowAllActivity)) {
                            if (noNullActivity instanceof CategoryActivity) {
                                return Screen.CATEGORY;
                            }
                            // UserInfoActivity, UserCenterDetailActivity, SupportActivity,
                            // HeadIconActivity, ContactUsActivity and UsageTermsActivity all end
                            // at MEMBER_CENTER. For example, ContactUsActivity fails its negated
                            // test, skips the inner block and reaches the MEMBER_CENTER return
                            // after it.
                            if (!(noNullActivity instanceof UserInfoActivity)) {
                                if (!(noNullActivity instanceof UserCenterDetailActivity)) {
                                    if (!(noNullActivity instanceof SupportActivity)) {
                                        if (!(noNullActivity instanceof HeadIconActivity)) {
                                            if (!(noNullActivity instanceof ContactUsActivity)) {
                                                if (!(noNullActivity instanceof UsageTermsActivity)) {
                                                    if (noNullActivity instanceof HomeShowAllActivity) {
                                                        return Screen.HOME_SHOW_ALL;
                                                    }
                                                    // DownloadActivity and DownloadListActivity give
                                                    // DOWNLOAD, while RedeemWebActivity,
                                                    // SubscriptionActivity, VipCenterActivity,
                                                    // VipTransferActivity, EyeBundleActivity and
                                                    // FAQActivity give SUBSCRIPTION_SCREEN.
                                                    if (!(noNullActivity instanceof DownloadActivity)) {
                                                        if (!(noNullActivity instanceof DownloadListActivity)) {
                                                            if (!(noNullActivity instanceof RedeemWebActivity)) {
                                                                if (!(noNullActivity instanceof SubscriptionActivity)) {
                                                                    if (!(noNullActivity instanceof VipCenterActivity)) {
                                                                        if (!(noNullActivity instanceof VipTransferActivity)) {
                                                                            if (!(noNullActivity instanceof EyeBundleActivity)) {
                                                                                if (!(noNullActivity instanceof FAQActivity)) {
                                                                                    // The remaining activities each map to their own
                                                                                    // screen, and any activity that no test matches
                                                                                    // gives SCREEN_NULL.
                                                                                    if (noNullActivity instanceof ViuBundleTransferActivity) {
                                                                                        return Screen.SCREEN_AIS;
                                                                                    }
                                                                                    if (noNullActivity instanceof PushAdWebActivity) {
                                                                                        return Screen.PUSH_NOTIFICATION;
                                                                                    }
                                                                                    if (noNullActivity instanceof TvLoginActivity) {
                                                                                        return Screen.TV_LOGIN;
                                                                                    }
                                                                                    if (noNullActivity instanceof TvOnBoardingWelcomeActivity) {
                                                                                        return Screen.TV_UPGRADE_POPUP;
                                                                                    }
                                                                                    if (noNullActivity instanceof QRCodeActivity) {
                                                                                        return Screen.QR_Code_Scanner;
                                                                                    }
                                                                                    if (noNullActivity instanceof TagActivity) {
                                                                                        return Screen.TAG_PAGE;
                                                                                    }
                                                                                    if (noNullActivity instanceof DownloadSettingsActivity) {
                                                                                        return Screen.DOWNLOAD_SETTINGS;
                                                                                    }
                                                                                    return Screen.SCREEN_NULL;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached for SubscriptionActivity,
                                                                // VipCenterActivity, VipTransferActivity,
                                                                // EyeBundleActivity and FAQActivity.
                                                                return Screen.SUBSCRIPTION_SCREEN;
                                                            }
                                                            // Reached for RedeemWebActivity.
                                                            return Screen.SUBSCRIPTION_SCREEN;
                                                        }
                                                        // Reached for DownloadListActivity.
                                                        return Screen.DOWNLOAD;
                                                    }
                                                    // Reached for DownloadActivity.
                                                    return Screen.DOWNLOAD;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached for UserCenterDetailActivity, SupportActivity,
                                // HeadIconActivity, ContactUsActivity and UsageTermsActivity.
                                return Screen.MEMBER_CENTER;
                            }
                            // Reached for UserInfoActivity.
                            return Screen.MEMBER_CENTER;
                        }
                    }
                    // Reached for SearchActivity and SearchShowAllActivity.
                    return Screen.SEARCH;
                }
            }
        }
        // Reached for DemandActivity, FocusActivity and OffLinePlayActivity.
        return Screen.VIDEO_PLAYER;
    }

    @Override
    public final void trackEvent(String screenName) {
        // The screen name goes into a TrackEventRunnable that is handed to ResourceUtils.post, so
        // the caller does not run the tracking itself.
        ResourceUtils.post(new TrackEventRunnable(screenName));
    }

    @Override
    public final void trackDefaultEvent() {
        // Posts a WarmUpRunnable through ResourceUtils.post.
        ResourceUtils.post(new WarmUpRunnable());
    }

    @Override
    public final void trackAltEvent() {
        // Posts a TrackAltEventRunnable through ResourceUtils.post.
        ResourceUtils.post(new TrackAltEventRunnable());
    }

    @Override
    public final void onCreate() {
        // The platform label and the tracking platform are set ahead of super.onCreate(), so both
        // are in place while the inherited startup runs.
        BaseApplication.platformFlagLabel = "pad";
        TrackingEventFacade.setPlatform(TrackingEventFacade.Platform_Pad);
        super.onCreate();
        // The registry is filled after super.onCreate(); VipTransferActivity fills both
        // vipBindActivityClz and vipTransferActivityClz, and ContactUsActivity goes into the
        // contactUsActivity slot.
        ActivityRegistry.INSTANCE.routerActivityClz = RouterActivity.class;
        ActivityRegistry.INSTANCE.mainActivityClz = MainActivity.class;
        ActivityRegistry.INSTANCE.vipBindActivityClz = VipTransferActivity.class;
        ActivityRegistry.INSTANCE.viuBundleTransferActivityClz = ViuBundleTransferActivity.class;
        ActivityRegistry.INSTANCE.UserCenterDetailActivityClz = UserCenterDetailActivity.class;
        ActivityRegistry.INSTANCE.demandActivityClz = DemandActivity.class;
        ActivityRegistry.INSTANCE.categoryActivityClz = CategoryActivity.class;
        ActivityRegistry.INSTANCE.tagActivityClz = TagActivity.class;
        ActivityRegistry.INSTANCE.homeShowAllActivityClz = HomeShowAllActivity.class;
        ActivityRegistry.INSTANCE.searchActivityClz = SearchActivity.class;
        ActivityRegistry.INSTANCE.searchShowAllActivityClz = SearchShowAllActivity.class;
        ActivityRegistry.INSTANCE.downloadListActivityClz = DownloadListActivity.class;
        ActivityRegistry.INSTANCE.productIdChangeActivityClz = ProductIdChangeActivity.class;
        ActivityRegistry.INSTANCE.usageTermsActivityClz = UsageTermsActivity.class;
        ActivityRegistry.INSTANCE.redeemTransferActivityClz = RedeemTransferActivity.class;
        ActivityRegistry.INSTANCE.focusActivityClz = FocusActivity.class;
        ActivityRegistry.INSTANCE.downloadActivityClz = DownloadActivity.class;
        ActivityRegistry.INSTANCE.jumpActivityClz = JumpActivity.class;
        ActivityRegistry.INSTANCE.doOpenWebActivityClz = DoOpenWebActivity.class;
        ActivityRegistry.INSTANCE.fastChannelActivityClz = FastChannelLiveActivity.class;
        ActivityRegistry.INSTANCE.viuDeeplinkActivityClz = ViuDeepLinkActivity.class;
        ActivityRegistry.INSTANCE.userInfoActivityClz = UserInfoActivity.class;
        ActivityRegistry.INSTANCE.vipTransferActivityClz = VipTransferActivity.class;
        ActivityRegistry.INSTANCE.tvLoginActivityClz = TvLoginActivity.class;
        ActivityRegistry.INSTANCE.supportActivityClz = SupportActivity.class;
        ActivityRegistry.INSTANCE.qrcodeActivityClz = QRCodeActivity.class;
        ActivityRegistry.INSTANCE.contactUsActivity = ContactUsActivity.class;
        // Looks up this package's ApplicationInfo with flag 128 (PackageManager.GET_META_DATA); if
        // the lookup throws, the exception is printed and startup goes on.
        PackageManager packageManager = BaseApplication.instance.getPackageManager();
        try {
            int uid = packageManager.getApplicationInfo("com.gallelio.pad", 128).uid;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
