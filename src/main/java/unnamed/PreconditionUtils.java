package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreconditionUtils {
    public static void checkNotNullClass(Object obj, Class cls) {
        if (obj == null) {
            // getCanonicalName returns null for anonymous and local classes, so the message can be
            // null.
            String canonicalName = cls.getCanonicalName();
            NullErrors.throwNullPointer(canonicalName);
        }
    }

    public static void checkNotNullMessage(Object obj, String str) {
        if (obj == null) {
            CallbackAdapter2.throwNullPointer(str);
        }
    }

    public static void checkNotNullReturn(Object obj) {
        if (obj == null) {
            CallbackAdapter2.throwNullPointer("Cannot return null from a non-@Nullable component method");
        }
    }

    public static void checkNotNullProvides(Object obj) {
        if (obj == null) {
            CallbackAdapter2.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * A null source is ignored. Only IOException from close is swallowed, and other exceptions
     * still propagate.
     */
    public static void closeQuietly(androidx.media3.datasource.a dataSource) {
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static int getThreadCount() {
        // High-end devices get 6 threads, other devices 3.
        return DeviceUtils.isHighEnd() ? 6 : 3;
    }

    public static int getBufferSize() {
        // High-end devices get 24, other devices 18.
        return DeviceUtils.isHighEnd() ? 24 : 18;
    }

    public static final SessionKey buildFlow(Function2 function2, Function1 function1) {
        BlockAdapter blockAdapter = new BlockAdapter(function2);
        // A null function1 throws here, before its arity is checked against 1.
        function1.getClass();
        FunctionChecks.checkArity(1, function1);
        return new SessionKey(blockAdapter, function1);
    }
}
