/*
 * Stateless holder for small string-building and exception helpers, plus one single-call
 * implementation each of a Task continuation, a Tink parameters serializer and a Tink supplier.
 */
package unnamed;

import com.amazonaws.AmazonClientException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.HkdfPrfParameters;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class MultiFunctionHelper implements Continuation, ParametersSerializer.ParametersSerializationFunction,
        TinkBugException.ThrowingSupplier {

    public MultiFunctionHelper() {}

    // appends both values and returns the built string
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Both strings are appended in order to a new builder, which is returned unfinished so the
     * caller can keep appending to it.
     */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Always throws. AmazonClientException is unchecked, so the method needs no throws clause.
     */
    public static void throwClientException(String message) {
        throw new AmazonClientException(message);
    }

    @Override
    public final Object get() {
        return RsaSsaPkcs1SignKeyManager.d();
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        // Because of the cast, any parameters object other than HkdfPrfParameters fails with
        // ClassCastException.
        return HkdfPrfProtoSerialization.a((HkdfPrfParameters)parameters);
    }

    @Override
    public final Object then(Task task) {
        return FcmBroadcastProcessor.d(task);
    }

}
