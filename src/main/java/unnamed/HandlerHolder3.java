/*
 * Wraps a single Android Handler, fixed at construction.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder3 {

    public final Handler handler;

    public HandlerHolder3(Handler handler) {
        this.handler = handler;
    }
}
