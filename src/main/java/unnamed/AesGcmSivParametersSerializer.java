/*
 * Bundles three unrelated single-method callbacks: an ExoPlayer cache key factory, a Tink
 * primitive constructor that builds a legacy full streaming AEAD from a legacy proto key, and a
 * Tink parameters serializer for AES-GCM-SIV parameters. Each method only casts its argument and
 * delegates to a static helper.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.streamingaead.internal.LegacyFullStreamingAead;

import java.security.GeneralSecurityException;

public final class AesGcmSivParametersSerializer implements ParametersSerializer.ParametersSerializationFunction, CacheKeyFactory, PrimitiveConstructor.PrimitiveConstructionFunction {

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.a(dataSpec);
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The key must be a LegacyProtoKey; any other Key type fails the cast with
        // ClassCastException before any AEAD is built.
        return LegacyFullStreamingAead.create((LegacyProtoKey) key);
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) {
        return AesGcmSivProtoSerialization.d((AesGcmSivParameters) parameters);
    }
}
