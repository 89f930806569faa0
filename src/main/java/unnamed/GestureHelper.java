/*
 * Holds an android GestureDetector built from a context and a simple gesture listener, with a null
 * handler argument.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

@Deprecated
public final class GestureHelper {
    
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.SimpleOnGestureListener simpleOnGestureListener) {
        this.detector = new GestureDetector(context, simpleOnGestureListener, null);
    }
}
