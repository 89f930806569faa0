package unnamed;

/**
 * Tracks the parental lock state and starts the polling thread
 * while the lock window is open.
 */
public final class FeatureGate {

    public static Boolean lockExistState = PreferenceStore.getBoolean("SP_LOCK_EXIST_STATE", false);

    /** Duration within which the lock is considered active */
    public static long lockDurationSeconds = 1800L;

    /** Timestamp of last lock activity */
    public static long lastLockTime = 0L;

    /** Whether polling thread has been started */
    public static boolean pollingStarted = false;

    public static boolean isLockState() {
        return PreferenceStore.getBoolean("SP_LOCK_STATE", false);
    }

    public static boolean isLockExist() {
        Boolean cached = lockExistState;
        if (cached != null) return cached.booleanValue();
        return PreferenceStore.getBoolean("SP_LOCK_EXIST_STATE", false);
    }

    /**
     * Checks if we are within the compulsory lock time window.
     */
    public static boolean isLockWindowOpen(boolean isCompulsory) {
        BaseApplication.getServerTimeSeconds();
        if (isCompulsory || isLockState()) {
            return (BaseApplication.getServerTimeSeconds() - lastLockTime) < lockDurationSeconds;
        }
        return !BaseApplication.restricted;
    }

    public static void updateLastLockTime() {
        lastLockTime = BaseApplication.getServerTimeSeconds();
    }

    public static void checkAndStartPolling() {
        if (!isLockExist()) return;

        ContentWindowState state = ContentWindowState.INSTANCE;
        if (!isLockWindowOpen(state.isParentalLockCompulsory())) return;
        if (!state.isParentalLockLimited()) return;
        if (!isLockState()) return;

        updateLastLockTime();

        if (!pollingStarted) {
            pollingStarted = true;
            new PollingThread().start();
        }
    }

    public static void resetLockTracking() {
        if (!isLockExist()) return;
        if (!isLockWindowOpen(ContentWindowState.INSTANCE.isParentalLockCompulsory())) return;
        if (!isLockState()) return;

        updateLastLockTime();
        pollingStarted = false;
    }
}
