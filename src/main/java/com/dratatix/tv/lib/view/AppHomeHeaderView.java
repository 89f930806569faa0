/*
 * Home-screen header that inflates a phone or tablet layout and wires up three buttons: cast,
 * inbox with an unread badge, and category. The cast button's visibility listener drives a
 * one-time tooltip. Becoming visible schedules a check on a main-thread handler 500 ms later,
 * while becoming hidden or setHomeFgPause(true) cancels that check and closes the tooltip. The
 * tooltip shows only while the view is attached and not paused, the foreground activity is the
 * main activity class and the navigation destination is homeFragment. Showing it sets the
 * "cast_tip" preference. Each visibility change also resets the item margins.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.dratatix.tv.lib.function.bigscreen.ChromeCastButton;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import unnamed.ActivityRegistry;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.HeaderCallback;
import unnamed.DeviceUtils;
import unnamed.StartupManager;
import unnamed.PayPageLauncher;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;
import unnamed.UserUtils;

public class AppHomeHeaderView extends FrameLayout {
    private HeaderCallback categoryOnclickListener;
    private ChromeCastButton mChromeCastBtn;
    private View mInboxBtn;
    private View mCategoryBtn;

    private RedDotView inboxRedDotView;

    private Tooltip tooltip;

    /**
     * Item spacing in pixels: 4dp when all three buttons are visible, otherwise 8dp.
     */
    private int padding8 = ResourceUtils.dpToPx(8);
    private int padding4 = ResourceUtils.dpToPx(4);
    /**
     * Starts true, so no tooltip can appear until the owner calls setHomeFgPause(false).
     */
    private boolean homeFgPause = true;
    /**
     * Uses the main looper, so the delayed tooltip check always runs on the UI thread.
     */
    private final Handler castTipHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the scheduled check so it can be removed later; null when nothing is pending.
     */
    private Runnable pendingCastTipRunnable;

    public void setupAppHeaderView(HeaderCallback headerCallback) {
        this.categoryOnclickListener = headerCallback;
    }

    public AppHomeHeaderView(Context context) {
        super(context);
        initView();
    }

    public AppHomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChromeCastButton getChromeCastBtn() {
        return mChromeCastBtn;
    }

    /**
     * Returns null when "cast_tip" was already set at construction, because the tooltip is only
     * built in that case.
     */
    public Tooltip getTooltip_2() {
        return tooltip;
    }

    /**
     * Passing false only re-enables canShowCastTip and does not reschedule anything; the next
     * visible event from the cast button does that.
     */
    public void setHomeFgPause(boolean homeFgPause) {
        this.homeFgPause = homeFgPause;
        if (homeFgPause) {
            closeCastTipNow();
        }
    }

    /**
     * Relies on initInboxButton having created the badge view, which every constructor does
     * through initView.
     */
    public void setInboxUnreadCount(int count) {
        inboxRedDotView.setBadgeCount(count);
    }

    /**
     * Both layouts must contain btn_home_chrome_cast, btn_home_inbox, btn_home_category and
     * iv_inbox. The buttons are looked up before the init steps use them, and the margins are set
     * last because they read the buttons' visibility.
     */
    private void initView() {
        Context ctx = getContext();
        if (BaseApplication.isPhone()) {
            View.inflate(ctx, R.layout.app_phone_home_header_view, this);
        } else {
            View.inflate(ctx, R.layout.app_tablet_home_header_view, this);
        }

        this.mChromeCastBtn = findViewById(R.id.btn_home_chrome_cast);
        this.mInboxBtn = findViewById(R.id.btn_home_inbox);
        this.mCategoryBtn = findViewById(R.id.btn_home_category);

        initChromeCastButton();
        initInboxButton();
        initCategoryButton();

        refreshLayoutPadding();
    }

    private void initChromeCastButton() {
        mChromeCastBtn.setProductAllowChromecast(true);
        mChromeCastBtn.setPage(ChromeCastButton.PAGE_ID_HOME);

        if (!PreferenceStore.getBoolean("cast_tip", false)) {
            tooltip = Tooltip
                    .on(getContext(), mChromeCastBtn)
                    .autoHide(true, 600000)
                    .clickToHide(true)
                    .withShadow(false)
                    .align(Tooltip.ALIGN.CENTER)
                    .position(Tooltip.Position.BOTTOM)
                    .corner(30);
        }

        mChromeCastBtn.setVisibilityListener(visible -> {
            if (visible) {
                // Cancelling first means rapid visibility changes leave at most one check pending.
                cancelPendingCastTip();
                pendingCastTipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, so a later cancelPendingCastTip does not try to remove a
                        // runnable that has already run.
                        pendingCastTipRunnable = null;
                        if (AppBaseActivity.getForegroundActivity() == null) {
                            return;
                        }

                        if (!canShowCastTip()) {
                            return;
                        }

                        // Users at level 2 or above get the introduction text without a button.
                        // Lower levels get a button that logs a casting-subscription event and
                        // opens the pay page.
                        if (UserUtils.getUserLevel() >= 2) {
                            tooltip.contentText(ResourceUtils.getString(R.string.casting_tip_function_introduction))
                                    .hideBtn();
                        } else {
                            tooltip.contentText(ResourceUtils.getString(R.string.casting_tip_function_introduction))
                                    .btnText(ResourceUtils.getString(R.string.casting_tip_btn));

                            tooltip.onBtnListener(view -> {
                                String page = Screen.HOME.getValue();
                                TrackingDimensions2.createEventFacade().event_casting_subscription(page, "-");

                                Context ctx = getContext();
                                // Nothing beyond the tracking event happens unless the view's
                                // context is an AppBaseActivity.
                                if (ctx instanceof AppBaseActivity) {
                                    AppBaseActivity activity = (AppBaseActivity) ctx;
                                    if (DeviceUtils.isTranslateEnabled()) {
                                        activity.toTranslatePage();
                                    }
                                    PayPageLauncher.launch(2);
                                }
                            });
                        }

                        // If StartupManager still has pending entries, the tip is skipped and only
                        // comes back on the next visible event. The preference is written before
                        // show(), so later checks and future header instances refuse to show it
                        // again.
                        if (StartupManager.pending.isEmpty() && canShowCastTip()) {
                            PreferenceStore.putBoolean("cast_tip", true);
                            tooltip.show();
                        }
                    }
                };
                castTipHandler.postDelayed(pendingCastTipRunnable, 500L);
            } else {
                closeCastTipNow();
            }

            // Runs on both branches, so the margins follow every visibility change.
            refreshLayoutPadding();
        });

        mChromeCastBtn.refreshButton();
    }

    /**
     * Cheap field checks come first and the navigation lookup comes last.
     * Navigation.findNavController throws when no controller is found up the view tree, and the
     * catch turns that into false.
     */
    private boolean canShowCastTip() {
        if (tooltip == null || homeFgPause || !isAttachedToWindow()) {
            return false;
        }

        if (PreferenceStore.getBoolean("cast_tip", false)) {
            return false;
        }

        if (AppBaseActivity.getForegroundActivity() == null) {
            return false;
        }

        final String cls = AppBaseActivity.getForegroundActivity().getClass().getName();
        if (!cls.equals(ActivityRegistry.INSTANCE.mainActivityClz.getName())) {
            return false;
        }

        try {
            // getIdentifier returns 0 when the package has no id named homeFragment, and the resId
            // check then rejects it.
            int resId = getResources().getIdentifier("homeFragment", "id", getContext().getPackageName());
            NavController navController = Navigation.findNavController(this);
            NavDestination currentDestination = navController.getCurrentDestination();
            return resId != 0 && currentDestination != null && currentDestination.getId() == resId;
        } catch (Exception ex) {
            return false;
        }
    }

    private void cancelPendingCastTip() {
        if (pendingCastTipRunnable != null) {
            castTipHandler.removeCallbacks(pendingCastTipRunnable);
            pendingCastTipRunnable = null;
        }
    }

    private void closeCastTipNow() {
        cancelPendingCastTip();
        if (tooltip != null) {
            tooltip.closeNow();
        }
    }

    private void initInboxButton() {
        ImageView ivInbox = findViewById(R.id.iv_inbox);
        inboxRedDotView = new RedDotView(getContext());
        inboxRedDotView.setTargetView(ivInbox);
        inboxRedDotView.setRedHotViewGravity(Gravity.END);
        inboxRedDotView.setBadgeMargin(0, 3, 0, 0);

        mInboxBtn.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(this);
            NavOptions.Builder navOptionBuilder = new NavOptions.Builder();
            // On phones, slide directions are mirrored for RTL. In LTR, for example, enter is
            // slide_in_right, exit is slide_out_left, pop enter is slide_in_left and pop exit is
            // slide_out_right. Tablets fade both ways.
            if (BaseApplication.isPhone()) {
                int startEnterAnim, startExitAnim;
                int endEnterAnim, endExitAnim;
                if (ResourceUtils.isRtl()) {
                    startEnterAnim = R.anim.slide_out_right;
                    startExitAnim = R.anim.slide_in_left;
                    endEnterAnim = R.anim.slide_out_left;
                    endExitAnim = R.anim.slide_in_right;
                } else {
                    startEnterAnim = R.anim.slide_out_left;
                    startExitAnim = R.anim.slide_in_right;
                    endEnterAnim = R.anim.slide_out_right;
                    endExitAnim = R.anim.slide_in_left;
                }

                navOptionBuilder
                        .setEnterAnim(startExitAnim)
                        .setExitAnim(startEnterAnim)
                        .setPopEnterAnim(endExitAnim)
                        .setPopExitAnim(endEnterAnim);
            } else {
                int startEnterAnim, startExitAnim;
                int endEnterAnim, endExitAnim;
                startExitAnim = R.anim.fade_out;
                startEnterAnim = R.anim.fade_in;
                endExitAnim = R.anim.fade_out;
                endEnterAnim = R.anim.fade_in;

                navOptionBuilder.setEnterAnim(startEnterAnim)
                        .setExitAnim(startExitAnim)
                        .setPopEnterAnim(endEnterAnim)
                        .setPopExitAnim(endExitAnim);
            }

            // The inbox screen event and the analytics screen view are logged after navigate
            // returns.
            navController.navigate(R.id.inbox_nav_graph, null, navOptionBuilder.build());

            TrackingDimensions2.createEventFacade().event_inboxClick(Screen.INBOX);
            AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.Inbox());
        });
    }

    private void initCategoryButton() {
        mCategoryBtn.setOnClickListener(v -> openCategory(v));
    }

    private void openCategory(View view) {
        // Starts from the application instance rather than the view's context.
        Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.categoryActivityClz);
        ResourceUtils.startActivity(intent);
    }

    /**
     * The cast and inbox buttons get a start margin and the category button gets both start and
     * end margins. With all three visible each margin is 4dp; if any is hidden they become 8dp.
     * The casts assume the parent layout uses MarginLayoutParams.
     */
    private void refreshLayoutPadding() {
        int homeHeaderItemMargin;
        if (mInboxBtn.getVisibility() == VISIBLE
                && mCategoryBtn.getVisibility() == VISIBLE
                && mChromeCastBtn.getVisibility() == VISIBLE) {
            homeHeaderItemMargin = padding4;
        } else {
            homeHeaderItemMargin = padding8;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mChromeCastBtn.getLayoutParams();
        lp.setMarginStart(homeHeaderItemMargin);
        // setLayoutParams is what applies the changed margins and requests a new layout.
        mChromeCastBtn.setLayoutParams(lp);

        lp = (ViewGroup.MarginLayoutParams) mInboxBtn.getLayoutParams();
        lp.setMarginStart(homeHeaderItemMargin);
        mInboxBtn.setLayoutParams(lp);

        lp = (ViewGroup.MarginLayoutParams) mCategoryBtn.getLayoutParams();
        lp.setMargins(homeHeaderItemMargin, 0, homeHeaderItemMargin, 0);
        mCategoryBtn.setLayoutParams(lp);
    }
}
