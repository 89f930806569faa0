/*
 * Exercises TV pairing under Robolectric with the main looper and the choreographer both paused,
 * so the test itself drives time. Before each test, a BackendServer is started, the app's URLs are
 * pointed at it and the shared pairing state is cleared; after each test, that is undone. The
 * pairing test feeds a decoded QR image to QRCodeActivity as its scan result and checks that the
 * PIN lands in AnalyticsReporter. It then signs in over HTTP, opens TvLoginActivity with the PIN
 * prefilled, taps send and polls until the next screen starts. The server's store should then name
 * the signed-in account as the PIN's owner.
 */
package com.gallelio.pad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.QRCodeActivity;
import com.gallelio.pad.ui.activity.TvLoginActivity;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingActivatedActivity;
import com.gallelio.pad.ui.view.VerifyCodeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.time.Duration;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AnalyticsReporter;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.DefaultEndpoints;
import unnamed.HttpClientUtils;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;

/**
 * Pairing a TV: the code a TV shows is scanned (a camera is a device, so the scanner is handed the
 * code image in place of a camera frame), its PIN comes out of the link, and the signed-in viewer
 * binds it on the TV login screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TvPairingTest {
    /**
     * Each idleFor(FRAME) moves the paused main-looper clock on by 20 ms, so choreographer frames
     * and delayed posts run one step at a time.
     */
    private static final Duration FRAME = Duration.ofMillis(20);
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Set only when still null, so an application context the app already stored is kept.
        if (BaseApplication.appContext == null) {
            BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        }
        // The application's tracking context, as the app's activity-lifecycle listener sets it.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        // The scanner's frame blinks without end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // Port 0 lets the server take any free port; url() then gives the address that the system
        // property hands to the app.
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        // Reloading after the property is set makes UrlBuilder resolve against this server.
        // tearDown clears the property and reloads before stopping the server, so no later test
        // sees a dead address.
        AppUrlHelper.reload();
        // UpgradeFlowState.INSTANCE is shared by all tests; clearing the token, PIN and action
        // stops values left by an earlier test from steering this one.
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
        UpgradeFlowState.INSTANCE.TV_PIN_CODE = "";
        UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION = "";
    }

    @After
    public void tearDown() {
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        AppUrlHelper.reload();
        server.stop();
    }

    /** What the scanner reads from the code image it is handed. */
    private static String scan(String link) throws Exception {
        // The encoder scales the QR modules to a 240×240 matrix, which is then turned into opaque
        // ARGB pixels: black where a module is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Row-major layout: the pixel at x=3, y=2 goes to index 2*240+3 = 483, which is
                // the order RGBLuminanceSource reads.
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap frame = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        // If the reader finds no code in the bitmap, decode throws and the test fails there.
        return new MultiFormatReader().decode(frame).getText();
    }

    private void signIn(String username, String password) throws Exception {
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "test-device").build();
        // The token request is sent with an empty token because none exists yet. The token it
        // returns becomes the one the app uses for every later call, including the login just
        // below.
        HttpClientUtils.ResponseWrapper token = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = new JSONObject(token.getBodyText()).getString("token");
        token.close();
        HttpClientUtils.ResponseWrapper login = HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                new JSONObject().put("username", username).put("password", password).toString(),
                UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
        // Status 1 is what the login reply gives for accepted credentials; any other value stops
        // the test before the TV screen is built.
        assertEquals(1, new JSONObject(login.getBodyText()).getInt("status"));
        login.close();
    }

    @Test
    public void aSixCharacterCodeIsHandedToTheCodeViewsListener() {
        VerifyCodeView codeView = new VerifyCodeView(ApplicationProvider.getApplicationContext(), null);
        // A one-element array lets the lambda store the completed code, since a local it captures
        // must be effectively final.
        String[] completed = new String[1];
        codeView.setInputCompleteListener(content -> completed[0] = content);
        codeView.setCode("246810");
        assertEquals("246810", completed[0]);
    }

    @Test
    public void theScannedTvCodeGivesItsPin_andTheSignedInViewerBindsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRCodeActivity> scanner = Robolectric.buildActivity(QRCodeActivity.class).setup();
        ShadowActivity shadowScanner = shadowOf(scanner.get());
        // Setting up QRCodeActivity starts the scanner for a result; that intent is kept so the
        // scan result can be answered against it.
        Intent scanIntent = shadowScanner.getNextStartedActivityForResult().intent;

        String contents = scan("https://www.example.com/ott/hk/en/pair?code=246810");
        // The decoded text comes back as an OK result, just as a real scan returns it.
        shadowScanner.receiveResult(scanIntent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertEquals(107, AnalyticsReporter.getDeeplinkType());
        assertEquals("246810", AnalyticsReporter.notificationInfo.tvpincode);

        // Drains every activity started so far, so the later peek can only see what the TV login
        // screen starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the scanner's own screens
        }

        // Home's action 107 keeps the PIN for the TV login screen.
        UpgradeFlowState.INSTANCE.TV_PIN_CODE = AnalyticsReporter.notificationInfo.tvpincode;
        // Signing in comes before TvLoginActivity is built, so a valid token exists when the send
        // button calls the server.
        signIn("demo@example.com", "demo1234");
        ActivityController<TvLoginActivity> tvLogin = Robolectric.buildActivity(TvLoginActivity.class).setup();
        TvLoginActivity screen = tvLogin.get();
        assertEquals("246810", screen.codeView.getEditContent());
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf("246810".charAt(i)), ((TextView) screen.codeView.digitViews[i]).getText().toString());
        }

        screen.findViewById(R.id.btn_send_code).performClick();
        // A 20-second wall-clock limit applies because the bind call runs off the main thread. The
        // sleep gives it time to run, and idleFor delivers its reply to the main looper.
        long deadline = System.currentTimeMillis() + 20_000;
        Intent next;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            // Peek leaves the intent queued. If the deadline passes, next stays null, and the
            // class-name check below throws.
            next = shadowOf(app).peekNextStartedActivity();
        } while (next == null && System.currentTimeMillis() < deadline);
        assertEquals(Integer.valueOf(10001), server.store.pinOwner("246810"));
        assertEquals(TvOnBoardingActivatedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(screen.isFinishing());
    }
}
