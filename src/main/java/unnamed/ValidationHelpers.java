/*
 * Static checks and throw helpers, plus a Tink parameters parser that hands a proto serialization
 * to the global MutableSerializationRegistry.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.MutableSerializationRegistry;

import java.security.GeneralSecurityException;

public final class ValidationHelpers implements ParametersParser.ParametersParsingFunction {
    /**
     * The values are checked in argument order, so if validate throws, the first bad value is the
     * one reported.
     */
    public static void validateAll(int i, int i2, int i3, int i4, int i5) {
        IntValidator.validate(i);
        IntValidator.validate(i2);
        IntValidator.validate(i3);
        IntValidator.validate(i4);
        IntValidator.validate(i5);
    }

    public static void throwInvalidDimensions(int width, int height, String prefix) {
        // Always throws; for example prefix "Bad size ", 640 and 480 give "Bad size 640x480".
        throw new IllegalArgumentException(prefix + width + 'x' + height);
    }

    public static void throwAlreadyAttached(Fragment fragment, String prefix) {
        // Always throws, naming the fragment right after the prefix.
        throw new IllegalStateException(prefix + fragment.toString() + " is already attached to a FragmentManager.");
    }

    @Override
    public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Needs a ProtoParametersSerialization; any other Serialization type fails the cast.
        return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
    }
}
