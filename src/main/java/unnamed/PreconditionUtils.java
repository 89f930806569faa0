/*
 * Static helpers: null checks that throw NullPointerException with a chosen message, a close that
 * swallows IOException, and two device-dependent sizes.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class PreconditionUtils {
    public static void checkNotNullClass(Object reference, Class cls) {
        if (reference == null) {
            // The message is the class's canonical name, which is null for anonymous and local
            // classes.
            String canonicalName = cls.getCanonicalName();
            Intrinsics.throwJavaNpe(canonicalName);
        }
    }

    public static void checkNotNullMessage(Object reference, String message) {
        if (reference == null) {
            Intrinsics.throwJavaNpe(message);
        }
    }

    public static void checkNotNullReturn(Object reference) {
        if (reference == null) {
            Intrinsics.throwJavaNpe("Cannot return null from a non-@Nullable component method");
        }
    }

    public static void checkNotNullProvides(Object reference) {
        if (reference == null) {
            Intrinsics.throwJavaNpe("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static void closeQuietly(DataSource dataSource) {
        if (dataSource != null) {
            try {
                // Close failures are dropped, and a null source is skipped.
                dataSource.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Both sizes follow DeviceUtils.isHighEnd(), so they change together: 6 threads and size 24 on
     * high-end devices, 3 and 18 otherwise.
     */
    public static int getThreadCount() {
        return DeviceUtils.isHighEnd() ? 6 : 3;
    }

    public static int getBufferSize() {
        return DeviceUtils.isHighEnd() ? 24 : 18;
    }
}
