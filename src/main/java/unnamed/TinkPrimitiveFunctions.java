/*
 * Serves as both a Tink primitive constructor and a parameters parser, and adds two static helpers
 * that always throw. constructPrimitive builds a streaming AEAD object from an
 * AesCtrHmacStreamingKey through AesCtrHmacStreaming.create, and any other Key type fails with
 * ClassCastException. parseParameters leaves all format handling to the global
 * MutableSerializationRegistry.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey;
import com.google.crypto.tink.subtle.AesCtrHmacStreaming;

import java.security.GeneralSecurityException;

public final class TinkPrimitiveFunctions implements PrimitiveConstructor.PrimitiveConstructionFunction,
        ParametersParser.ParametersParsingFunction {

    public static void arrayBoundsError(Object value, String message) {
		// Throws IllegalArgumentException whose message is message followed by value: "bad index "
		// and 5 give "bad index 5".
		String text = new StringBuilder(message).append(value).toString();
		throw new IllegalArgumentException(text);
	}

    public static void illegalStateError(StringBuilder builder, Object value) {
		// Appends to the caller's own builder, so that builder still holds the value after the
		// RuntimeException is thrown.
		builder.append(value);
		String text = builder.toString();
		throw new RuntimeException(text);
	}

	@Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
    	return AesCtrHmacStreaming.create((AesCtrHmacStreamingKey)key);
    }

    @Override
    public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
    	// The serialization must be a ProtoParametersSerialization, otherwise the cast throws. The
    	// global registry hands it to the HPKE parser that HpkeProtoSerialization.register() added.
    	return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
	}

}
