/*
 * One class fills four single-method interfaces from Tink and Media3, and each method casts its
 * input and hands it to a static helper. The casts fix the accepted types: Tink calls must pass
 * ECDSA proto parameter serializations, PRF-based key derivation keys or ChaCha20Poly1305
 * parameters, or a ClassCastException follows.
 */
package unnamed;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.keyderivation.PrfBasedKeyDerivationKey;
import com.google.crypto.tink.keyderivation.internal.PrfBasedKeyDerivationKeyProtoSerialization;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;

import java.security.GeneralSecurityException;

public final class TinkSerializationFactory implements ParametersSerializer.ParametersSerializationFunction, HlsPlaylistTracker.a, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction {

    @Override
    public final HlsPlaylistTracker a(PlaylistDataSourceFactory dataSourceFactory, androidx.media3.exoplayer.upstream.b errorHandlingPolicy, PlaylistParserFactory playlistParserFactory) {
        // Builds the playlist tracker class a from the three factories it receives.
        return new androidx.media3.exoplayer.hls.playlist.a(dataSourceFactory, errorHandlingPolicy, playlistParserFactory);
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        // Only ProtoParametersSerialization inputs are accepted; the result is parsed as ECDSA
        // parameters.
        return EcdsaProtoSerialization.a((ProtoParametersSerialization) serialization);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Only PrfBasedKeyDerivationKey is accepted; GeneralSecurityException from the helper
        // passes straight to the caller.
        return PrfBasedKeyDerivationKeyProtoSerialization.d((PrfBasedKeyDerivationKey) key, secretKeyAccess);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        return ChaCha20Poly1305ProtoSerialization.c((ChaCha20Poly1305Parameters) parameters);
    }
}
