/*
 * Overlay for a video player that switches between three panels, driven by the shared
 * ContentWindowState: a preview bar with a countdown and progress bar, a free-now-premium-later
 * notice, and an end-of-preview upgrade panel. The player calls refreshPlayingUI to choose a
 * panel, refreshPlayingTime during playback to update the countdown and progress, and
 * refreshPlayEndUI when the preview ends. Upgrade buttons write referrer and tracking fields into
 * shared singletons before opening the pay page, so the panel visible at click time decides which
 * referrer is recorded. A user's close of the notice holds until reset.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.view.vip.PremiumLimit;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.util.Formatter;
import java.util.Locale;

import unnamed.ResourceUtils;
import unnamed.AnalyticsEvents;
import unnamed.PayPageLauncher;
import unnamed.SupportContact;
import unnamed.AnalyticsReporter;
import unnamed.VideoTimeFormatter;
import unnamed.MultiClickListener;
import unnamed.ActivityRegistry;
import unnamed.ContentWindowState;
import unnamed.PartnerTrackingConfig;
import unnamed.TrackingEvents;
import unnamed.AppSettings;
import unnamed.PremiumStatus;
import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;
import unnamed.SubscriptionTier;
import unnamed.UpgradeFlowState;

public class VipOnlyView extends RelativeLayout {

    /**
     * Sends the end panel's upgrade button through the no-argument goToUpdatePage, so the preview
     * entry is logged before the referrer is chosen.
     */
    private void clickWholeBtnToUpdate() {
        goToUpdatePage();
    }

    /**
     * The campaign name is written to shared upgrade state before the bundle-transfer activity is
     * started, so it is already set when that activity launches.
     */
    private void goToCslToVip() {
        UpgradeFlowState.INSTANCE.campaign_name = "csl_seamless";
        ResourceUtils.startActivity(ActivityRegistry.INSTANCE.viuBundleTransferActivityClz);
    }

    /**
     * Callback shared by both back buttons; this view only forwards the click and leaves the
     * response to the listener.
     */
    public interface VipListener {
        void btnVipBack();
    }

    private VipListener vipListener;
    /**
     * Set when the user closes the free-to-premium notice; while it is true,
     * showFreeNowAndLaterToPremiumUI hides the view again, until reset clears it.
     */
    private boolean closeByUser = false;
    /**
     * Position handed to subscription-interest tracking; taken from the totalTime argument of
     * refreshPlayingTime and refreshPlayEndUI.
     */
    private long gaCurrentPosition;

    public VipOnlyView(Context context) {
        super(context);
        init();
    }

    public VipOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private VideoTimeFormatter videoUtils;
    /**
     * Passed to VideoTimeFormatter on each setTime call; the Formatter writes into mFormatBuilder
     * using the English locale.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    private RelativeLayout wholeLayout;
    // playing start
    private LinearLayout mLayoutVipOnlyPlaying;
    private TextView mTvVipOnlyPlayingText;
    private TextView tvTime;
    private Button btnPremiumUpdateNow;
    // playing end

    private LinearLayout mLayoutFreeToPremium;
    private TextView mTvFreeToPremiumText;
    private Button btnFreeUpdateNow;
    private PremiumLimit mPremiumLimitView;

    private View btnVipBack;
    private View btnWholeBack;
    private ProgressBar contentWindowProgressBar;

    /**
     * Inflates the layout, binds views and click handlers, and picks the upgrade texts from region
     * and subscription state; it ends with everything hidden.
     */
    private void init() {
        videoUtils = new VideoTimeFormatter();
        View view = ResourceUtils.inflate(R.layout.vip_only);
        wholeLayout = view.findViewById(R.id.ll_whole);
        mLayoutVipOnlyPlaying = view.findViewById(R.id.layout_vip_only_playing);
        mTvVipOnlyPlayingText = view.findViewById(R.id.premium_preview_login_upgrade_btn);
        tvTime = view.findViewById(R.id.premium_preview_countdown_text);
        btnPremiumUpdateNow = view.findViewById(R.id.btn_premium_preview_update_now);
        mLayoutFreeToPremium = view.findViewById(R.id.layout_free_to_premium);
        mTvFreeToPremiumText = view.findViewById(R.id.tv_free_to_premium_text);
        btnFreeUpdateNow = view.findViewById(R.id.btn_free_update_now);
        View btnCloseFreeToPremium = view.findViewById(R.id.btn_close_free_to_premium);
        btnCloseFreeToPremium.setOnClickListener(this::handleCloseFreeToPremiumClick);
        btnVipBack = view.findViewById(R.id.btn_vip_back);
        btnVipBack.setOnClickListener(this::handleVipBackButtonClick);
        btnWholeBack = view.findViewById(R.id.btn_whole_back);
        btnWholeBack.setOnClickListener(this::handleVipBackClick);

        View premiumLimitBtn = wholeLayout.findViewById(R.id.premium_preview_login_upgrade_btn);
        mPremiumLimitView = view.findViewById(R.id.premiumLimitView);
        TextView tvContentPremiumNoPlus = view.findViewById(R.id.tvContentPremiumNoPlus);
        // Area 1 gets a know-more message filled with support contact info; every other area gets
        // the unable-to-upgrade notice.
        if (AppSettings.INSTANCE.area == 1) {
            tvContentPremiumNoPlus.setText(ResourceUtils.getFormattedString(R.string.nowtv_upgrade_know_more_message, SupportContact.getContactInfo()));
        } else {
            tvContentPremiumNoPlus.setText(R.string.video_page_premium_only_notice_unable_to_upgrade_pplus_region);
        }
        mPremiumLimitView.setVisibility(View.VISIBLE);
        // Applies only when premium-plus exists. Users who are not premium, or premium-plus users
        // whose upgrade flag is 1, get the limit view and upgrade button. Other premium users get
        // the notice instead. Without premium-plus, the limit view stays visible and the notice
        // keeps its layout visibility.
        if (PremiumStatus.INSTANCE.hasPremiumPlus) {
            if (!SubscriptionTier.isPremium() || (SubscriptionTier.isPremiumPlus() && BaseApplication.getUserInfo().getIs_upgrade_plus() == 1)) {
                mPremiumLimitView.setVisibility(View.VISIBLE);
                tvContentPremiumNoPlus.setVisibility(View.GONE);

                if (AppSettings.INSTANCE.area == 1) {
                    view.findViewById(R.id.tv_whole_csl).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.tv_whole_csl).setVisibility(View.GONE);
                }
                premiumLimitBtn.setVisibility(View.VISIBLE);
            } else {
                mPremiumLimitView.setVisibility(View.GONE);
                tvContentPremiumNoPlus.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_whole_csl).setVisibility(View.GONE);
                premiumLimitBtn.setVisibility(View.GONE);
            }
        }

        contentWindowProgressBar = view.findViewById(R.id.content_window_pb);

        // Large screens use 16 dip text and others 12 dip, for the countdown and both panel texts.
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BaseApplication.isLargeScreen() ? 16 : 12);
        mTvVipOnlyPlayingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BaseApplication.isLargeScreen() ? 16 : 12);
        mTvFreeToPremiumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BaseApplication.isLargeScreen() ? 16 : 12);

        premiumLimitBtn.setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                clickWholeBtnToUpdate();
            }
        });

        view.findViewById(R.id.tv_whole_csl).setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                goToCslToVip();
            }
        });
        // The view is added before hideAll, which hides every panel and this view, so nothing
        // shows until a refresh method picks a panel.
        this.addView(view);
        hideAll();
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.ENGLISH);
    }

    private void handleFreeUpdateNowClick(View v) {
        goToUpdatePage(true);
    }

    /** The free-preview "update now" button's click, for a listener that holds the view. */
    public static void onFreeUpdateNowClicked(VipOnlyView view, View v) {
        // Delegates to the private handler, which takes the free-to-premium path with its
        // pre-content-window referrer.
        view.handleFreeUpdateNowClick(v);
    }

    private void handleCloseFreeToPremiumClick(View v) {
        // Hides the notice and the whole view, and records the close so later refreshes keep it
        // hidden.
        closeByUser = true;
        mLayoutFreeToPremium.setVisibility(View.GONE);
        this.setVisibility(View.GONE);
    }

    private void handleVipBackButtonClick(View v) {
        // With no listener set, the click does nothing.
        if (vipListener != null) {
            vipListener.btnVipBack();
        }
    }

    private void handleVipBackClick(View v) {
        if (vipListener != null) {
            vipListener.btnVipBack();
        }
    }

    private void fillFreeNowAndLaterToPremiumText() {
        ContentWindowState contentWindowState = ContentWindowState.INSTANCE;
        // Premium-plus wording is chosen only when premium-plus exists and the content is
        // premium-plus; either string is filled with the time premium starts.
        int resId = PremiumStatus.INSTANCE.hasPremiumPlus && contentWindowState.isPremiumPlus()
                ? R.string.video_free_until_description_premium_plus_content
                : R.string.video_free_until_description_premium_content;
        String text = ResourceUtils.getFormattedString(resId, contentWindowState.getPremiumTimeWhenFreeToPremium());
        mTvFreeToPremiumText.setText(text);
        btnFreeUpdateNow.setOnClickListener(this::handleFreeUpdateNowClick);
    }

    private void refreshPlayingText() {
        // The countdown starts at vipOnlyEndTime until refreshPlayingTime overwrites it, and the
        // top button is wired to the preview entry path.
        setTime(ContentWindowState.INSTANCE.vipOnlyEndTime);
        mTvVipOnlyPlayingText.setText(ResourceUtils.getString(R.string.video_preview_content_window_description));
        btnPremiumUpdateNow.setOnClickListener(v -> goToUpdatePage());
    }

    // The referrer depends on which part of the content window the user came from.
    private void goToUpdatePage(boolean fromFreeNowAndLaterToPremium) {
        // The free-to-premium path always opens pay page level 2 and leaves the partner trigger
        // point untouched; the other path uses the real user level.
        if (fromFreeNowAndLaterToPremium) {
            UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = "VOD_PRE_CONTENT_WINDOW";
            UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = "VOD_PRE_CONTENT_WINDOW";
            TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, "VOD_PRE_CONTENT_WINDOW");
            TrackingEvents.trackVideoSubscriptionInterest(Screen.VIDEO_PLAYER, gaCurrentPosition);
            PayPageLauncher.openPayPage(2);
            return;
        }
        // The end panel takes priority over the playing bar. If neither is visible, the referrer
        // fields keep their previous values, but tracking and the pay page still run.
        if (wholeLayout.getVisibility() == View.VISIBLE) {
            UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = "VOD_PREVIEW_AFTER_PREVIEW";
            UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = "VOD_PREVIEW_AFTER_PREVIEW";
            TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, "VOD_PREVIEW_AFTER_PREVIEW");
            PartnerTrackingConfig.INSTANCE.partner_trigger_point = "VIU_APP_AFTER_VIDEO_PREVIEW";
        } else if (mLayoutVipOnlyPlaying.getVisibility() == View.VISIBLE) {
            UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = "VOD_PREVIEW_TOP_BTN";
            UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = "VOD_PREVIEW_TOP_BTN";
            TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, "VOD_PREVIEW_TOP_BTN");
            PartnerTrackingConfig.INSTANCE.partner_trigger_point = "VIU_APP_VIDEO_PREVIEW_TOP_BTN";
        }
        TrackingEvents.trackVideoSubscriptionInterest(Screen.VIDEO_PLAYER, gaCurrentPosition);
        PayPageLauncher.openPayPage(ContentWindowState.INSTANCE.getRealUserLevel());
    }

    private void goToUpdatePage() {
        // Logs the preview upgrade entry to both analytics reporters, then takes the path that is
        // not free-to-premium.
        AnalyticsReporter.reportUpgradeEntry("VOD_CONTENT_PREVIEW");
        AnalyticsEvents.trackUpgradeEntry(Screen.VIDEO_PLAYER.getValue(), "VOD_CONTENT_PREVIEW");
        goToUpdatePage(false);
    }

    private void setGaCurrentPosition(long gaCurrentPosition) {
        this.gaCurrentPosition = gaCurrentPosition;
    }

    private void showBottom() {
        // Shows the playing state: the countdown bar and progress bar are visible and the other
        // panels are hidden.
        refreshPlayingText();
        wholeLayout.setVisibility(View.GONE);
        mLayoutVipOnlyPlaying.setVisibility(View.VISIBLE);
        contentWindowProgressBar.setVisibility(View.VISIBLE);
        mLayoutFreeToPremium.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
    }

    private void showFreeNowAndLaterToPremiumUI() {
        // The text is filled and the panel shown first, then hidden again if the user closed it
        // earlier, so a closed notice stays closed across refreshes until reset.
        fillFreeNowAndLaterToPremiumText();
        mLayoutVipOnlyPlaying.setVisibility(View.GONE);
        contentWindowProgressBar.setVisibility(View.GONE);
        wholeLayout.setVisibility(View.GONE);
        mLayoutFreeToPremium.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);

        if (closeByUser) {
            mLayoutFreeToPremium.setVisibility(View.GONE);
            this.setVisibility(View.GONE);
            return;
        }
    }

    private void showWhole(long totalTimeMs) {
        // Hides the CSL link whatever init chose, refreshes the limit view, then shows only the
        // end panel.
        findViewById(R.id.tv_whole_csl).setVisibility(View.GONE);
        mPremiumLimitView.refreshUi();
        wholeLayout.setVisibility(View.VISIBLE);
        mLayoutVipOnlyPlaying.setVisibility(View.GONE);
        mLayoutFreeToPremium.setVisibility(View.GONE);
        contentWindowProgressBar.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
    }

    public void hideAll() {
        wholeLayout.setVisibility(View.GONE);
        mLayoutVipOnlyPlaying.setVisibility(View.GONE);
        contentWindowProgressBar.setVisibility(View.GONE);
        mLayoutFreeToPremium.setVisibility(View.GONE);
        this.setVisibility(View.GONE);
    }

    public void refreshFreeToPremium() {
        ContentWindowState contentWindowState = ContentWindowState.INSTANCE;
        // Hides the notice only when the state still asks for it and it is showing; the visibility
        // of this view itself is left as it was.
        if (contentWindowState.needShowFreeToPremiumLayout() && mLayoutFreeToPremium.getVisibility() == View.VISIBLE) {
            mLayoutFreeToPremium.setVisibility(View.GONE);
        }
    }

    public void refreshPlayingUI() {
        ContentWindowState contentWindowState = ContentWindowState.INSTANCE;
        boolean needContentWindowShow = contentWindowState.needContentWindowShow();
        boolean needShowFreeToPremiumLayout = contentWindowState.needShowFreeToPremiumLayout();

        // The content window takes precedence over the free-to-premium notice; if neither is
        // needed, everything is hidden.
        if (contentWindowState.needContentWindowShow()) {
            showBottom();
        } else if (contentWindowState.needShowFreeToPremiumLayout()) {
            showFreeNowAndLaterToPremiumUI();
        } else {
            hideAll();
        }
    }

    public void refreshPlayingTime(long currentTime, long totalTime) {
        ContentWindowState contentWindowState = ContentWindowState.INSTANCE;
        // Does nothing outside the content window. The first argument drives the countdown text;
        // the second is stored as the tracking position and drives the progress bar.
        if (contentWindowState.needContentWindowShow()) {
            setTime(currentTime);
            setGaCurrentPosition(totalTime);
            showContentWindowPb(totalTime);
        }
    }

    public void refreshPlayEndUI(long currentTime, long totalTime) {
        ContentWindowState contentWindowState = ContentWindowState.INSTANCE;
        // Switches to the end panel only while the content window applies.
        if (contentWindowState.needContentWindowShow()) {
            setGaCurrentPosition(totalTime);
            showWhole(currentTime);
        }
    }

    public void showContentWindowPb(long totalTime) {
        // Both values are divided by 1000: with vipOnlyEndTime 120000 and totalTime 45000, max
        // becomes 120 and progress 45. Negative values, or values past the end time, leave the bar
        // unchanged.
        if (totalTime >= 0) {
            if (totalTime <= ContentWindowState.INSTANCE.vipOnlyEndTime) {
                contentWindowProgressBar.setMax((int) (ContentWindowState.INSTANCE.vipOnlyEndTime / 1000));
                contentWindowProgressBar.setProgress((int) (totalTime / 1000));
            }
        }
    }

    public void reset() {
        // Clears the close flag so the notice can show again and blanks the countdown; it hides
        // the view without changing any panel's visibility.
        closeByUser = false;
        tvTime.setText("");
        this.setVisibility(View.GONE);
    }

    public void setVipListener(VipListener vipListener) {
        this.vipListener = vipListener;
    }

    private void setTime(long currentTime) {
        // The value is cast to int before formatting, so values above Integer.MAX_VALUE wrap
        // around.
        String currentPositionStr = videoUtils.formatTime((int) currentTime, mFormatBuilder, mFormatter);
        tvTime.setText(currentPositionStr);
    }
}
