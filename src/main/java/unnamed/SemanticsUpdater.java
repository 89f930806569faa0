/*
 * Placement callback that lays out two lists of lazy items in the given scope: first every
 * pre-pass item, then every post-pass item, each with the same enabled flag. The scope's h flag is
 * true only while these placements run, and the state holder's value is read once placing is done.
 */
package unnamed;

import androidx.compose.ui.layout.v;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsUpdater implements Function1 {
    public final StateHolder stateHolder;
    public final ArrayList<
            LazyItemPlacement>
            prePassItems;
    public final List<
            LazyItemPlacement>
            postPassItems;
    public final boolean enabled;

    public SemanticsUpdater(
            StateHolder stateHolder,
            ArrayList<LazyItemPlacement> prePassItems,
            List<LazyItemPlacement> postPassItems,
            boolean enabled
    ) {
        this.stateHolder = stateHolder;
        this.prePassItems = prePassItems;
        this.postPassItems = postPassItems;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o) {

        v.a scope = (v.a) o;

        // Set before any item is placed and cleared only after both lists finish, so every
        // placeItems call sees it as true.
        scope.h = true;

        ArrayList<
                LazyItemPlacement>
                pre =
                SemanticsUpdater.this.prePassItems;
        int count = pre.size();
        for (int i = 0; i < count; i++) {
            pre.get(i).placeItems(scope, SemanticsUpdater.this.enabled);
        }
        List<
                LazyItemPlacement>
                post =
                SemanticsUpdater.this.postPassItems;
        int size = post.size();
        for (int i = 0; i < size; i++) {
            post.get(i).placeItems(scope, SemanticsUpdater.this.enabled);
        }

        Unit unit = Unit.INSTANCE;

        scope.h = false;

        // The value is read here and discarded.
        SemanticsUpdater.this.stateHolder.getValue();

        return Unit.INSTANCE;
    }

}
