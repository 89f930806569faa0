/*
 * Broadcast receiver that ignores every intent it gets; DEFAULT_CODE is zero.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EmptyReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override public void onReceive(Context context, Intent intent) {}
}
