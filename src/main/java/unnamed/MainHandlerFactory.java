/*
 * Returns a new Handler bound to the main looper on each get call; SingletonHolder keeps one
 * shared factory instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory implements ResultCallback4 {

    @Override
    public final Object get() {
        return new Handler(Looper.getMainLooper());
    }

    public static final class SingletonHolder {
        public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();
    }
}
