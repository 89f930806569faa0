/*
 * Lets WebView JavaScript open an email composer. mailto parses a JSON string and reads the
 * optional email, cc, bcc, subject and body fields. It appends feedback info from UserUtils to the
 * body and starts an ACTION_SENDTO intent with the mailto: scheme.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.util.Objects;

import org.json.JSONObject;

public class MailtoBridge {
    @JavascriptInterface
    public void  mailto(String s) {
        try {
            Objects.toString(s);
            JSONObject mJson = new JSONObject(s);

            // An absent key leaves its field as an empty string.
            String to = "";
            if (mJson.has("email")) {
                to = mJson.getString("email");
            }
            String cc = "";
            if (mJson.has("cc")) {
                cc = mJson.getString("cc");
            }
            String bcc = "";
            if (mJson.has("bcc")) {
                bcc = mJson.getString("bcc");
            }
            String subject = "";
            if (mJson.has("subject")) {
                subject = mJson.getString("subject");
            }

            String body = "";
            if (mJson.has("body")) {
                body = mJson.getString("body");
            }
            // Appended even when no body was supplied, so the text is never empty of this info.
            body += UserUtils.getFeedbackInfo();

            // Each recipient extra is a one-element array, even when its address is empty.
            String[] _to = new String[] { to };
            String[] _cc = new String[] { cc };
            String[] _bcc = new String[] { bcc };
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, _to);
            intent.putExtra(Intent.EXTRA_CC, _cc);
            intent.putExtra(Intent.EXTRA_BCC, _bcc);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);

            ResourceUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
