/*
 * Runs the static UserDataStore.c call when executed, wrapped as a Runnable.
 */
package unnamed;

import com.facebook.appevents.UserDataStore;

public final class UserDataFlushTask implements Runnable {

    @Override
    public final void run() {
        UserDataStore.c();
    }
}
