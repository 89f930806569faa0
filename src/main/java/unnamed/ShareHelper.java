/*
 * Records a share click, then opens the system share chooser. The shared link is the given URL
 * plus fixed tracking query parameters and a SHA-256 hex digest of the device id. The class also
 * exposes an empty stack-trace array and a zero constant.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.gallelio.pad.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ShareHelper {
    public static final StackTraceElement[] EMPTY_TRACE = new StackTraceElement[0];
    public static final int ZERO_INT = 0;

    public static void shareText(String url) {
        // The click is tracked even when the URL is empty and nothing is shared.
        TrackingDimensions2.createEventFacade().clickShare();
        if (!TextUtils.isEmpty(url)) {
            // Uses & when the URL already contains a ?, and ? otherwise; for example, "a?x=1"
            // becomes "a?x=1&pid=...".
            StringBuilder linkBuilder = CommonUtils.appendToBuilder((url.contains("?") ? url.concat("&") : url.concat("?")), "pid=social_share_sender_android&utm_source=social_share_sender_android&utm_medium=social_share_sender_android&utm_uuid=");
            String uuid = AnalyticsHelper.getDeviceId();
            String hashed = null;
            if (!StringUtils2.isEmpty(uuid)) {
                // getBytes without a charset argument uses the platform default encoding.
                byte[] bytes = uuid.getBytes();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    messageDigest.update(bytes);
                    byte[] digest = messageDigest.digest();
                    // Starts from an empty string, so the digits are concatenated onto empty text
                    // and not onto null.
                    hashed = "";
                    int i = 0;
                    while (i < digest.length) {
                        // Masking with 255 maps a signed byte to the range 0 to 255, and a single
                        // hex digit gets a leading zero; for example, byte 10 gives "0a", so 32
                        // digest bytes give 64 characters.
                        String hexString = Integer.toHexString(digest[i] & 255);
                        if (hexString.length() == 1) {
                            hashed = hashed.concat("0");
                        }
                        i++;
                        hashed = hashed.concat(hexString);
                    }
                } catch (NoSuchAlgorithmException e) {
                }
            }
            String link = linkBuilder.append(hashed).toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent.putExtra(Intent.EXTRA_SUBJECT, ResourceUtils.getString(R.string.share_theme));
            // NEW_TASK lets the chooser start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtils.startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.share_to)));
        }
    }
}
