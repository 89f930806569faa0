/*
 * Tink parameters serialization callback for streaming AEAD. serializeParameters casts its
 * argument to AesCtrHmacStreamingParameters, so any other Parameters subtype throws
 * ClassCastException. It then returns whatever the static helper in
 * AesCtrHmacStreamingProtoSerialization produces for those parameters.
 */
package unnamed;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

public final class AesCtrHmacStreamingSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override
    public Serialization serializeParameters(Parameters parameters) {
        AesCtrHmacStreamingParameters streamingParameters = (AesCtrHmacStreamingParameters) parameters;
        return AesCtrHmacStreamingProtoSerialization.c(streamingParameters);
    }
}
