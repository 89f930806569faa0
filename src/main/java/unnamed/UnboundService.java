/*
 * Service that cannot be bound, since onBind throws UnsupportedOperationException, plus a nested
 * helper that returns a fixed buffer size of 512.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class UnboundService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final IBinder onBind(final Intent intent) {
        throw new UnsupportedOperationException();
    }

    public static final class BufferConfig2 {
        public static int getBufferSize() {
            return 512;
        }
    }
}
