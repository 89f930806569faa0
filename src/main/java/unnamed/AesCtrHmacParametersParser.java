/*
 * Parsing function for Tink parameters: parseParameters casts the generic Serialization to
 * ProtoParametersSerialization and returns whatever AesCtrHmacStreamingProtoSerialization.a builds
 * from it. A serialization of any other type fails with ClassCastException.
 */
package unnamed;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

public final class AesCtrHmacParametersParser implements ParametersParser.ParametersParsingFunction {
  @Override
  public final Parameters parseParameters(Serialization serialization) {
    return AesCtrHmacStreamingProtoSerialization.a((ProtoParametersSerialization) serialization);
  }
}
