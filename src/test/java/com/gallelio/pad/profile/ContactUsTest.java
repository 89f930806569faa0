package com.gallelio.pad.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.zendesk.ContactUsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseApplication;
import zendesk.support.Request;
import zendesk.support.Support;

/**
 * A contact request reaches the help desk with what was typed, and the form closes on success; one
 * without a description is refused and the form stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactUsTest {
    @Test
    public void theTypedRequestReachesTheHelpDesk() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        int before = Support.INSTANCE.provider().requestProvider().getRequests().size();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Subtitles missing");
        ((EditText) activity.findViewById(R.id.et_desc)).setText("Episode 3 of Harbour Lights has no subtitles.");

        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Request> requests = Support.INSTANCE.provider().requestProvider().getRequests();
        assertEquals(before + 1, requests.size());
        Request sent = requests.get(requests.size() - 1);
        assertEquals("Subtitles missing", sent.getSubject());
        assertEquals("Episode 3 of Harbour Lights has no subtitles.", sent.getDescription());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRequestWithoutADescriptionIsRefusedAndTheFormStays() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        int before = Support.INSTANCE.provider().requestProvider().getRequests().size();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Subtitles missing");

        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, Support.INSTANCE.provider().requestProvider().getRequests().size());
        assertEquals("Send Error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
