/*
 * Wraps a parser that turns a proto parameters serialization into streaming AES-GCM-HKDF
 * parameters. It also has three static helpers: an unchecked cast to ApkChecksum, string building
 * around an int, and throwing a RuntimeException.
 */
package unnamed;

import android.content.pm.ApkChecksum;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;

public final class AesGcmHkdfParametersParser implements ParametersParser.ParametersParsingFunction {
    /**
     * The cast is unchecked; null passes through and any non-ApkChecksum object throws
     * ClassCastException.
     */
    public static ApkChecksum asApkChecksum(Object object) {
        return (ApkChecksum) object;
    }

    /**
     * The result is prefix, then number, then suffix, e.g. (7, "id=", ";") gives "id=7;".
     */
    public static String joinWithInt(int number, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The serialization must be a ProtoParametersSerialization, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return AesGcmHkdfStreamingProtoSerialization.parseParameters((ProtoParametersSerialization) serialization);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
