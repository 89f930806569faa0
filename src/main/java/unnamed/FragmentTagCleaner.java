/*
 * When a fragment attaches, this removes its tag from the owner's pending tags and drops any
 * transition stored under that tag.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentTagCleaner implements FragmentAttachListener {
    public final DialogTagRegistry owner;

    public FragmentTagCleaner(DialogTagRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttachFragment(FragmentManager fm, Fragment f) {
        DialogTagRegistry owner = this.owner;

        boolean removed = TypeCasts.asMutableCollection(owner.pendingTags).remove(f.getTag());

        // The owner's lifecycleObserver is passed to the fragment's lifecycle only when the tag
        // was actually pending.
        if (removed) {
            f.getLifecycle().a(owner.lifecycleObserver);
        }

        TypeCasts.asMutableMap(owner.transitions).remove(f.getTag());
    }
}
