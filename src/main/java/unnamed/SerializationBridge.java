/*
 * Bundles three unrelated adapters in one class: a chunk extractor factory, an ML-DSA private key
 * serializer and an AES-EAX parameters serializer. Each casts its argument and delegates to the
 * library's own static helper, so a key or parameters object of another type fails with a
 * ClassCastException. A static helper builds and throws a DependencyException.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.MlDsaPrivateKey;
import com.google.crypto.tink.signature.internal.MlDsaProtoSerialization;
import com.google.firebase.components.DependencyException;

import java.security.GeneralSecurityException;
import java.util.List;

public final class SerializationBridge implements ParametersSerializer.ParametersSerializationFunction, ChunkExtractor.Factory,
        KeySerializer.KeySerializationFunction {

    /**
     * Always throws; the message is accessDescription, then ownerId, then requiredId with no
     * separators, so ("A", "needs ", "B") gives "needs AB".
     */
    public static void throwDependencyException(Object ownerId, String accessDescription, Object requiredId) {
        throw new DependencyException(new StringBuilder(accessDescription).append(ownerId).append(requiredId).toString());
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int format, Format formatArg, boolean isLowLatency, List<Format> trackFormats,
            TrackOutput muxedCaptionFormats, PlayerId playerId) {
        // All six arguments are passed on unchanged and in the same order.
        return BundledChunkExtractor.a(format, formatArg, isLowLatency, trackFormats, muxedCaptionFormats, playerId);
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        MlDsaPrivateKey privateKey = (MlDsaPrivateKey) key;
        return MlDsaProtoSerialization.b(privateKey, secretKeyAccess);
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        AesEaxParameters eaxParameters = (AesEaxParameters) parameters;
        return AesEaxProtoSerialization.d(eaxParameters);
    }
}
