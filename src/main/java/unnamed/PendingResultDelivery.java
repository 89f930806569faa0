/*
 * Runnable that delivers a synchronous result for a request code to the registry's callback, or
 * stores it as a pending result when no callback is registered.
 */
package unnamed;

public final class PendingResultDelivery implements Runnable {
    public final HostResultRegistry owner;
    public final int index;
    public final ResultContract.SynchronousResult result;

    public PendingResultDelivery(final HostResultRegistry owner, final int rq, final ResultContract.SynchronousResult result) {
        this.owner = owner;
        this.index = rq;
        this.result = result;
    }

    @Override
    public final void run() {
        final Object value = this.result.value;
        final ResultRegistry owner = this.owner;
        // A request code with no key is ignored, and the result is dropped.
        final String key = (String) owner.requestCodeToKey.get(this.index);
        if (key != null) {
            final ResultRegistry.CallbackAndContract callbackAndContract = (ResultRegistry.CallbackAndContract) owner.keyToCallback.get(key);
            ResultCallback callback = null;
            if (callbackAndContract != null) {
                callback = callbackAndContract.callback;
            }
            // Any earlier parsed result for the key is discarded, and the raw value replaces any
            // previous pending value.
            if (callback == null) {
                owner.parsedPendingResults.remove(key);
                owner.pendingResults.put(key, value);
                return;
            }
            // Removal from launchedKeys gates delivery, so running again for the same key without
            // a new launchedKeys entry delivers nothing.
            if (owner.launchedKeys.remove(key)) {
                callback.onResult(value);
            }
        }
    }

}
