/*
 * Runs the tablet profile screen, which shows the signed-in user's avatar, nickname, contact, plan
 * and payment details, lets the user edit the nickname and avatar, and guides an account-deletion
 * request to a Zendesk ticket. init prepares state, initView binds views and starts the
 * payment-detail fetch, and onClick drives three panels (profile, delete prompt, delete request)
 * that share one top bar of back, cancel, edit and commit buttons. Background results come back as
 * Message codes through the weak messageHandler into handleMessage, which updates userInfo and
 * rebinds views. The headIconRemoved and headIconChanged flags carry avatar edits from
 * onActivityResult to the commit click, and resetProfileView clears them.
 */
package com.gallelio.pad.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braze.Braze;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.User.subscription.PaymentDetailExtraInfo;
import com.dratatix.tv.lib.domain.User.subscription.PaymentDetailInfo;
import com.dratatix.tv.lib.view.CircularImageView;
import com.dratatix.tv.lib.view.dialog.CancelSubDialog;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AnalyticsHelper;
import unnamed.PaymentDetailPresenter;
import unnamed.ResourceUtils;
import unnamed.LoadingDialog;
import unnamed.MessageHandler;
import unnamed.AnalyticsEvents;
import unnamed.UnbindClickListener;
import unnamed.DateUtils;
import unnamed.DeleteRequestDoneClickListener;
import unnamed.BrazeUserCallback;
import unnamed.UserInfoCallback;
import unnamed.VideoSourceManager;
import unnamed.AppVersion;
import unnamed.NicknameFocusListener;
import unnamed.NicknameTextWatcher;
import unnamed.ClearCacheTask;
import unnamed.ProfileUpdateTask;
import unnamed.EmailConfirmClickListener;
import unnamed.UserUtils;
import unnamed.AnalyticsLogging;
import unnamed.DismissOnClickListener;
import unnamed.HandlerHolder3;
import unnamed.KeyboardUtils;
import unnamed.AppBaseActivity;
import unnamed.FileUtils;
import unnamed.UserManagerState;
import unnamed.HelpCenterLocales;
import unnamed.AppSettings;
import unnamed.StringUtils2;
import unnamed.PremiumStatus;
import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;
import unnamed.AreaUtils;
import unnamed.BitmapLoader;
import unnamed.EventBus2;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.Support;

/**
 * 个人中心
 */
