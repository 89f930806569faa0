/*
 * Bundles small static helpers with two Tink callbacks. As a key-parsing function it hands the
 * serialization, cast to ProtoKeySerialization, to AesGcmSivProtoSerialization.b. As a throwing
 * supplier it returns JwtHmacKeyManager.d(). The helpers do integer arithmetic, tag a Firebase
 * field descriptor and throw composed IllegalStateExceptions.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtHmacKeyManager;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.security.GeneralSecurityException;

public final class TinkKeyParser implements KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier {
    public static int mulDivAdd(int value, int multiplier, int divisor, int offset) {
        // Multiplies before dividing, with truncating int division; for example, (7, 3, 2, 1)
        // gives 21 / 2 + 1 = 11. A large product can overflow int before the division.
        return value * multiplier / divisor + offset;
    }

    public static FieldDescriptor withProtoTag(int tag, FieldDescriptor.Builder builder) {
        // Attaches an AtProtobuf property carrying the tag, then builds the descriptor.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static StringBuilder createStringBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static void throwIllegalState(Object value, String prefix, Object suffix) {
        // The message is prefix, value, then suffix; for example, "bad ", 3 and "!" give "bad 3!".
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object get() {
        return JwtHmacKeyManager.d();
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Any serialization that is not a ProtoKeySerialization fails the cast with
        // ClassCastException.
        return AesGcmSivProtoSerialization.b((ProtoKeySerialization) serialization, secretKeyAccess);
    }

}
