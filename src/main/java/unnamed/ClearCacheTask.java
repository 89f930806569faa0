/*
 * init broadcasts user state 4 through UserManagerState, and any exception is printed and
 * swallowed.
 */
package unnamed;

public final class ClearCacheTask extends UserUtils {
    public static void clearCache() {
        try {
            UserManagerState.Companion.sendUserStateBroadcast(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void init() {
        clearCache();
    }
}
