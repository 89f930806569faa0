/*
 * Sets the ready flag on its ReadyTracker each time onReady fires and never clears it.
 */
package unnamed;

public final class ReadyListener implements ReadySignal.Listener {
    public final ReadyTracker value;

    public ReadyListener(ReadyTracker readyTracker) {
        this.value = readyTracker;
    }

    @Override
    public final void onReady() {
        ReadyTracker this_ready = this.value;
        this_ready.ready = true;
    }
}
