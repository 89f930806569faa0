/*
 * Callable that runs ConfigLoader.load with its four captured arguments, so the load can be
 * submitted to an executor.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigLoadCallable implements Callable {
    public final String locale;
    public final Context context;
    public final List items;
    public final int number;

    public ConfigLoadCallable(String locale, Context context, List items, int number) {
        this.locale = locale;
        this.context = context;
        this.items = items;
        this.number = number;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        try {
            return ConfigLoader.load(this.locale, this.context, this.items, this.number);
        } catch (Throwable error) {
            return new ConfigLoader.Result(-3);
        }
    }
}
