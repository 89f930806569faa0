/*
 * Turns a "MENU_TYPE" extra from the user center into the matching settings screen. init reads the
 * menu type and screen size. initView sizes a detail panel and then either shows a settings
 * fragment in it or starts another activity and finishes. While a fragment is shown, back presses
 * go to that fragment. onResume shows or removes a floating download control and logs screen views
 * for the fragment-based types.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.fragment.user.UserFollowActivity;
import com.gallelio.pad.ui.fragment.user.UserHistoryActivity;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.DefaultLocales;
import unnamed.DownloadSphereManager;
import unnamed.LanguageSettingsFragment;
import unnamed.NotificationSettingsFragment;
import unnamed.OtherSettingsFragment;
import unnamed.ParentalLockFragment;
import unnamed.ResourceUtils;
import unnamed.ServerSettingFragment;
import unnamed.SubtitleSettingsFragment;
import unnamed.TrackingDimensions2;
import unnamed.BaseFragment;

public class UserCenterDetailActivity extends AppBaseActivity {

    /**
     * From the "MENU_TYPE" extra; -1 when missing, which falls to the default branch and finishes.
     */
    public int menuType;
    public View menuDetailView;
    /**
     * Last fragment passed to showFragment; while null, back presses use the default behaviour.
     */
    public BaseFragment currentFragment;
    public int screenHeight;
    public int screenWidth;

    /**
     * Needs menuDetailView set by initView, since that view's id names the container whose content
     * is replaced.
     */
    public final void showFragment(BaseFragment fragment) {
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(menuDetailView.getId(), fragment, null);
        // Each shown fragment gets a back stack entry; the commit is scheduled rather than run at
        // once.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        DefaultLocales.refresh();
        Intent intent = getIntent();
        menuType = intent.getIntExtra("MENU_TYPE", -1);
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView() {
        super.initView();
        int layoutId = ResourceUtils.getLayoutId(R.layout.activity_user_center_detail);
        setContentView(layoutId);
        menuDetailView = findViewById(R.id.menu_detail);
        ViewGroup.LayoutParams params = menuDetailView.getLayoutParams();
        // The panel is half the screen width and 85% of its height: 2000 by 1200 gives 1000 by
        // 1020.
        params.width = screenWidth / 2;
        params.height = (int) (screenHeight * 0.85);
        // Types 8, 13, 4, 10, 9 and 15 show a fragment and keep this screen. Types 11, 3 and 1
        // start another screen and finish. Any other value just finishes.
        switch (menuType) {
            case 11:
                // download settings need a logged-in user, otherwise the login flow is opened
                if (BaseApplication.userLoggedIn) {
                    ResourceUtils.startActivity(DownloadSettingsActivity.class);
                    TrackingDimensions2.createEventFacade().event_buttonClick(Screen.MEMBER_CENTER, "Download Setting");
                } else {
                    // A logged-out user is sent to CommonNavGraphActivity with the "ul_nav_graph"
                    // destination and an event label, and a login trigger point is logged against
                    // the home screen.
                    Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                    intent.putExtra("destination_extra", "ul_nav_graph");
                    intent.putExtra("eventLabel", "HOME_DOWNLOAD_SETTINGS");
                    ResourceUtils.startIntent(intent);
                    AnalyticsEvents.logTriggerPointLogin(Screen.HOME.getValue(), "HOME_DOWNLOAD_SETTINGS");
                }
                // Both branches of type 11 finish, so this screen never stays open for it.
                finish();
                break;
            case 8:
                showFragment(new LanguageSettingsFragment());
                break;
            case 13:
                showFragment(new SubtitleSettingsFragment());
                break;
            case 4:
                showFragment(new NotificationSettingsFragment());
                break;
            case 10:
                showFragment(new ParentalLockFragment());
                break;
            case 3:
                // History and follow are full activities rather than fragments, so this screen
                // closes once they are started.
                ResourceUtils.startActivity(UserHistoryActivity.class);
                finish();
                break;
            case 1:
                ResourceUtils.startActivity(UserFollowActivity.class);
                finish();
                break;
            case 9:
                showFragment(new OtherSettingsFragment());
                break;
            case 15:
                showFragment(new ServerSettingFragment());
                break;
            default:
                finish();
                break;
        }

    }

    @Override
    public final void onBackPressed() {
        // With a fragment shown, back is handled entirely by its handleBackPressed; super is not
        // called, so this method never pops the back stack itself.
        if (currentFragment == null) {
            super.onBackPressed();
        } else {
            currentFragment.handleBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The floating control is attached over android.R.id.content only for types 3 and 1 and
        // removed for every other type, each time the screen resumes.
        if (menuType == 3 || menuType == 1) {
            ViewGroup mContentView = findViewById(android.R.id.content);
            DownloadSphereManager.getInstance().showFloatBall(mContentView,null);
        } else {
            DownloadSphereManager.getInstance().removeFloatBall();
        }

        // Only the language, subtitle, notification and parental-lock types log a screen view;
        // types 9 and 15 log nothing.
        switch (menuType) {
            case 8:
                AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.SettingsLanguage());
                break;
            case 13:
                AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.SettingsSubtitle());
                break;
            case 4:
                AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.SettingsNotifications());
                break;
            case 10:
                AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.SettingsParentalControls());
                break;
        }
    }

    /**
     * Only forwards to the base class; this screen adds no handling of its own for user state
     * changes.
     */
    @Override
    public final void onUserStateChanged(int action) {
        super.onUserStateChanged(action);
    }

}
