/*
 * Serves four unrelated single-method interfaces with one object: a double transform, a Tink
 * primitive constructor, a Tink throwing supplier and a playback error resolver. Each method
 * forwards to a single library or helper call, except the resolver, which answers Ignore for every
 * input.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;

public final class TinkPrimitiveFactory
        implements
        DoubleTransform,
        PrimitiveConstructor.PrimitiveConstructionFunction,
        PlaybackErrorResolver,
        TinkBugException.ThrowingSupplier{

    @Override
    public double apply2(double x) {
        float[] values = TransferFunctions.values;
        return TransferFunctions.apply(TransferFunctions.params, x);
    }

    @Override
    public Object constructPrimitive(Key accountKey) {
        // The key must be an AesCmacKey; any other Key type fails the cast with
        // ClassCastException.
        return ConfigurationV0.g((AesCmacKey) accountKey);
    }

    @Override
    public Object get() {
        return PredefinedSignatureParameters.f();
    }

    @Override
    public ErrorResolution getResolution(ExoPlaybackException previous, ExoPlaybackException current) {
        // Both exceptions are disregarded, so every pair of playback errors resolves the same way.
        return ErrorResolution.Ignore;
    }
}
