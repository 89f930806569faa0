/*
 * One stateless object that serves four callback interfaces. Each method casts its argument and
 * delegates to a single static call: a Throwable test, AES-GCM parameter serialization, a
 * byte-array transform and a no-argument action. Because it keeps no state, one instance can fill
 * any of these roles.
 */
package unnamed;

import com.google.android.datatransport.Transformer;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;

import java.security.GeneralSecurityException;

public final class CallbackAdapter2 implements ParametersSerializer.ParametersSerializationFunction, Action, Transformer, com.bitmovin.player.core.x.g.a {
    /**
     * Always throws NullPointerException with the given message and never returns.
     */
    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    @Override
    public boolean a(Object obj) {
        return com.bitmovin.player.core.x.g.e((Throwable) obj);
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Any Parameters other than AesGcmParameters fails with ClassCastException at the cast.
        return AesGcmProtoSerialization.a((AesGcmParameters) parameters);
    }

    @Override
    public Object apply(Object obj) {
        // The cast requires a byte array, and any other input throws ClassCastException.
        return TransportClientModule.b((byte[]) obj);
    }

    @Override
    public void run() {
        DisplayCallbacksImpl.a();
    }
}
