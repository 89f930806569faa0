/*
 * Exercises the contact screens against the backend that BackendRule serves. Two tests fill
 * ContactUsActivity's title and description fields and press send, comparing the number of Zendesk
 * requests before and after. One follows the registration dialog's contact button for a phone
 * viewer and fetches the page that the started intent points to. One calls the web page's script
 * bridge directly and inspects the mail intent it starts.
 */
package com.gallelio.pad.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.view.dialog.TempUserAlreadyRegistrationDialog;
import com.gallelio.pad.R;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.web.DoOpenWebActivity;
import com.gallelio.pad.ui.activity.zendesk.ContactUsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityRegistry;
import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.HttpClientUtils;
import zendesk.support.Request;
import zendesk.support.Support;

/**
 * A contact request reaches the help desk with what was typed, and the form closes on success; one
 * without a description is refused and the form stays open. For a phone viewer in area 1000, contact
 * us opens the web host's contact page, which gives its addresses. A mail that a page asks for
 * through its script bridge goes to the mail apps, addressed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactUsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void reset() {
        // activeFragment is a static that one test sets to an activity, so it is cleared so that
        // the activity does not carry into other tests.
        BaseApplication.activeFragment = null;
    }

    @Test
    public void theTypedRequestReachesTheHelpDesk() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Counting first makes the check independent of requests that earlier tests left in the
        // provider.
        int before = Support.INSTANCE.provider().requestProvider().getRequests().size();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Subtitles missing");
        ((EditText) activity.findViewById(R.id.et_desc)).setText("Episode 3 of Harbour Lights has no subtitles.");

        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Request> requests = Support.INSTANCE.provider().requestProvider().getRequests();
        assertEquals(before + 1, requests.size());
        // The newest request is the last in the list.
        Request sent = requests.get(requests.size() - 1);
        assertEquals("Subtitles missing", sent.getSubject());
        assertEquals("Episode 3 of Harbour Lights has no subtitles.", sent.getDescription());
        // isFinishing() is true once finish() has been called, which here means the form closed
        // after sending.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePhoneContactPageShowsTheAddresses() {
        // An activity is placed in activeFragment before the dialog is built and shown.
        BaseApplication.activeFragment = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ActivityRegistry.INSTANCE.doOpenWebActivityClz = DoOpenWebActivity.class;
        BaseApplication.platformFlagLabel = "phone";
        AppSettings.INSTANCE.area = 1000;
        TempUserAlreadyRegistrationDialog dialog = new TempUserAlreadyRegistrationDialog(1);
        dialog.showDialog();

        dialog.dialog.findViewById(R.id.btn_contact_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent's DO_OPEN_URL extra is fetched over HTTP, so the check is made on the
        // page the server returns rather than on a rendered web view.
        Intent page = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        String html = HttpClientUtils.fetch(page.getStringExtra("DO_OPEN_URL")).getBodyText();
        assertTrue(html, html.contains("support@example.com"));
    }

    @Test
    public void aMailFromThePageOpensTheMailAppsWithTheAddress() {
        // The bridge takes a JSON string whose email key holds the address.
        new DoOpenWebActivity.JsBridge().mailto("{\"email\":\"support@example.com\"}");

        Intent mail = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is the bare scheme, so the address travels in the EXTRA_EMAIL array, and
        // ACTION_SENDTO limits the choice to apps that handle mailto.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aRequestWithoutADescriptionIsRefusedAndTheFormStays() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        int before = Support.INSTANCE.provider().requestProvider().getRequests().size();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Subtitles missing");

        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A missing description should leave the request count unchanged, show the error toast and
        // keep the form open.
        assertEquals(before, Support.INSTANCE.provider().requestProvider().getRequests().size());
        assertEquals("Send Error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
