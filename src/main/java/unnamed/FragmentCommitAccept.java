/*
 * Consumes a RequestEvent and, only when the FragmentManager's N() check passes, calls n with the
 * event's request key and false.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentCommitAccept implements ValueConsumer {
    public final FragmentManager fragmentManager;

    public FragmentCommitAccept(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        RequestEvent requestEvent = (RequestEvent) obj;
        FragmentManager fragmentManager = this.fragmentManager;
        // An event that arrives while N() is false is dropped, not kept for later.
        if (fragmentManager.N()) {
            fragmentManager.n(requestEvent.requestKey, false);
        }
    }
}
