/*
 * Tink supplier and parameters parser in one class. get uses AesCmacKeyManager when kind is 0 and
 * EciesAeadHkdfPrivateKeyManager for any other value. parseParameters ignores kind and hands the
 * serialization, which must be a ProtoParametersSerialization, to the XAesGcm proto helper.
 */
package unnamed;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKeyManager;

public final class KeyManagerSupplier implements TinkBugException.ThrowingSupplier, ParametersParser.ParametersParsingFunction {
    public final int kind;

    public KeyManagerSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Appends the flag before the text and returns the whole builder's contents. For example,
     * ("x", true, a builder holding "a") returns "atruex" and leaves the builder changed.
     */
    public static String appendAndBuild(String text, boolean flag, StringBuilder builder) {
        builder.append(flag);
        builder.append(text);
        return builder.toString();
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: return AesCmacKeyManager.e();
            default: return EciesAeadHkdfPrivateKeyManager.e();
        }
    }

    @Override
    public Parameters parseParameters(Serialization serialization) {
        return XAesGcmProtoSerialization.a((ProtoParametersSerialization) serialization);
    }
}
