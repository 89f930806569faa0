/*
 * Runnable whose work depends on kind: 0 passes 4 and the payload list to LogHelper.log, and any
 * other kind passes the payload to AFc1dSDK.b.
 */
package unnamed;

import com.appsflyer.internal.AFc1dSDK;

import java.util.ArrayList;

public final class LoggingRunnable implements Runnable {

    public final int kind;
    public final Object payload;

    public LoggingRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                LogHelper.log(4, (ArrayList) obj);
                return;
            default:
                AFc1dSDK.b((AFc1dSDK) obj);
                return;
        }
    }
}
