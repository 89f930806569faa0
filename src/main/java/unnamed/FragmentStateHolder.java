/*
 * Keeps one androidx fragment state object and, when dispatchPendingOperations is called, invokes
 * R on its k field.
 */
package unnamed;

public final class FragmentStateHolder {
    public final androidx.fragment.app.e.a fragmentState;

    public FragmentStateHolder(androidx.fragment.app.e.a fragmentState) {
        this.fragmentState = fragmentState;
    }

    public final void dispatchPendingOperations() {
        fragmentState.k.R();
    }
}
