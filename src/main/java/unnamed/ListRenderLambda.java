/*
 * Function1 that fills a Compose lazy-list scope with one entry per captured item. It passes the
 * item count, null as the second argument, a ListItemProvider over the list, and a
 * ComposableLambda. That lambda wraps an EpisodePagerItem built from the list, scope, navigator,
 * callbacks and expanded flag.
 */
package unnamed;



import androidx.compose.runtime.internal.ComposableLambda;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListRenderLambda implements Function1 {
    public final boolean expanded;
    public final ActionCallbacks callbacks;
    public final CoroutineScope contentState;
    public final Navigator navigator;
    public final List items;

    public ListRenderLambda(List items, CoroutineScope contentState, Navigator navigator, ActionCallbacks callbacks, boolean expanded) {
        this.items = items;
        this.contentState = contentState;
        this.navigator = navigator;
        this.callbacks = callbacks;
        this.expanded = expanded;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ItemsScope obj2 = (ItemsScope) obj;
        // Calling getClass() makes a null scope throw NullPointerException at once, before any
        // work is done.
        obj2.getClass();
        List it = this.items;
        // The count is read on each invoke. The same list object is shared with the provider and
        // the item lambda.
        int count = it.size();
        ListItemProvider listItemProvider = new ListItemProvider(it);
        EpisodePagerItem composableLambda = new EpisodePagerItem(it, contentState, navigator, callbacks, expanded);
        // A ComposableLambda is built with a fixed integer key, so every invoke produces a wrapper
        // with the same key around a fresh EpisodePagerItem.
        obj2.items(count, null, listItemProvider, new ComposableLambda(2039820996, composableLambda, true));
        return Unit.INSTANCE;
    }
}
