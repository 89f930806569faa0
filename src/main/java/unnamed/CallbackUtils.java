package unnamed;

import android.net.Uri;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.ads.interactivemedia.v3.internal.zzado;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.PredefinedMacParameters;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

/**
 * Each override forwards to a single call; the static helpers exist for building strings and
 * throwing exceptions.
 */
public final class CallbackUtils
implements FeatureManager.Callback,
ProgressiveMediaExtractor.Factory,
TinkBugException.ThrowingSupplier {
    /**
     * The int is written in decimal before the string, so 3 and "px" give "3px".
     */
    public static String concatIntString(int n, String object) {
        return n + object;
    }

    /**
     * The string comes first and the Uri second; a null Uri is appended as "null".
     */
    public static String appendUri(Uri object, String string) {
        return new StringBuilder(string).append(object).toString();
    }

    /**
     * Always throws. The checked FileNotFoundException escapes without a throws clause; the outer
     * throw only tells the compiler this never returns.
     */
    public static void throwFileNotFound(String string) {
        throw CallbackUtils.<RuntimeException>sneakyThrow(new FileNotFoundException(string));
    }

    /**
     * Same as above, but throws a zzado carrying the message.
     */
    public static void throwAdsException(String string) {
        throw CallbackUtils.<RuntimeException>sneakyThrow(new zzado(string));
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override
    public final Object get() throws GeneralSecurityException {
        return PredefinedMacParameters.b();
    }

    @Override
    public final void onCompleted(boolean bl) {
        AppEventsManager$start$1.l(bl);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
