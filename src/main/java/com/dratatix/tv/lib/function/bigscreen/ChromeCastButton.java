/*
 * Shows a cast entry point that is either a custom ImageView button, the SDK MediaRouteButton, or
 * nothing, with a text label beside it. refreshButton picks one of these from the page id, the
 * product and offline flags, Chromecast.INSTANCE.needShowAtCurrentTime and the user's usage limit.
 * refreshButton runs again whenever the weak handler gets a user-state message or a
 * NetStateChangedEvent arrives. A ChromeCastButtonEvent instead recolors both buttons and the
 * label through refreshSDKButtonColor. The setters only store values, so callers must call
 * refreshButton afterwards for them to take effect. An optional listener is told true on each show
 * and false on hideAll.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastState;

import com.dratatix.tv.lib.function.user.UserStateSubject;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppBaseActivity;
import unnamed.CancelListener;
import unnamed.ChromeCastButtonEvent;
import unnamed.DeviceUtils;
import unnamed.MessageHandler;

import unnamed.NetStateChangedEvent;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;
import unnamed.UserUtils;

public class ChromeCastButton extends FrameLayout implements View.OnClickListener, MessageHandler {
    /**
     * Page ids choose the branch in refreshButton: OFFLINE uses the offline rules, while HOME and
     * VOD use the VOD rules and differ only in the label and the tracking flag.
     */
    public static final int PAGE_ID_HOME = 1;
    public static final int PAGE_ID_OFFLINE = 2;
    public static final int PAGE_ID_VOD = 0;
    private boolean mAllowCastingInOffline;
    /**
     * Wraps this view so UserStateSubject messages reach handleMessage; the same instance must be
     * passed to both registerObserver and removeObserver.
     */
    private MessageHandler.WeakMessageHandler mHandler;
    private boolean mIsProductAllowChromecast;
    private int mPageId;
    private TextView mTvText;
    private MediaRouteButton mediaRouteButton;
    private CastButtonVisibilityListener visibilityListener;
    private ImageView viuButton;

    /**
     * Called after a show method makes the view visible, and after hideAll hides it.
     */
    public interface CastButtonVisibilityListener {
        void visibilityListener(boolean visible);
    }

    /**
     * Each constructor sets the same defaults before initView, because initView already calls
     * refreshButton, which reads them.
     */
    public ChromeCastButton(Context context) {
        super(context);
        this.mIsProductAllowChromecast = true;
        this.mPageId = PAGE_ID_VOD;
        this.mAllowCastingInOffline = false;
        this.mHandler = new MessageHandler.WeakMessageHandler(this);
        initView();
    }

    public ChromeCastButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mIsProductAllowChromecast = true;
        this.mPageId = PAGE_ID_VOD;
        this.mAllowCastingInOffline = false;
        this.mHandler = new MessageHandler.WeakMessageHandler(this);
        initView();
    }

    public ChromeCastButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mIsProductAllowChromecast = true;
        this.mPageId = PAGE_ID_VOD;
        this.mAllowCastingInOffline = false;
        this.mHandler = new MessageHandler.WeakMessageHandler(this);
        initView();
    }

    /**
     * Only a FragmentActivity context inflates the layout and registers observers; otherwise every
     * child view field stays null and isNull turns the show and hide methods into no-ops.
     */
    private void initView() {
        if (getContext() instanceof FragmentActivity) {
            inflate((FragmentActivity) getContext(), DeviceUtils.isTablet() ? R.layout.chrome_cast_button_tablet : R.layout.chrome_cast_button_phone, this);
            this.mediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
            ChromeCastUtils.setUpMediaRouteButton(this.mediaRouteButton);
            this.viuButton = (ImageView) findViewById(R.id.viu_button);
            this.mTvText = (TextView) findViewById(R.id.tv_text);
            // The dimen is chosen by device kind and applied as raw pixels, so the resolved
            // dimension is not scaled a second time.
            int home_topView_textSize_phone = DeviceUtils.isTablet() ? R.dimen.home_topView_textSize_tablet : R.dimen.home_topView_textSize_phone;
            this.mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(home_topView_textSize_phone));
            this.viuButton.setOnClickListener(this);
            refreshButton();
            // Recoloring runs again through the view's message queue 100 ms later, besides the
            // call made inside refreshButton when the SDK button is shown.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChromeCastButton.this.refreshSDKButtonColor();
                }
            }, 100l);
            // Registration happens first at construction. onDetachedFromWindow removes it, and
            // onAttachedToWindow registers again if the view is attached a second time.
            registerUserStateChangedMonitor();
            return;
        }
    }

    /**
     * Checks only the two buttons; mTvText is inflated together with them and is used without its
     * own check.
     */
    private boolean isNull() {
        return this.viuButton == null || this.mediaRouteButton == null;
    }

    /**
     * Both registrations are made and removed together, so EventBus registration also marks the
     * UserStateSubject one.
     */
    private void registerUserStateChangedMonitor() {
        UserStateSubject.registerObserver(this.mHandler);
        EventBus.getDefault().register(this);
    }

    /**
     * Public so an owner can stop updates before detach; onDetachedFromWindow also calls it.
     */
    public void removeUserStateChangedMonitor() {
        UserStateSubject.removeObserver(this.mHandler);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeUserStateChangedMonitor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching right after construction finds the view already registered and skips this
        // block, which avoids a second EventBus registration (EventBus throws on that); only a
        // re-attach after a detach re-registers and refreshes.
        if (getContext() instanceof FragmentActivity && !EventBus.getDefault().isRegistered(this)) {
            registerUserStateChangedMonitor();
            refreshButton();
            refreshSDKButtonColor();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        refreshButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiOrDataChanged(NetStateChangedEvent event) {
        refreshButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastStateChanged(ChromeCastButtonEvent event) {
        refreshSDKButtonColor();
    }

    @Override
    public void onClick(View v) {
        if (!Chromecast.INSTANCE.supportCasting()) {
            return;
        }
        if (!this.mIsProductAllowChromecast) {
            showDescDialog(ResourceUtils.getString(R.string.video_page_alert_message_big_screen_series_not_allow_chromecast));
            return;
        }
        checkUserType();
        trackingCastingButtonClick();
    }

    /**
     * Example: mPageId PAGE_ID_OFFLINE with mAllowCastingInOffline true shows the SDK button, then
     * refreshText hides the label because the page is not HOME.
     */
    public void refreshButton() {
        if (this.mPageId == PAGE_ID_OFFLINE) {
            refreshOfflineButton();
        } else {
            refreshVodButton();
        }
        refreshText();
    }

    /**
     * On HOME the label is left as the show and hide methods set it; on every other page it ends
     * up GONE.
     */
    private void refreshText() {
        if (this.mPageId != PAGE_ID_HOME && this.mTvText != null) {
            this.mTvText.setVisibility(GONE);
        }
    }

    /**
     * Rules in order: not shown at this time hides everything; a product that forbids casting
     * shows the custom button, whose click explains why; usage above the limit shows the SDK
     * button; otherwise the custom button, whose click runs the user-type check.
     */
    public void refreshVodButton() {
        if (!Chromecast.INSTANCE.needShowAtCurrentTime()) {
            hideAll();
        } else if (!this.mIsProductAllowChromecast) {
            showViuButton();
        } else if (UserUtils.isUsageAboveLimit()) {
            showSdkButton();
        } else {
            showViuButton();
        }
    }

    /**
     * Offline pages never show the custom button; the SDK button appears only when offline casting
     * was allowed and the time check passes.
     */
    public void refreshOfflineButton() {
        if (!Chromecast.INSTANCE.needShowAtCurrentTime()) {
            hideAll();
        } else if (this.mAllowCastingInOffline) {
            showSdkButton();
        } else {
            hideAll();
        }
    }

    /**
     * Stores the id only; call refreshButton to apply it.
     */
    public void setPage(int pageId) {
        this.mPageId = pageId;
    }

    public void setProductAllowChromecast(boolean productAllowChromecast) {
        this.mIsProductAllowChromecast = productAllowChromecast;
    }

    public void setAllowChromecastInOffline(boolean allowCastingInOffline) {
        this.mAllowCastingInOffline = allowCastingInOffline;
    }

    /**
     * The label is dimmed to 0.4 alpha here and reset to 1.0 by the other two display methods;
     * refreshText runs after the label is made visible so that only HOME keeps it.
     */
    public void showViuButton() {
        if (!isNull()) {
            this.mediaRouteButton.setVisibility(GONE);
            this.viuButton.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            this.mTvText.setVisibility(VISIBLE);
            this.mTvText.setAlpha(0.4f);
            refreshText();
            if (this.visibilityListener != null) {
                this.visibilityListener.visibilityListener(true);
            }
        }
    }

    /**
     * The time check is repeated because this is public and can be called without refreshButton.
     */
    public void showSdkButton() {
        if (!isNull()) {
            if (!Chromecast.INSTANCE.needShowAtCurrentTime()) {
                hideAll();
                return;
            }
            this.viuButton.setVisibility(GONE);
            this.mediaRouteButton.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            this.mTvText.setVisibility(VISIBLE);
            this.mTvText.setAlpha(1.0f);
            refreshText();
            refreshSDKButtonColor();
            if (this.visibilityListener != null) {
                this.visibilityListener.visibilityListener(true);
            }
        }
    }

    public void hideAll() {
        if (!isNull()) {
            this.mediaRouteButton.setVisibility(GONE);
            this.viuButton.setVisibility(GONE);
            setVisibility(GONE);
            this.mTvText.setVisibility(GONE);
            this.mTvText.setAlpha(1.0f);
            if (this.visibilityListener != null) {
                this.visibilityListener.visibilityListener(false);
            }
        }
    }

    /**
     * The result is handed to a CancelListener that does nothing, and nothing happens when there
     * is no current activity.
     */
    private void checkUserType() {
        AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
        if (currentActivity != null) {
            ChromecastViewUtils.isCurrentUserAllowChromecast(currentActivity, new CancelListener() {
                @Override
                public void onCancelListener() {
                }
            });
        } else {
        }
    }

    /**
     * The dialog needs a current activity as its host; when there is none, the message is not
     * shown.
     */
    private void showDescDialog(String message) {
        AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
        if (currentActivity != null) {
            new ViuDialog.Builder(currentActivity).setContent(message).setConfirmButtonText(ResourceUtils.getString(R.string.common_confirm)).build().showDialog();
        } else {
        }
    }

    public void setVisibilityListener(CastButtonVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Only PAGE_ID_HOME counts as home; VOD and OFFLINE are both reported as false.
     */
    public void trackingCastingButtonClick() {
        boolean isHome = true;
        if (this.mPageId != PAGE_ID_HOME) {
            isHome = false;
        }
        TrackingDimensions2.createEventFacade().event_castButtonClick(isHome);
    }

    /**
     * Re-applies the SDK setup to an existing media route button; it does not touch visibility or
     * color.
     */
    public void refreshSDKButtonState() {
        Objects.toString(this.mediaRouteButton);
        if (this.mediaRouteButton != null) {
            ChromeCastUtils.setUpMediaRouteButton(this.mediaRouteButton);
        }
    }

    /**
     * When casting is unsupported, the buttons and label keep whatever colors they already had.
     */
    public void refreshSDKButtonColor() {
        if (!Chromecast.INSTANCE.supportCasting()) {
            return;
        }
        int castState = ChromeCastUtils.getCastState();
        // Connecting and connected tint yellow. Every other state is opaque white.
        changeColor((castState == CastState.CONNECTED || castState == CastState.CONNECTING) ? ResourceUtils.getColor(R.color.viu_yellow) : Color.WHITE);
    }

    /**
     * Reads the remote indicator drawable from the MediaRouter theme each call, tints it and sets
     * the same instance on both buttons, so the custom button always matches the SDK icon; if the
     * drawable resolves to null, no color changes.
     */
    public void changeColor(int color) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.Theme_MediaRouter);
        TypedArray typedArray = ctw.obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        Drawable remoteIndicatorDrawable = typedArray.getDrawable(2);
        // The drawable is read before the TypedArray is recycled, since values cannot be read from
        // it after recycling.
        typedArray.recycle();
        if (remoteIndicatorDrawable != null) {
            remoteIndicatorDrawable.setTint(color);
            this.mediaRouteButton.setRemoteIndicatorDrawable(remoteIndicatorDrawable);
            this.mTvText.setTextColor(color);
            this.viuButton.setImageDrawable(remoteIndicatorDrawable);
        }
    }
}