public class UserInfoActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Plan badge next to the avatar; updateVipBadge picks its image and visibility.
     */
    public ImageView premiumBadge;
    /**
     * The user object taken from BaseApplication in init; bind methods read it and handleMessage
     * writes the new nickname and avatar URLs into it.
     */
    public UserInfo userInfo;
    public LinearLayout userInfoLayout;
    public LinearLayout deleteAccountLayout;
    public LinearLayout deleteRequestLayout;
    public LinearLayout deleteRequestDoneLayout;
    public TextView nicknameText;
    public EditText emailInput;
    public EditText messageInput;
    public TextView detailsText;
    public ImageView deleteAccountPremiumIcon;
    public TextView titleText;
    public TextView deleteAccountButton;
    public TextView cancelSubButton;
    public TextView cancellationPolicyButton;
    public View backButton;
    public View commitButton;
    public ImageView editButton;
    public View cancelButton;
    public CircularImageView headIcon;
    public EditText nicknameInput;
    public View headIconContainer;
    /**
     * Built in init around messageHandler and handed to ProfileUpdateTask on commit.
     */
    public HandlerHolder3 userInfoPresenter;
    public LoadingDialog loadingDialog;
    public View rootView;
    /**
     * Set when the avatar picker reports removal (result 101); sent to ProfileUpdateTask on commit
     * and cleared by resetProfileView.
     */
    public boolean headIconRemoved = false;
    /**
     * Set when the avatar picker reports a new icon; clearing headIconRemoved at the same time
     * keeps at most one of the two flags true after each picker result.
     */
    public boolean headIconChanged = false;
    /**
     * The four slide animations are created lazily in pairs, so testing one member of a pair for
     * null is enough to know both exist.
     */
    public TranslateAnimation slideInFromLeftAnim;
    public TranslateAnimation slideOutRightAnim;
    public TranslateAnimation slideOutLeftAnim;
    public TranslateAnimation slideInFromRightAnim;
    /**
     * Payment details from the cached BaseApplication.pendingSession or from message 10039; while
     * null, bindSubscriptionDetails hides the whole payment section.
     */
    public PaymentDetailInfo paymentDetail;
    /**
     * Taken from index 1 of BaseApplication.getScreenSize() in init, and only used to size the
     * container in initView.
     */
    public int screenWidth;
    /**
     * Receives results from PaymentDetailPresenter and HandlerHolder3 and passes them on to
     * handleMessage.
     */
    public final MessageHandler.WeakMessageHandler messageHandler = new MessageHandler.WeakMessageHandler(this);
    /**
     * 待更新的昵称
     */
    public String pendingNickname;

    /**
     * Builds the multi-line block shown in the delete-request panel and appended to the ticket
     * description. Each line is a "label : value" pair; the VuClip line is added only when the id
     * is non-empty and not the literal text "NULL".
     */
    public static String getDeviceInfo() {
        String deviceInfo = "User ID : " + UserUtils.getUserId();
        deviceInfo += "\nUser IP : " + BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_IP);
        deviceInfo += "\nCurrent Country : " + AreaUtils.getAreaName(AppSettings.INSTANCE.countryCode);
        deviceInfo += "\nUser Plan : " + UserUtils.getUserPlan();
        deviceInfo += "\nPlatform : android";
        deviceInfo += "\nDevice Model : " + Build.MANUFACTURER + " (" + Build.MODEL + ")";
        deviceInfo += "\nDevice OS : android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
        deviceInfo += "\nDevice ID:" + BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_ID);
        deviceInfo += "\nApp Version:" + AppVersion.getVersionName();
        String vuClipId = ViuFAGlobalDimensions.INSTANCE.getVuclipUserId();
        if (!StringUtils2.isEmpty(vuClipId) && !"NULL".equals(vuClipId)) {
            deviceInfo += "\nVuClip User ID: " + vuClipId;
        }
        return deviceInfo;
    }

    /**
     * Slides hideView out to the left and showView in from the right, each over its own width for
     * 300 ms. Both views get their final visibility right away, so the panel state does not wait
     * on the animation.
     */
    public final void switchViews(ViewGroup hideView, ViewGroup showView) {
        if (slideOutLeftAnim == null) {
            slideInFromRightAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            slideInFromRightAnim.setDuration(300);

            slideOutLeftAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            slideOutLeftAnim.setDuration(300);
        }

        hideView.startAnimation(slideOutLeftAnim);
        hideView.setVisibility(View.GONE);
        showView.startAnimation(slideInFromRightAnim);
        showView.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the avatar source. The local small-head file (the "head" files subfolder plus "s")
     * is used when it exists and holds at least 10 bytes; otherwise the network URL from user info
     * is used, with the default picture set first when that URL is empty.
     */
    public final void loadHeadIcon() {
        String netSmallHead = FileUtils.getFilesSubDir("head") + "s";
        File smallHeadFile = new File(netSmallHead);
        if (!smallHeadFile.exists() || smallHeadFile.length() < 10) {
            netSmallHead = BaseApplication.getUserInfo().getNetSmallHead();
            if (StringUtils2.isEmpty(netSmallHead)) {
                headIcon.setImageResource(R.drawable.default_member_pic_s);
            }
        }

        // A pending removal overrides any source, so the loader gets null instead of the old
        // picture.
        if (headIconRemoved) {
            netSmallHead = null;
        }

        headIcon.setBorderColor(UserUtils.getPlanColor());
        // User type 7 always shows the fixed eye picture and skips the loader, whatever source was
        // found above.
        if (UserUtils.getUserType() == 7) {
            headIcon.setImageResource(R.drawable.default_member_pic_s_eye);
        } else {
            BitmapLoader.loadImage(headIcon, netSmallHead, "UserInfo");
        }
    }

    /**
     * Returns the top bar to view mode and drops unsaved avatar edits. The flags are cleared
     * before loadHeadIcon runs so it does not null out the source; with resetHeadIcon true the
     * local head file is deleted first, so the icon falls back to the network URL.
     */
    public final void resetProfileView(boolean resetHeadIcon) {
        KeyboardUtils.hideKeyboard(rootView);
        headIconRemoved = false;
        headIconChanged = false;
        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        commitButton.setVisibility(View.GONE);
        deleteAccountButton.setVisibility(View.GONE);
        headIconContainer.setVisibility(View.GONE);
        if (resetHeadIcon) {
            UserUtils.deleteHeadFile();
        }
        nicknameInput.setText(userInfo.getNickName());
        loadHeadIcon();
        rootView.requestFocus();
    }

    /**
     * Level 3 or more with Premium Plus shows the plus badge; any other level of 2 or more shows
     * the lite or regular badge, depending on isPremiumWithAds. For example, level 3 without
     * Premium Plus falls to the second branch. Shown badges take their visibility from
     * getAdsVisibility, and levels below 2 hide the badge.
     */
    public final void updateVipBadge() {
        if (UserUtils.getUserLevel() >= 3 && PremiumStatus.INSTANCE.hasPremiumPlus) {
            premiumBadge.setImageResource(R.drawable.viu_vip_plus_white);
            premiumBadge.setVisibility(UserUtils.getAdsVisibility());
        } else if (UserUtils.getUserLevel() >= 2) {
            premiumBadge.setVisibility(UserUtils.getAdsVisibility());
            if (UserUtils.isPremiumWithAds()) {
                premiumBadge.setImageResource(R.drawable.viu_vip_lite);
            } else {
                premiumBadge.setImageResource(R.drawable.viu_vip);
            }
        } else {
            premiumBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void init() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            // landscape below Android O
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        // Must run before initView, which sizes the container from this value.
        screenWidth = BaseApplication.getScreenSize()[1];
        userInfo = BaseApplication.getUserInfo();
        // A null nickname is replaced with an empty string because later code calls
        // getNickName().equals(...) on commit and passes the nickname to text views.
        if (userInfo.getNickName() == null) {
            userInfo.setNickName("");
        }
        // Both helpers need the activity and its handler, so they are built here, before initView
        // starts the payment request that shows loadingDialog.
        userInfoPresenter = new HandlerHolder3(messageHandler);
        loadingDialog = new LoadingDialog(this);

        AnalyticsHelper.fetchOthersRecommendations();
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_user_info);
        rootView = findViewById(R.id.ll_container);
        // The container height is 75% of screenWidth and its width is 95% of that height; for a
        // value of 1600 this gives a height of 1200 and a width of 1140.
        ViewGroup.LayoutParams containerLayoutParams = rootView.getLayoutParams();
        containerLayoutParams.height = (int) (screenWidth * 0.75);
        containerLayoutParams.width = (int) (containerLayoutParams.height * 0.95);
        // A focusable root lets the code pull focus away from the EditTexts. Tapping outside them
        // hides the keyboard, and returning false lets the touch still reach child views.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(v);
                rootView.requestFocus();
                return false;
            }
        });

        rootView.requestFocus();

        rootView.findViewById(R.id.sub_details_layout).setBackgroundColor(getResources().getColor(R.color.tablet_user_info_bg));
        // Find different views
        userInfoLayout = rootView.findViewById(R.id.ll_user_info);
        titleText = rootView.findViewById(R.id.tv_title);
        deleteAccountLayout = rootView.findViewById(R.id.ll_del_account);
        deleteRequestLayout = rootView.findViewById(R.id.ll_del_account_request);
        LinearLayout deleteRequestDoneButton = rootView.findViewById(R.id.ll_del_account_request_btn);
        deleteRequestDoneButton.setOnClickListener(this);

        // Bind buttons in top bar
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        commitButton = rootView.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        editButton = rootView.findViewById(R.id.btn_edit);
        editButton.setOnClickListener(this);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        deleteAccountButton = rootView.findViewById(R.id.tv_del_account);
        deleteAccountButton.setOnClickListener(this);
        deleteAccountButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Bind views in delete request view
        nicknameText = deleteRequestLayout.findViewById(R.id.tv_nickname);
        emailInput = deleteRequestLayout.findViewById(R.id.et_email);
        messageInput = deleteRequestLayout.findViewById(R.id.et_message);
        detailsText = deleteRequestLayout.findViewById(R.id.tv_details_info);
        deleteAccountPremiumIcon = deleteRequestLayout.findViewById(R.id.iv_del_account_premium_icon);

        emailInput.addTextChangedListener(sendButtonWatcher);

        // Bind buttons in subscription details
        cancelSubButton = findViewById(R.id.tv_cancel_sub);
        cancelSubButton.setOnClickListener(this);
        cancelSubButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        cancellationPolicyButton = findViewById(R.id.tv_cancellation_policy);
        cancellationPolicyButton.setOnClickListener(this);
        cancellationPolicyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        View upgradeLayout = rootView.findViewById(R.id.btn_upgrade);
        // Offered only at exactly level 2, when Premium Plus is available and the user record has
        // is_upgrade_plus set to 1.
        boolean upgradeToPPlus = UserUtils.getUserLevel() == 2
                && PremiumStatus.INSTANCE.hasPremiumPlus
                && BaseApplication.getUserInfo().getIs_upgrade_plus() == 1;
        // Users at level 2 or above without the Plus upgrade get no banner. Everyone else sees it,
        // with the Plus text when upgradeToPPlus is true and the general text otherwise (for
        // example, users below level 2).
        if (UserUtils.getUserLevel() >= 2 && !upgradeToPPlus) {
            upgradeLayout.setVisibility(View.GONE);
        } else {
            upgradeLayout.setVisibility(View.VISIBLE);
            TextView upgradeTip = rootView.findViewById(R.id.tv_upgrade);
            if (upgradeToPPlus) {
                upgradeTip.setText(R.string.profile_menu_banner_updrade_pplus_upgradenow_button);
            } else {
                upgradeTip.setText(R.string.profile_menu_banner_general_upgradenow_button);
            }
            upgradeLayout.setOnClickListener(new UpgradeClickListener());
        }

        // Bind views in profile view
        headIcon = rootView.findViewById(R.id.civ_user_head_icon);
        headIconContainer = rootView.findViewById(R.id.fl_user_icon);
        headIconContainer.setOnClickListener(this);
        loadHeadIcon();
        premiumBadge = rootView.findViewById(R.id.iv_premium_icon);
        updateVipBadge();
        nicknameInput = rootView.findViewById(R.id.et_user_name);
        nicknameInput.setText(userInfo.getNickName());
        nicknameInput.setOnFocusChangeListener(new NicknameFocusListener(this));
        nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
        // User type 7 cannot edit the nickname.
        if (UserUtils.getUserType() == 7) {
            nicknameInput.setEnabled(false);
        } else {
            nicknameInput.setEnabled(true);
        }

        bindAccountContact();

        // For premium users the payment details come from the session cache when present.
        // Otherwise a request is started under the loading dialog, and its answer arrives as
        // message 10039 (or 10040 on failure). Until then, bindSubscriptionDetails below hides the
        // payment section.
        if (UserUtils.isPremiumOrAbove()) {
            if (BaseApplication.pendingSession == null) {
                loadingDialog.showDialog();
                PaymentDetailPresenter paymentDetailPresenter = new PaymentDetailPresenter(messageHandler);
                paymentDetailPresenter.requestPaymentDetail();
            } else {
                paymentDetail = (PaymentDetailInfo) BaseApplication.pendingSession;
            }
        }
        bindSubscriptionDetails();

        /** Fill info */
        Identity identity = new AnonymousIdentity.Builder()
                .withNameIdentifier(BaseApplication.getUserInfo().getNickName())
                .withEmailIdentifier(BaseApplication.getUserInfo().getSocial_account_email())
                .build();
        // Sets the Zendesk identity to the user's nickname and social account email before any
        // support request is made from this screen.
        Zendesk.INSTANCE.setIdentity(identity);

        // The checks run in a different order from updateVipBadge: Premium with ads is tested
        // first and hides this icon, instead of showing the lite badge.
        if (UserUtils.isPremiumWithAds()) {
            deleteAccountPremiumIcon.setVisibility(View.GONE);
        } else if (UserUtils.getUserLevel() >= 3 && PremiumStatus.INSTANCE.hasPremiumPlus) {
            deleteAccountPremiumIcon.setImageResource(R.drawable.viu_vip_plus_white);
            deleteAccountPremiumIcon.setVisibility(View.VISIBLE);
        } else if(UserUtils.getUserLevel() >= 2){
            deleteAccountPremiumIcon.setImageResource(R.drawable.viu_vip);
            deleteAccountPremiumIcon.setVisibility(View.VISIBLE);
        } else {
            deleteAccountPremiumIcon.setVisibility(View.GONE);
        }


        nicknameText.setText(userInfo.getNickName());
        detailsText.setText(getDeviceInfo());

        deleteRequestDoneLayout = rootView.findViewById(R.id.ll_del_account_request_done);
        TextView emailText = rootView.findViewById(R.id.tv_del_account_request_done_email);
        // Copies the email input's text as it is at setup time; later typing in emailInput does
        // not update this view.
        emailText.setText(emailInput.getText().toString());
        Button doneButton = findViewById(R.id.btn_del_account_request_done);
        doneButton.setOnClickListener(new DeleteRequestDoneClickListener(this));
    }

    /**
     * User type 10 shows the phone row, with "+" put before the user name. Other types show the
     * social account email when it is non-empty, else the user name, and hide the email row when
     * both are empty.
     */
    public final void bindAccountContact() {
        final View emailView = rootView.findViewById(R.id.rl_user_email);
        final View phoneNumView = rootView.findViewById(R.id.ll_user_phone_num);
        // Bind account email
        if (userInfo.getUserType() == 10) { // phone user
            emailView.setVisibility(View.GONE);
            phoneNumView.setVisibility(View.VISIBLE);
            TextView phoneNum = rootView.findViewById(R.id.tv_phone_num);
            phoneNum.setText("Phone +" + userInfo.getUserName());
        } else {
            phoneNumView.setVisibility(View.GONE);
            String email = userInfo.getUserName();
            if (!StringUtils2.isEmpty(userInfo.getSocial_account_email())) {
                email = userInfo.getSocial_account_email();
            }
            if (StringUtils2.isEmpty(email)) {
                emailView.setVisibility(View.GONE);
            } else {
                emailView.setVisibility(View.VISIBLE);
                TextView emailText = rootView.findViewById(R.id.tv_email);
                emailText.setText(email);
                emailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getType() == 1 marks the email as unverified. Clicking it then opens a
                        // confirm dialog whose OK button goes to EmailConfirmClickListener; any
                        // other value only shows a toast. The status label below uses the same
                        // test.
                        if (userInfo.getType() == 1) {
                            // Show dialog for confirming
                            final Dialog dialog = new Dialog(UserInfoActivity.this, R.style.dialog);
                            View builderView = View.inflate(UserInfoActivity.this, R.layout.dialog_email_confirm, null);
                            dialog.setContentView(builderView);
                            builderView.findViewById(R.id.btn_ok).setOnClickListener(new EmailConfirmClickListener(UserInfoActivity.this, dialog));
                            builderView.findViewById(R.id.btn_cancel).setOnClickListener(new DismissOnClickListener(dialog));
                            dialog.show();
                        } else {
                            ResourceUtils.showToast(R.string.notify_user_confirmed);
                        }
                    }
                });

                // Bind confirm status
                TextView emailStateText = rootView.findViewById(R.id.tv_email_state);
                if (userInfo.getType() == 1) {
                    emailStateText.setText(ResourceUtils.getString(R.string.user_center_unverified));
                } else {
                    emailStateText.setText(ResourceUtils.getString(R.string.user_center_verified));
                }
            }
        }
    }

    /**
     * Fills the plan, feature and payment rows from userInfo, UserUtils and paymentDetail. Runs
     * from initView, from message 10039 and from onUserStateChanged, so every branch sets the
     * visibility it needs and does not rely on earlier calls.
     */
    public final void bindSubscriptionDetails() {
        TextView userIdText = rootView.findViewById(R.id.tv_user_id);
        userIdText.setText(String.valueOf(userInfo.getUserId()));
        // User type 7 hides the user id.
        if (UserUtils.getUserType() == 7) {
            userIdText.setVisibility(View.GONE);
        }
        TextView unbindButton = rootView.findViewById(R.id.tv_unbind);
        if (userInfo.isOperatorCanUnbind()) {
            unbindButton.setVisibility(View.VISIBLE);
            unbindButton.setOnClickListener(new UnbindClickListener(this));
        } else {
            unbindButton.setVisibility(View.GONE);
        }

        // Bind subscription details data
        TextView membershipText = rootView.findViewById(R.id.tv_plan);
        String planId = UserUtils.getPlanName();
        // The plan name is matched by substring, with the first hit winning; names matching none
        // of the four patterns, and empty names, show UserUtils.pendingToken as is.
        if (!TextUtils.isEmpty(planId)) {
            if (planId.contains("Basic_")) {
                membershipText.setText(R.string.Basic_);
            } else if (planId.contains("Premium_")) {
                membershipText.setText(R.string.Premium_);
            } else if (planId.contains("PremiumwithAds_")) {
                membershipText.setText(R.string.PremiumwithAds_);
            } else if (planId.contains("PremiumP_")) {
                membershipText.setText(R.string.PremiumP_);
            } else {
                membershipText.setText(UserUtils.pendingToken);
            }
        } else {
            membershipText.setText(UserUtils.pendingToken);
        }
        membershipText.setTextColor(UserUtils.getPlanColor());

        String displayAdsStatus = UserUtils.getDisplayAdsStatus();
        // Ads shows the "no" string only when the status equals SHOW_ADS ignoring case, and "yes"
        // for anything else, including null. Downloads shows "unlimited" for -1 and the number
        // otherwise, so 5 becomes "5".
        setOptionalRow(R.id.ll_ads, R.id.tv_sub_ads, "SHOW_ADS".equalsIgnoreCase(displayAdsStatus) ? getString(R.string.profile_details_value_no) : getString(R.string.profile_details_value_yes));
        setOptionalRow(R.id.ll_downloads, R.id.tv_sub_download, userInfo.getDownloads() == -1 ? getString(R.string.user_info_page_unlimited) : "" + userInfo.getDownloads());
        setOptionalRow(R.id.ll_fhd, R.id.tv_sub_fhd, VideoSourceManager.INSTANCE.canUseHd.canUse1080 ? getString(R.string.profile_details_value_yes) : getString(R.string.profile_details_value_no));

        // The whole payment block depends on a subscription object; otherwise the section is
        // hidden in the final else.
        if (paymentDetail != null && paymentDetail.data.subscription != null) {
            PaymentDetailInfo.Data.Subscription subscription = paymentDetail.data.subscription;
            View paymentDetailLayout = findViewById(R.id.ll_sub_payment_details);
            paymentDetailLayout.setVisibility(View.VISIBLE);
            setOptionalRow(R.id.ll_plan_valid_until, R.id.tv_plan_valid_until, DateUtils.formatDateSlash(subscription.planValidUntil));
            setOptionalRow(R.id.ll_payment_method, R.id.tv_payment_method, subscription.method);
            if (subscription.isDisplayNoteMessage) {
                // The note uses one id as both container and text view, so an empty value hides
                // the note itself.
                setOptionalRow(R.id.tv_note_message, R.id.tv_note_message, subscription.noteMessage);
            } else {
                setOptionalRow(R.id.tv_note_message, R.id.tv_note_message, "");
            }
            setOptionalRow(R.id.ll_plan_price, R.id.tv_plan_price, subscription.price);
            setOptionalRow(R.id.ll_last_transaction_date, R.id.tv_sub_last_transaction_date, DateUtils.formatDateSlash(subscription.lastTransactionTime));
            // With the vuclip setting on, the next billing date is shown only for recurring
            // subscriptions; otherwise it is always shown from premiumUntil.
            if(AppSettings.INSTANCE.vuclip){
                if(subscription.isRecurringSubscription){
                    setOptionalRow(R.id.ll_next_billing_date, R.id.tv_sub_next_billing_date, DateUtils.formatDateSlash(subscription.premiumUntil));
                }else{
                    setOptionalRow(R.id.ll_next_billing_date, R.id.tv_sub_next_billing_date, "");
                }
            }else{
                setOptionalRow(R.id.ll_next_billing_date, R.id.tv_sub_next_billing_date, DateUtils.formatDateSlash(subscription.premiumUntil));
            }

            TextView memberStatusText = (TextView) findViewById(R.id.tv_member_status);
            // Only the "Cancelled" and "ExpiringSoon" statuses show a label. The colour check
            // below can still hide it: a yellow plan colour gives black text, pink gives white,
            // and any other colour hides the label.
            if ("Cancelled".equals(subscription.status)) {
                memberStatusText.setText(getString(R.string.user_info_page_cancelled));
                memberStatusText.setVisibility(View.VISIBLE);
            } else if ("ExpiringSoon".equals(subscription.status)) {
                memberStatusText.setText(getString(R.string.user_info_page_expire_soon));
                memberStatusText.setVisibility(View.VISIBLE);
            } else {
                memberStatusText.setVisibility(View.GONE);
            }
            memberStatusText.setBackgroundColor(UserUtils.getPlanColor());

            if (UserUtils.getPlanColor() == ResourceUtils.getColor(R.color.viu_yellow)) {
                memberStatusText.setTextColor(ResourceUtils.getColor(R.color.black));
            } else if (UserUtils.getPlanColor() == ResourceUtils.getColor(R.color.viu_pink)) {
                memberStatusText.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                memberStatusText.setVisibility(View.GONE);
            }

            // A cancelled recurring subscription hides both links. Otherwise canCancel takes
            // priority over the FAQ policy link, so at most one of the two is ever visible.
            if(subscription.isRecurringCanceled){
                cancellationPolicyButton.setVisibility(View.GONE);
                cancelSubButton.setVisibility(View.GONE);
            }else{
                if (subscription.canCancel) {
                    cancellationPolicyButton.setVisibility(View.GONE);
                    cancelSubButton.setVisibility(View.VISIBLE);
                } else if (subscription.isDisplayFAQButton) {
                    cancellationPolicyButton.setVisibility(View.VISIBLE);
                    cancelSubButton.setVisibility(View.GONE);
                } else {
                    cancellationPolicyButton.setVisibility(View.GONE);
                    cancelSubButton.setVisibility(View.GONE);
                }
            }

            if (subscription.extraInfo != null) {
                if (subscription.extraInfo.card != null) {
                    PaymentDetailExtraInfo.Card card = subscription.extraInfo.card;
                    if (!StringUtils2.isEmpty(card.last4digits)) {
                        // Only the last four digits are shown, behind a fixed mask, for example
                        // "**** **** **** 1234".
                        setOptionalRow(R.id.ll_card_number, R.id.tv_sub_card_number, "**** **** **** " + card.last4digits);
                    }

                }

                setOptionalRow(R.id.ll_alipay, R.id.tv_alipay_account_id, subscription.extraInfo.alipayUserLoginId);

                setOptionalRow(R.id.ll_true, R.id.tv_true_number, subscription.extraInfo.trueNumber);

                // hide/show apple shipment details
                View appleShipmentLayout = findViewById(R.id.ll_apple_Shipment);
                if (subscription.extraInfo.shipment != null) {
                    String description = subscription.extraInfo.shipment.itemDescription;
                    String orderId = subscription.extraInfo.shipment.purchaseOrderId;
                    String serialNumber = subscription.extraInfo.shipment.serialNumber;
                    String trackingNumber = subscription.extraInfo.shipment.shipmentTrackingNumber;
                    String trackingUrl = subscription.extraInfo.shipment.shipmentTrackingUrl;
                    // The shipment block appears when any of description, order id, serial or
                    // tracking number is non-empty; a tracking URL alone does not make it visible.
                    if (StringUtils2.isEmpty(description) && StringUtils2.isEmpty(orderId) && StringUtils2.isEmpty(serialNumber) && StringUtils2.isEmpty(trackingNumber) ) {
                        appleShipmentLayout.setVisibility(View.GONE);
                    } else {
                        appleShipmentLayout.setVisibility(View.VISIBLE);
                    }
                    setOptionalRow(R.id.ll_apple_Shipment_description, R.id.tv_apple_Shipment_description, description);
                    setOptionalRow(R.id.ll_apple_Shipment_order_id, R.id.tv_apple_Shipment_order_id, orderId);
                    setOptionalRow(R.id.ll_apple_Shipment_serial_number, R.id.tv_apple_Shipment_serial_number, serialNumber);
                    setOptionalRow(R.id.ll_apple_Shipment_tracking_number, R.id.tv_apple_Shipment_tracking_number, trackingNumber);

                    // The tracking button needs both a tracking number and a URL, because the
                    // listener opens the URL.
                    if (!StringUtils2.isEmpty(trackingNumber) && !StringUtils2.isEmpty(trackingUrl)) {
                        TextView trackingButton = (TextView) findViewById(R.id.tv_apple_Shipment_tracking_button);
                        trackingButton.setVisibility(View.VISIBLE);
                        trackingButton.setOnClickListener(new DoubleClickListener(trackingUrl));
                    }
                } else {
                    appleShipmentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            findViewById(R.id.ll_sub_payment_details).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole row when the value is null or empty, which is why callers pass "" to hide a
     * row. Otherwise it shows the container and the value view and sets the text.
     */
    public final void setOptionalRow(int containerId, int textViewId, String value) {
        if (StringUtils2.isEmpty(value)) {
            findViewById(containerId).setVisibility(View.GONE);
        } else {
            findViewById(containerId).setVisibility(View.VISIBLE);
            TextView rowValue = (TextView) findViewById(textViewId);
            rowValue.setVisibility(View.VISIBLE);
            rowValue.setText(value);
        }
    }

    /**
     * Switches the top bar to edit mode and opens the keyboard on the nickname. Only userType 1
     * gets the avatar picker; the cursor is placed at the end of the current text.
     */
    public final void enterEditMode() {
        nicknameInput.requestFocus();
        backButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        commitButton.setVisibility(View.VISIBLE);
        deleteAccountButton.setVisibility(View.VISIBLE);
        if (userInfo.getUserType() == 1) {//user type = 1 是邮箱登录
            headIconContainer.setVisibility(View.VISIBLE);
        } else {
            headIconContainer.setVisibility(View.GONE);
        }
        CharSequence text = nicknameInput.getText();
        if (text != null) {
            nicknameInput.setSelection(text.length());
        }
        KeyboardUtils.inputMethodManager.showSoftInput(nicknameInput, 0);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Profile update success: the trimmed nickname saved on commit becomes the stored
            // nickname and is then cleared. On removal the avatar URLs are blanked before
            // resetProfileView, so loadHeadIcon falls back to the default picture. The flag is
            // read as the argument before resetProfileView clears it.
            case 1:
                if (!StringUtils2.isEmpty(pendingNickname)) {
                    userInfo.setNickName(pendingNickname);
                    pendingNickname = "";
                }
                if (headIconRemoved) {
                    userInfo.setNetBigHead("");
                    userInfo.setNetSmallHead("");
                }

                resetProfileView(headIconRemoved);
                rootView.requestFocus();

                loadingDialog.closeDialog();

                // The Braze current user takes the saved nickname from the user info after the
                // local profile has been updated.
                Braze braze = Braze.Companion.getInstance(BaseApplication.instance);
                braze.getCurrentUser(new BrazeUserCallback(braze));

                break;
            // Profile update failure: the nickname field is restored from the unchanged userInfo
            // and the local head file is dropped, so the stored picture is reloaded.
            case 2:

                nicknameInput.setText(userInfo.getNickName());
                resetProfileView(true);
                UserUtils.deleteHeadFile();
                rootView.requestFocus();
                loadHeadIcon();
                loadingDialog.closeDialog();
                break;
            // Caches the answer in BaseApplication.pendingSession, so the next initView skips the
            // request, and rebinds the payment rows.
            case 10039:
                loadingDialog.closeDialog();
                paymentDetail = (PaymentDetailInfo) msg.obj;
                BaseApplication.pendingSession = paymentDetail;
                bindSubscriptionDetails();
                break;
            case 10040:
                loadingDialog.closeDialog();
                break;
            // Unbind success where the user stays signed in: broadcasts user state 2 and keeps the
            // screen open.
            case 1000017:
                loadingDialog.closeDialog();
                UserManagerState.Companion.sendUserStateBroadcast(2);
                TrackingDimensions2.createEventFacade().event_profileSubscriptionUnbinding(Screen.MEMBER_CENTER);
                ResourceUtils.showToast(R.string.vip_unbind_success);
                break;
            // Unbind success that also signs the user out: clears the cache and closes the screen.
            case 1000008:
                loadingDialog.closeDialog();
                TrackingDimensions2.createEventFacade().event_profileSubscriptionUnbinding(Screen.MEMBER_CENTER);
                UserUtils.logout();
                ClearCacheTask.clearCache();
                ResourceUtils.showToast(R.string.vip_unbind_success);
                finish();
                break;
            case 1000009:
                loadingDialog.closeDialog();
                TrackingDimensions2.createEventFacade().event_profileSubscriptionUnbindingFailure(Screen.MEMBER_CENTER);
                ResourceUtils.showToast(R.string.vip_unbind_failed);
                break;
            case 200005:
                ResourceUtils.showToast(R.string.login_page_send_email_success);
                break;
            case 200006:
                ResourceUtils.showToast(R.string.login_page_send_email_failed);
                break;
            case 200001:
                finish();
            case 200002:
                finish();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 comes from the avatar click. Result 101 means removal: the default picture
        // is shown right away, and the return skips loadHeadIcon, which would otherwise hand the
        // loader a null source.
        if (requestCode == 200 && resultCode == 101) {
            headIcon.setImageResource(R.drawable.default_member_pic_s);
            headIconRemoved = true;
            headIconChanged = false;
            return;
        }

        // Result 100 marks a change only when the ChangeIcon extra is true; any other result just
        // reloads the current icon.
        if (requestCode == 200 && resultCode == 100) {
            boolean isIconChanged = data.getBooleanExtra("ChangeIcon", false);
            if (isIconChanged) {
                headIconChanged = true;
                headIconRemoved = false;
            }
        }
        loadHeadIcon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only userType 1 opens the picker, which is told through delModel whether a removal
            // is already pending.
            case R.id.fl_user_icon:
                if (userInfo.getUserType() == 1) {//邮箱登录
                    Intent intent = new Intent(BaseApplication.instance, HeadIconActivity.class);
                    intent.putExtra("isRegister", false);
                    intent.putExtra("delModel", headIconRemoved);//是否移除头像
                    ResourceUtils.startActivityForResult(UserInfoActivity.this, intent, 200);
                }

                break;
            case R.id.btn_commit:
                loadingDialog.showDialog();
                KeyboardUtils.hideKeyboard(rootView);

                // The trimmed text is kept as pendingNickname for message 1. ProfileUpdateTask
                // runs only when the avatar changed or the nickname differs; for example, "Amy "
                // trimmed to "Amy" with "Amy" stored and no avatar edit closes the dialog at once.
                String nickname = nicknameInput.getText().toString().trim();
                pendingNickname = nickname;
                if (headIconRemoved || headIconChanged || !userInfo.getNickName().equals(nickname)) {
                    EventBus2.getInstance().execute(new ProfileUpdateTask(userInfoPresenter, headIconRemoved, headIconChanged, nickname));
                } else {
                    loadingDialog.closeDialog();
                }

                // The top bar goes back to view mode right away, but the avatar flags stay set
                // until message 1 or 2 runs resetProfileView.
                rootView.requestFocus();
                backButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                commitButton.setVisibility(View.GONE);
                headIconContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_cancel:
                // From the delete prompt, cancel slides the profile back in from the left and
                // restores the view-mode bar. From the profile edit mode it discards edits,
                // including the local head file.
                if (deleteAccountLayout.getVisibility() == View.VISIBLE) {
                    titleText.setText(R.string.user_center_my_profile);
                    if (slideOutRightAnim == null) {
                        slideOutRightAnim = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        slideOutRightAnim.setDuration(300);

                        slideInFromLeftAnim = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, -1.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        slideInFromLeftAnim.setDuration(300);
                    }
                    deleteAccountLayout.startAnimation(slideOutRightAnim);
                    deleteAccountLayout.setVisibility(View.GONE);
                    userInfoLayout.startAnimation(slideInFromLeftAnim);
                    userInfoLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    resetProfileView(true);
                }
                break;
            case R.id.tv_cancel_sub:
                new CancelSubDialog().showDialog();
                finish();
                break;
            case R.id.tv_cancellation_policy:
                // Signed-in users are identified by nickname and social email; otherwise an
                // anonymous identity is used. The help-center locale follows the app language
                // before the fixed article id is opened.
                Identity policyIdentity = BaseApplication.userLoggedIn
                        ? new AnonymousIdentity.Builder()
                                .withNameIdentifier(BaseApplication.getUserInfo().getNickName())
                                .withEmailIdentifier(BaseApplication.getUserInfo().getSocial_account_email())
                                .build()
                        : new AnonymousIdentity();
                Zendesk.INSTANCE.setIdentity(policyIdentity);
                Locale helpCenterLocale = HelpCenterLocales.getLocale(AppSettings.INSTANCE.currentLanguageId);
                Support.INSTANCE.setHelpCenterLocaleOverride(helpCenterLocale);
                HelpCenterLocales.openArticle(this, 360052022492L);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_del_account: // "Delete Account" button
                titleText.setText(R.string.account_delete_confirm_message);
                // Discards any edit in progress first, then turns the bar into cancel-only for the
                // delete prompt.
                resetProfileView(true);
                backButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                commitButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                switchViews(userInfoLayout, deleteAccountLayout);
                AnalyticsEvents.logScreenName("Personal - Profile - Del Acc Prompt");
                break;
            case R.id.ll_del_account_request_btn: // "Submit Request" button
                titleText.setText(R.string.account_delete_request);
                backButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                commitButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                // The edit button is reused as the send button for the request panel;
                // sendButtonWatcher later switches its icon and enabled state from the email text.
                editButton.setImageResource(R.drawable.send_grey_vector);
                switchViews(deleteAccountLayout, deleteRequestLayout);
                AnalyticsEvents.logScreenName("Personal - Profile - Del Acc Email");
                AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.DeleteAccount());
                break;
            case R.id.btn_edit:
                // Sends the request when the request panel is visible; otherwise it enters edit
                // mode.
                if (deleteRequestLayout.getVisibility() == View.VISIBLE) {
                    AnalyticsEvents.logScreenName("Personal - Profile - Del Acc Sent");

                    // validate email
                    String email = emailInput.getText().toString();
                    String regex  =
                            "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
                    Pattern emailP = Pattern.compile(regex);
                    Matcher m = emailP.matcher(email);
                    boolean check = m.matches();
                    if (!check) {
                        ResourceUtils.showToast(R.string.login_page_input_valid_email);
                        return;
                    }

                    loadingDialog.showDialog();

                    // Zendesk custom fields are pairs of numeric field id and value, carrying the
                    // user id, help-center locale, platform, app version, OS release and two
                    // category values.
                    final List<CustomField> customFields = new ArrayList<>();
                    customFields.add(new CustomField(360040315811L, UserUtils.getUserId()));
                    customFields.add(new CustomField(360037835151L, HelpCenterLocales.getLocale()));
                    customFields.add(new CustomField(360040315391L, "android_tablet"));
                    customFields.add(new CustomField(360040315711L, AppVersion.getVersionName()));
                    customFields.add(new CustomField(360040937051L, Build.VERSION.RELEASE));
                    customFields.add(new CustomField(360044328771L, "account"));
                    customFields.add(new CustomField(360044376771L, "a-account_deletion"));

                    // parameters
                    CreateRequest request = new CreateRequest();
                    // The user id is joined straight to the text, so id 123 gives "123Account
                    // deletion request". The description holds the email, the message and
                    // getDeviceInfo, one per line.
                    request.setSubject(userInfo.getUserId() + "Account deletion request");
                    request.setDescription(emailInput.getText().toString() + "\n" + messageInput.getText().toString() + "\n" + getDeviceInfo());
                    request.setCustomFields(customFields);

                    // call create request
                    Support.INSTANCE.provider()
                            .requestProvider()
                            .createRequest(request, new UserInfoCallback(UserInfoActivity.this));
                } else {
                    enterEditMode();
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A signed-out state or a user id of 0 or less logs out, clears the cache and closes the
        // screen. There is no return, so the screen-view event below is still logged.
        if (!BaseApplication.userLoggedIn || BaseApplication.getUserInfo().getUserId() <= 0) {
            // go to login
            UserUtils.logout();
            ClearCacheTask.clearCache();
            finish();
        }

        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.Profile());
    }

    /**
     * Opens the shipment tracking URL in a web page titled with the apple_tracking string.
     */
    class DoubleClickListener implements View.OnClickListener {
        private String url;

        public DoubleClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // The "{bundleId}" placeholder in the URL is replaced with this app's application id
            // on each click.
            String url = this.url.replace("{bundleId}", com.gallelio.pad.BuildConfig.APPLICATION_ID);
            ResourceUtils.openWebPage(UserInfoActivity.this, url, getString(R.string.apple_tracking));
        }
    }

    /**
     * Rebinds the nickname, contact, avatar and payment rows after a user state broadcast. The
     * null check on nicknameInput covers a broadcast arriving before initView has bound it.
     */
    @Override
    public final void onUserStateChanged(int broadcastType) {
        super.onUserStateChanged(broadcastType);
        if (nicknameInput != null) {
            nicknameInput.setText(userInfo.getNickName());
        }

        bindAccountContact();
        // Bind views in profile view
        headIcon = rootView.findViewById(R.id.civ_user_head_icon);
        headIconContainer = rootView.findViewById(R.id.fl_user_icon);
        headIconContainer.setOnClickListener(this);
        loadHeadIcon();
        bindSubscriptionDetails();
    }

    /**
     * Created with the activity and attached to emailInput in initView. An empty email disables
     * the send button and shows the white icon; any text enables it and shows the yellow icon.
     */
    public final TextWatcher sendButtonWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if(emailInput.getText().toString().isEmpty()) {
                editButton.setEnabled(false);
                editButton.setImageResource(R.drawable.send_white_vector);
            } else {
                editButton.setEnabled(true);
                editButton.setImageResource(R.drawable.send_yellow_vector);
            }
        }
    };
}
