/*
 * Bundles several unrelated single-method implementations with static helpers. It provides a
 * double transform that evaluates TransferCurves.standardCurve, a Tink constructor for an Ed25519
 * verifier, a Facebook feature-manager callback that passes its flag to
 * ActivityLifecycleTracker.c, and a supplier that returns PredefinedSignatureParameters.a(). The
 * static helpers combine offsets, index a list from its end, or throw exceptions built from their
 * arguments.
 */
package unnamed;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.google.common.base.VerifyException;
import com.google.common.io.BaseEncoding;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.Ed25519Verify;

import java.util.List;

public final class VerifierProvider implements FeatureManager.Callback, DoubleTransform, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    public static int combineOffsets(int x, int y, int z, int w) {
        // For example, combineOffsets(10, 5, 3, 2) gives 10 + 5 - 3 - 2 = 10.
        return x + y - z - w;
    }

    public static Object elementFromEnd(int x, List y) {
        // x counts from the end, so 1 gives the last element; 0, or any value above the size,
        // throws IndexOutOfBoundsException.
        return y.get(y.size() - x);
    }

    public static void throwDecodingError(int x, String y) throws BaseEncoding.DecodingException {
        // The message is y followed by x; for example, y "bad char " with x 7 gives "bad char 7".
        throw new BaseEncoding.DecodingException(y + x);
    }

    public static void throwIllegalState(Object x, Object x2, Object x3, Throwable y) {
        throw new IllegalStateException("" + x + x2 + x3, y);
    }

    public static void throwVerifyError(String y) {
        throw new VerifyException(y);
    }

    @Override
    public double transform(double x) {
        float[] points = TransferCurves.points;
        return TransferCurves.evaluate(TransferCurves.standardCurve, x);
    }

    @Override
    public Object constructPrimitive(Key key) {
        // The key must be an Ed25519PublicKey, or the cast throws ClassCastException.
        return Ed25519Verify.create((Ed25519PublicKey) key);
    }

    @Override
    public void onCompleted(boolean z) {
        ActivityLifecycleTracker.c(z);
    }

    @Override
    public Object get() {
        return PredefinedSignatureParameters.a();
    }
}
