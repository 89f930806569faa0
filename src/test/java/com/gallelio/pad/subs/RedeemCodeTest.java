package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.gallelio.pad.ui.activity.UserInfoActivity;
import com.gallelio.pad.ui.activity.vip.RedeemTransferActivity;
import com.gallelio.pad.ui.activity.vip.RedeemWebActivity;
import com.gallelio.pad.v2.presentation.guide.GuideFragmentTablet;
import com.gallelio.pad.v2.presentation.ul.WebLoginFragment;

import java.util.List;

import org.junit.Rule;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityRegistry;
import unnamed.AppBaseActivity;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.HttpClientUtils;
import unnamed.UserUtils;
import unnamed.VipRedeemCodeTask;

/**
 * A redeem code checked as the home screen's redeem link does (VipRedeemCodeTask). The stand-in
 * ships no code, so a run's code is refused; a code a test adds, opened by a signed-in viewer's
 * redeem link, opens the redeem page, which redeems it and hands its answer to the app: the viewer
 * is premium at once, on home, the profile and user info.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Application app = ApplicationProvider.getApplicationContext();
    private AppBaseActivity home;

    private Message check(String code) throws Exception {
        ActivityRegistry.INSTANCE.redeemTransferActivityClz = RedeemTransferActivity.class;
        home = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        // The application's lifecycle callbacks keep the screen in front; no application class runs here.
        BaseApplication.visibleActivity = home;
        BackendRule.Recorder handler = new BackendRule.Recorder();
        new VipRedeemCodeTask(handler, code).run();
        Message answer = handler.next();
        assertEquals(1000018, answer.what);
        return answer;
    }


    @Test
    public void aRunsCodeIsRefused() throws Exception {
        backend.guestToken();
        assertEquals("AC002", check("GIFT-PREMIUM-2026").obj);

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.redeem_code_invalid_title), title.getText().toString());
    }

    /** Follows the run until an activity of this type is on top. */
    private static <T> T follow(StartApp.Run run, Class<T> type) {
        assertTrue(run.report(), run.followUntil(30, () -> type.isInstance(run.top())));
        return type.cast(run.top());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void aCodeATestAddsRedeemedOnTheRedeemPage_makesTheViewerPremiumOnHomeAndProfile() throws Exception {
        backend.server.settings.getAsJsonObject("redeem_codes").addProperty("GIFT-PREMIUM-2026", "Premium_HK");
        // From the start: the guide's watch-free button, then Profile -> Log in -> the web sign-in page.
        StartApp.Run run = StartApp.run("", 1);
        assertTrue(run.report(), run.followUntil(20, () -> run.fragments().stream().anyMatch(f -> f instanceof GuideFragmentTablet && f.isVisible())));
        run.follow(1); // the guide's first frame runs its effects, whose collector takes the tap's event
        run.tap("btn_watch_free", null);
        BackendRule.openProfile(run, null);
        run.tap("profile_menu_user_info_container", null);
        assertTrue(run.report(), run.followUntil(20, () -> run.fragments().stream().anyMatch(f -> f instanceof WebLoginFragment)));
        BackendRule.signInOnTheWebPage(run.fragments().stream().filter(f -> f instanceof WebLoginFragment)
                .map(f -> (WebLoginFragment) f).findFirst().get());
        // Once the page has closed, user info's ads row tells a Basic viewer, whom the stand-in serves ads, that the plan has them.
        run.followUntil(10, () -> run.fragments().stream().noneMatch(f -> f instanceof WebLoginFragment));
        run.tap("profile_menu_user_info_container", null);
        UserInfoActivity basic = follow(run, UserInfoActivity.class);
        run.follow(1);
        assertEquals("Ad-free No", adsRow(basic));
        basic.finish();

        // The redeem link: the code is checked, and the redeem page redeems it (the page's request, as
        // its WebView would post it; Robolectric's runs no script), whose OK hands its answer to the app.
        String param = Base64Util.encode("{\"action\":\"105\",\"code\":\"GIFT-PREMIUM-2026\"}");
        run.open(new Intent(Intent.ACTION_VIEW, Uri.parse("gallelio://redeem?param=" + param)).addCategory(Intent.CATEGORY_BROWSABLE));
        RedeemWebActivity page = follow(run, RedeemWebActivity.class);
        String html = HttpClientUtils.postBytesWithAuth(page.url, page.buildRedeemPostData().getBytes()).getBodyText();
        assertTrue(html, html.contains("Code redeemed"));
        String answer = html.replaceAll("(?s).*<script id=\"answer\" type=\"application/json\">(.*?)</script>.*", "$1");
        ((RedeemWebActivity.VipJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("AndroidWebView")).getParams(answer);
        RedeemTransferActivity transfer = follow(run, RedeemTransferActivity.class);
        // Android hands the page's result to the screen that opened it.
        shadowOf(transfer).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        run.follow(1);
        assertEquals("Your plan is now Premium.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice)).getText().toString());
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        // Without a restart: home's viewer is premium, the profile tab names the viewer and the plan.
        List<String> profile = run.texts(BackendRule.openProfile(run, null).getWindow().getDecorView());
        assertTrue(run.report(), profile.contains("Demo Viewer") && profile.contains("Premium"));
        assertTrue(UserUtils.isPremiumOrAbove());
        // User info names the plan and gives the permit's downloads.
        run.tap("profile_menu_user_info_container", null);
        UserInfoActivity info = follow(run, UserInfoActivity.class);
        run.follow(1);
        assertEquals("Premium", ((TextView) info.findViewById(R.id.tv_plan)).getText().toString());
        assertEquals("20", ((TextView) info.findViewById(R.id.tv_sub_download)).getText().toString());
        assertEquals("Ad-free Yes", adsRow(info));
    }

    /** User info's ads row, its label and its value. */
    private static String adsRow(UserInfoActivity info) {
        TextView label = (TextView) ((ViewGroup) info.findViewById(R.id.ll_ads)).getChildAt(0);
        return label.getText() + " " + ((TextView) info.findViewById(R.id.tv_sub_ads)).getText();
    }
}
