/*
 * Collects unrelated single-method callbacks on one class: a Tink constructor that turns an
 * AES-GCM-SIV key into a cipher, a Tink supplier returning the predefined 4KB
 * AES128-CTR-HMAC-SHA256 streaming parameters, a Cronet redirect handler that refuses redirects,
 * and a Bundleable creator for timeline windows. Two static helpers read the configuration's
 * font-weight adjustment and report exceptions.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;

import java.security.GeneralSecurityException;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.chromium.net.UrlResponseInfo;
import org.chromium.net.apihelpers.RedirectHandler;
import org.chromium.net.apihelpers.RedirectHandlers;

public final class AppStartupHelper implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, RedirectHandler, Bundleable.Creator {
    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    /**
     * Prints the stack trace of the first exception locally but sends only the second one to
     * Crashlytics, so the two can differ.
     */
    public static void recordCrash(Exception original, Exception ex) {
        original.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        return AesGcmSiv.create((AesGcmSivKey) key);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return Timeline.Window.CREATOR.fromBundle(bundle);
    }

    @Override
    public Object get() {
        return PredefinedStreamingAeadParameters.AES128_CTR_HMAC_SHA256_4KB;
    }

    @Override
    public boolean shouldFollowRedirect(UrlResponseInfo urlResponseInfo, String newLocationUrl) throws Exception {
        // Delegates to the never-follow handler, so this returns false for any redirect.
        return RedirectHandlers.neverFollow().shouldFollowRedirect(urlResponseInfo, newLocationUrl);
    }
}
