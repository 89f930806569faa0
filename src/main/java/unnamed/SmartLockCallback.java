package unnamed;

/**
 * Takes the page's answer to "sendSmartLockCredential"; the answer is not used.
 */
public final class SmartLockCallback implements ResultCallback {
    @Override
    public final void onResult(Object value) {
    }
}
