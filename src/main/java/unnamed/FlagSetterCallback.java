/*
 * Listener that sets the shared TaskFlags completed field when the item source finishes.
 */
package unnamed;

public final class FlagSetterCallback implements ItemSource.Listener {
    public final TaskFlags flags;

    public FlagSetterCallback(TaskFlags taskFlags) {
        this.flags = taskFlags;
    }

    @Override // unnamed.ItemSource.Listener
    public final void onFinished() {
        this.flags.completed = true;
    }
}
