/*
 * WeakReference subclass whose only addition is a constructor that takes the referent and no
 * reference queue.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefHolder<T> extends WeakReference<T> {

    public WeakRefHolder(T referent) {
        super(referent);
    }
}
