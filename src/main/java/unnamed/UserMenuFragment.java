/*
 * Side drawer menu for the user account. createView inflates the layout, keeps the views that
 * later calls change, and points most rows at this fragment's onClick. onVisible calls
 * refreshUserInfo each time the menu shows; it switches layouts, avatar, name and row dimming by
 * login state and user type, then updateVipBadge sets the upgrade text and badge icons from
 * PremiumStatus and the user level. onClick starts the screen for the tapped row, or a login flow
 * when the user is logged out, fires tracking, and usually closes the HomeActivity drawer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.tv.lib.activity.LogListActivity;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.dratatix.tv.lib.view.CircularImageView;
import com.dratatix.tv.lib.view.dialog.TvLoginTempUserDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DownloadActivity;
import com.gallelio.pad.ui.activity.DownloadSettingsActivity;
import com.gallelio.pad.ui.activity.HomeActivity;
import com.gallelio.pad.ui.activity.QRCodeActivity;
import com.gallelio.pad.ui.activity.SupportActivity;
import com.gallelio.pad.ui.activity.TvLoginActivity;
import com.gallelio.pad.ui.activity.UserCenterDetailActivity;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;
import com.gallelio.pad.ui.activity.web.WebLoginActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserMenuFragment extends BaseFragment implements View.OnClickListener, MessageHandler {

    /**
     * Null until createView runs; the other view fields below are filled from it.
     */
    public View rootView;

    public View collectView;
    public TextView collectUpdateText;
    public View historyView;
    public View downloadView;
    public View downloadSettingsView;
    public View normalUserLayout;
    public View temporaryUserLayout;
    public TextView userIdText;
    public CircularImageView avatarView;
    public TextView nameText;
    public View freeRegisterView;

    public TextView vipText;
    public ImageView menuVipIcon;
    public ImageView userVipIcon;

    public UserMenuFragment() {
        new MessageHandler.WeakMessageHandler(this);
    }

    /** The menu posts itself no messages. */
    @Override
    public void handleMessage(Message message) {
    }

    /**
     * Refreshes on each show, so a login or plan change made elsewhere is reflected next time the
     * drawer opens.
     */
    @Override
    public final void onVisible() {
        refreshUserInfo();
    }

    @Override
    public final View createView() {
        // getActivity() returns null if the fragment is detached, and that null is then stored.
        BaseApplication.activeFragment = getActivity();

        // Inflated with the application context and no parent, so the root is returned unattached.
        rootView = View.inflate(BaseApplication.instance, R.layout.fragment_user_menu, null);

        View vipLayout = rootView.findViewById(R.id.ll_user_center_vip);
        vipLayout.setOnClickListener(this);
        vipText = rootView.findViewById(R.id.tv_vip);
        userVipIcon = rootView.findViewById(R.id.iv_user_vip_icon);
        menuVipIcon = rootView.findViewById(R.id.iv_menu_vip_icon);
        // Must come after the three lookups above, because updateVipBadge writes to vipText,
        // menuVipIcon and userVipIcon.
        updateVipBadge();

        collectView = rootView.findViewById(R.id.ll_user_center_collect);
        collectView.setOnClickListener(this);
        collectUpdateText = rootView.findViewById(R.id.tv_user_collect_update);

        downloadView = rootView.findViewById(R.id.tv_user_center_download);
        downloadView.setOnClickListener(this);

        historyView = rootView.findViewById(R.id.tv_user_center_history);
        historyView.setOnClickListener(this);

        View notificationView = rootView.findViewById(R.id.tv_user_center_notification);
        notificationView.setOnClickListener(this);

        downloadSettingsView = rootView.findViewById(R.id.tv_user_download_settings);
        downloadSettingsView.setOnClickListener(this);

        View languageView = rootView.findViewById(R.id.tv_user_center_language);
        languageView.setOnClickListener(this);
        TextView switchLanguageText = rootView.findViewById(R.id.tv_user_switch_language);
        switchLanguageText.setText(DefaultLocales.getLanguageName());


        View subtitlePreferencesView = rootView.findViewById(R.id.tv_user_center_subtitle_preferences);
        subtitlePreferencesView.setOnClickListener(this);

        View parentalLockView = rootView.findViewById(R.id.tv_user_center_parental_lock);
        // The parental lock row is shown and wired only when FeatureGate.isLockExist() is true;
        // otherwise it is gone and has no listener.
        if (FeatureGate.isLockExist()) {
            parentalLockView.setVisibility(View.VISIBLE);
            parentalLockView.setOnClickListener(this);
        } else {
            parentalLockView.setVisibility(View.GONE);
        }

        // Hidden here but still wired to onClick, as are the dump logs, open log and region rows,
        // so showing them later needs no extra listener setup.
        View serverSettingView = rootView.findViewById(R.id.tv_user_center_server_setting);
        serverSettingView.setVisibility(View.GONE);
        serverSettingView.setOnClickListener(this);

        View dumpLogsView = rootView.findViewById(R.id.tv_dump_logs);
        dumpLogsView.setVisibility(View.GONE);
        dumpLogsView.setOnClickListener(this);

        View videoAdsView = rootView.findViewById(R.id.layout_video_ad);
        videoAdsView.setVisibility(View.GONE);

        View supportView = rootView.findViewById(R.id.ll_user_center_support);
        supportView.setOnClickListener(this);

        TextView versionText = rootView.findViewById(R.id.tv_version);
        // Example: if the formatted version string is "Version 2.1" and versionCode is 57, the
        // label reads "Version 2.1 (57)"; a null PackageInfo gives "(-1)".
        StringBuilder version = new StringBuilder()
                .append(ResourceUtils.getFormattedString(R.string.version, "" + AppVersion.getVersionName()))
                .append(" (");
        PackageInfo packageInfo = AppVersion.getPackageInfo();
        version.append(packageInfo != null ? packageInfo.versionCode : -1).append(")");
        versionText.setText(version.toString());

        View loginView = rootView.findViewById(R.id.tv_user_tv_login);
        loginView.setOnClickListener(this);
        // The TV login row shows only when the stored "has_tv_login" flag is true; a missing key
        // counts as false.
        if (PreferenceStore.getBoolean("has_tv_login", false)) {
            loginView.setVisibility(View.VISIBLE);
        } else {
            loginView.setVisibility(View.GONE);
        }

        // The QR code row has its own listener rather than onClick: it starts QRCodeActivity, sets
        // the fade transition only while an activity is attached, then closes the drawer.
        rootView.findViewById(R.id.tv_user_qr_code).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ResourceUtils.startActivity(QRCodeActivity.class);
                        UserMenuFragment fragment = UserMenuFragment.this;
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }

                        fragment.closeDrawer();
                    }
                }
        );
        rootView.findViewById(R.id.tv_zendesk_contact_us).setVisibility(View.GONE);
        View openLog = rootView.findViewById(R.id.openLog);
        openLog.setVisibility(View.GONE);
        openLog.setOnClickListener(this);
        View regions = rootView.findViewById(R.id.tv_switch_regions);
        regions.setVisibility(View.GONE);
        regions.setOnClickListener(this);

        normalUserLayout = rootView.findViewById(R.id.rl_normal_user);
        temporaryUserLayout = rootView.findViewById(R.id.ll_temporary_user);

        // When the AppSettings flag is set, the temporary account bind label is replaced with the
        // signup/login string.
        if (AppSettings.INSTANCE.vuclip) {
            TextView tvTempAccountBind = rootView.findViewById(R.id.tv_temp_account_bind);
            tvTempAccountBind.setText(R.string.temp_account_binding_signup_login);
        }
        userIdText = rootView.findViewById(R.id.tv_user_id);
        avatarView = rootView.findViewById(R.id.iv_user_header);
        nameText = rootView.findViewById(R.id.tv_user_name);
        freeRegisterView = rootView.findViewById(R.id.ll_free_register);
        View info = rootView.findViewById(R.id.rl_user_info);
        // The user info header goes to LoginRegisterClickListener, not to onClick.
        info.setOnClickListener(new LoginRegisterClickListener(this));
        return rootView;
    }

    /**
     * Does nothing until createView has filled the checked views. normalUserLayout,
     * temporaryUserLayout and the other fields it uses are set in the same createView call.
     */
    public final void refreshUserInfo() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (avatarView != null
                && nameText != null
                && collectView != null
                && downloadView != null
                && historyView != null) {
            if (BaseApplication.userLoggedIn) {
                int userType = UserUtils.getUserType();
                // User type 6 gets the temporary layout with the user id filled into
                // R.string.user_id; every other logged-in type gets the normal layout.
                if (userType == 6) {
                    normalUserLayout.setVisibility(View.GONE);
                    temporaryUserLayout.setVisibility(View.VISIBLE);
                    String userId = ResourceUtils.getFormattedString(R.string.user_id, userInfo.getUserId());
                    userIdText.setText(userId);
                } else {
                    normalUserLayout.setVisibility(View.VISIBLE);
                    temporaryUserLayout.setVisibility(View.GONE);
                }

                avatarView.setBorderColor(UserUtils.getPlanColor());
                // The local small head image lives at the "head" files subdirectory path with "s"
                // appended.
                String smallHeadPhotoPath = FileUtils.getFilesSubDir("head") + "s";
                File smallHeadPhoto = new File(smallHeadPhotoPath);
                // The network small head is used instead when the local file is missing or
                // shorter than 10 bytes.
                if (!smallHeadPhoto.exists() || smallHeadPhoto.length() < 10) {
                    // Falls back to the network small head path; if that is empty too, the default
                    // small picture is set.
                    smallHeadPhotoPath = userInfo.getNetSmallHead();
                    if (StringUtils2.isEmpty(smallHeadPhotoPath)) {
                        avatarView.setImageResource(R.drawable.default_member_pic_s);
                    }
                }

                // Type 7 always ends with the eye default picture, whatever path was chosen above.
                if (UserUtils.getUserType() == 7) {
                    avatarView.setImageResource(R.drawable.default_member_pic_s_eye);
                } else {
                    BitmapLoader.loadImage(avatarView, smallHeadPhotoPath, "UserHeadMenu");
                }
                nameText.setText(userInfo.getNickName());
                freeRegisterView.setVisibility(View.GONE);

                // Logged-in users see rows at full opacity; logged-out users see them at half
                // opacity, yet the rows stay clickable and onClick routes them to a login flow.
                collectView.setAlpha(1f);
                downloadView.setAlpha(1f);
                historyView.setAlpha(1f);
                downloadSettingsView.setAlpha(1f);
            } else {
                normalUserLayout.setVisibility(View.VISIBLE);
                temporaryUserLayout.setVisibility(View.GONE);
                avatarView.setBorderColor(ResourceUtils.getColor(R.color.viu_white));
                avatarView.setImageResource(R.drawable.default_member_pic_b);
                nameText.setText(ResourceUtils.getString(R.string.common_login));
                freeRegisterView.setVisibility(View.VISIBLE);

                collectView.setAlpha(0.5f);
                downloadView.setAlpha(0.5f);
                historyView.setAlpha(0.5f);
                downloadSettingsView.setAlpha(0.5f);

                // Hidden only when logged out; the logged-in branch leaves its visibility as it
                // was.
                collectUpdateText.setVisibility(View.GONE);
            }
            // Runs in both login states, so the badge follows any level change.
            updateVipBadge();
        }
    }

    /**
     * No-op when detached; the host is cast to HomeActivity, so any other host activity throws
     * ClassCastException.
     */
    public final void closeDrawer() {
        Activity activity = getActivity();
        if (activity != null) {
            ((HomeActivity) activity).drawerLayout.close();
        }
    }

    /**
     * Text table. With hasPremiumPlus, level 3 or more gives the after-upgrade text, level 2 the
     * P+ before-upgrade text, and lower levels the plain before-upgrade text. Without it, level 2
     * or more already counts as after-upgrade. For example, level 2 reads "after" without Plus but
     * "before pplus" with it.
     */
    public final void updateVipBadge() {
        if (PremiumStatus.INSTANCE.hasPremiumPlus) {
            if (UserUtils.getUserLevel() >= 3) {
                vipText.setText(R.string.sidemenu_btn_after_upgrade);
            } else {
                if (UserUtils.getUserLevel() == 2) {
                    vipText.setText(R.string.sidemenu_btn_before_upgrade_pplus);
                } else {
                    vipText.setText(R.string.sidemenu_btn_before_upgrade);
                }
            }
        } else {
            if (UserUtils.getUserLevel() >= 2) {
                vipText.setText(R.string.sidemenu_btn_after_upgrade);
            } else {
                vipText.setText(R.string.sidemenu_btn_before_upgrade);
            }
        }

        // The menu icon depends on hasPremiumPlus alone, not on the user level.
        if (PremiumStatus.INSTANCE.hasPremiumPlus) {
            menuVipIcon.setImageResource(R.drawable.viu_vip_plus_white);
        } else {
            menuVipIcon.setImageResource(R.drawable.viu_vip);
        }

        // vip badge
        if (UserUtils.getUserLevel() >= 3 && PremiumStatus.INSTANCE.hasPremiumPlus) {
            // Level 3 and up with hasPremiumPlus gets the Plus badge. Visibility still comes from
            // getAdsVisibility.
            userVipIcon.setVisibility(UserUtils.getAdsVisibility());
            userVipIcon.setImageResource(R.drawable.viu_vip_plus_white);
        } else if (UserUtils.getUserLevel() >= 2) {
            userVipIcon.setVisibility(UserUtils.getAdsVisibility());
            if (UserUtils.isPremiumWithAds()) {
                userVipIcon.setImageResource(R.drawable.viu_vip_lite);
            } else {
                userVipIcon.setImageResource(R.drawable.viu_vip);
            }
        } else {
            userVipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the clicked view id. Every branch except dump logs and open log closes the
     * drawer after acting.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_user_center_collect:
                // Logged-in users open the detail screen with MENU_TYPE 1; others get a login
                // prompt with code 2 and "HOME_BOOKMARK". The bookmark screen event fires in both
                // cases.
                if (BaseApplication.userLoggedIn) {
                    intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                    intent.putExtra("MENU_TYPE", 1);
                    ResourceUtils.startIntent(intent);
                } else {
                    Activity currentActivity = AppBaseActivity.getForegroundActivity();
                    LoginLauncher.showLoginPrompt(currentActivity, 2, "HOME_BOOKMARK", null);
                }
                TrackingDimensions2.createEventFacade().screen_bookmark();
                closeDrawer();
                break;
            case R.id.ll_user_center_support:
                ResourceUtils.startActivity(SupportActivity.class);
                closeDrawer();
                break;
            case R.id.ll_user_center_vip:
                // The referrer fields are set first because the ENTRY_POINT dimension reads
                // AMA_UPGRADE_REFERRER right after.
                UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = "MEMBER_CENTER";
                UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = "Member Center";
                BasicTracker.getGlobalCustomVariables().addDimension(Dimension.ENTRY_POINT, UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER);
                TrackingDimensions2.createEventFacade().screen_memberCenter();
                PartnerTrackingConfig.INSTANCE.partner_trigger_point = "VIU_APP_MEMBER_CENTER_GET_PREMIUM";
                // Logged-in type 6 users ask for the sign-in flow (LoginEvent) or web registration.
                // Everyone else goes to VipTransferActivity with pay_type 13.
                if (BaseApplication.userLoggedIn && UserUtils.getUserType() == 6) {
                    // Eligible users get a LoginEvent posted on the default EventBus; the rest
                    // open WebLoginActivity with action 6 and the "ul_complete_register" referrer.
                    if (UserUtils.isPartnerUserEligible()) {
                        EventBus.getDefault().post(new LoginEvent(-1, null, null));
                    } else {
                        intent = new Intent(BaseApplication.instance, WebLoginActivity.class);
                        intent.putExtra("action", 6);
                        intent.putExtra("eventLabel", "HOME_UPGRADE_NOW");
                        intent.putExtra("login_referrer", "ul_complete_register");
                        ResourceUtils.startIntent(intent);
                    }
                } else {
                    intent = new Intent(BaseApplication.instance, VipTransferActivity.class);
                    intent.putExtra("pay_type", 13);
                    ResourceUtils.startIntent(intent);
                    // The subscription interest event fires only on the VipTransferActivity path.
                    TrackingDimensions2.createEventFacade().event_profileSubscriptionInterest(Screen.HOME);
                }
                closeDrawer();
                break;
            case R.id.tv_user_center_download:
                // The Download click event is tracked only for logged-in users; others get a login
                // prompt with code 1.
                if (BaseApplication.userLoggedIn) {
                    TrackingDimensions2.createEventFacade().event_buttonClick(Screen.MEMBER_CENTER, "Download");
                    ResourceUtils.startActivity(DownloadActivity.class);
                } else {
                    Activity currentActivity = AppBaseActivity.getForegroundActivity();
                    LoginLauncher.showLoginPrompt(currentActivity, 1, "HOME_DOWNLOAD", null);
                }
                closeDrawer();
                break;
            case R.id.tv_user_center_history:
                // Uses MENU_TYPE 3 when logged in and prompt code 3 otherwise; the history screen
                // event fires either way.
                if (BaseApplication.userLoggedIn) {
                    intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                    intent.putExtra("MENU_TYPE", 3);
                    ResourceUtils.startIntent(intent);
                } else {
                    Activity currentActivity = AppBaseActivity.getForegroundActivity();
                    LoginLauncher.showLoginPrompt(currentActivity, 3, "HOME_HISTORY", null);
                }
                TrackingDimensions2.createEventFacade().screen_history();
                closeDrawer();
                break;
            // The rows below that need no login all open UserCenterDetailActivity and differ only
            // in MENU_TYPE: 4 notifications, 8 language, 13 subtitles, 10 parental lock, 9 server
            // setting and 15 regions.
            case R.id.tv_user_center_notification:
                intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                intent.putExtra("MENU_TYPE", 4);
                ResourceUtils.startIntent(intent);
                closeDrawer();
                break;
            case R.id.tv_user_download_settings:
                // Logged-out users go straight to WebLoginActivity instead of the login prompt,
                // and the trigger point is logged against the HOME screen value.
                if (BaseApplication.userLoggedIn) {
                    ResourceUtils.startActivity(DownloadSettingsActivity.class);
                    TrackingDimensions2.createEventFacade().event_buttonClick(Screen.MEMBER_CENTER, "Download Setting");
                } else {
                    intent = new Intent(BaseApplication.instance, WebLoginActivity.class);
                    intent.putExtra("eventLabel", "HOME_DOWNLOAD_SETTINGS");
                    ResourceUtils.startIntent(intent);
                    AnalyticsEvents.logTriggerPointLogin(Screen.HOME.getValue(), "HOME_DOWNLOAD_SETTINGS");
                }
                closeDrawer();
                break;
            case R.id.tv_user_center_language:
                intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                intent.putExtra("MENU_TYPE", 8);
                ResourceUtils.startIntent(intent);
                closeDrawer();
                break;

            case R.id.tv_user_center_subtitle_preferences:
                intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                intent.putExtra("MENU_TYPE", 13);
                ResourceUtils.startIntent(intent);
                closeDrawer();
                break;

            case R.id.tv_user_center_parental_lock:
                intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                intent.putExtra("MENU_TYPE", 10);
                ResourceUtils.startIntent(intent);
                closeDrawer();
                break;
            case R.id.tv_user_center_server_setting:
                intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                intent.putExtra("MENU_TYPE", 9);
                ResourceUtils.startIntent(intent);
                closeDrawer();
                break;
            case R.id.tv_dump_logs:
                getContext();
                // Dumps logs and leaves the drawer open.
                LogDumper.dumpLogs();
                break;
            case R.id.tv_switch_regions:
                intent = new Intent(BaseApplication.instance, UserCenterDetailActivity.class);
                intent.putExtra("MENU_TYPE", 15);
                ResourceUtils.startIntent(intent);
                closeDrawer();
                break;
            case R.id.openLog:
                ResourceUtils.startActivity(LogListActivity.class);
                break;
            case R.id.tv_user_tv_login:
                // Logged-in users get TvLoginTempUserDialog or TvLoginActivity depending on a
                // UserUtils check; logged-out users open the nav graph activity with action 3.
                if (BaseApplication.userLoggedIn) {
                    if (UserUtils.isViuUser()) {
                        new TvLoginTempUserDialog(3).showDialog();
                    } else {
                        ResourceUtils.startActivity(TvLoginActivity.class);
                    }
                } else {
                    intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                    intent.putExtra("destination_extra", "ul_nav_graph");
                    intent.putExtra("action", 3);
                    intent.putExtra("eventLabel", "CONNECT_TV_ENJOY_TV_ACCESS");
                    ResourceUtils.startIntent(intent);
                }
                closeDrawer();
                // Fires after the drawer closes, whatever the login state was.
                TrackingDimensions2.createEventFacade().event_buttonClick(Screen.TV_LOGIN, "Login Smart TV");
            default:
                break;
        }
    }
}
