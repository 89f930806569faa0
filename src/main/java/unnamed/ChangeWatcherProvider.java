/*
 * Creates Editable objects: while the static editableClass is null it defers to the platform
 * factory, and once set, each Editable is a SpannableFactoryImpl built from that class and the
 * source.
 */
package unnamed;

import android.text.Editable;

public final class ChangeWatcherProvider extends Editable.Factory {
    public static volatile ChangeWatcherProvider instance;
    public static Class<?> editableClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // Reading the static into a local keeps the null check and the constructor on the same
        // class.
        Class<?> cls = editableClass;
        if (cls != null) {
            return new SpannableFactoryImpl(cls, source);
        } else {
            return super.newEditable(source);
        }
    }

}
