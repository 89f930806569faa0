/*
 * Serves two Tink callback roles. As a parameters parser it turns a proto serialization into HMAC
 * parameters, and as a throwing supplier it returns the result of
 * PredefinedDeterministicAeadParameters.a(). concat is a plain string helper.
 */
package unnamed;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.daead.PredefinedDeterministicAeadParameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;

import java.security.InvalidAlgorithmParameterException;

public final class HmacParametersParser implements ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier {
    /**
     * Puts value's string form after prefix: concat(42, "id=") gives "id=42", and a null value
     * gives "id=null".
     */
    public static String concat(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(Serialization serialization) {
        // Only proto serializations are accepted; any other Serialization type fails the cast with
        // ClassCastException.
        return HmacProtoSerialization.b((ProtoParametersSerialization) serialization);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() throws InvalidAlgorithmParameterException {
        return PredefinedDeterministicAeadParameters.a();
    }
}
