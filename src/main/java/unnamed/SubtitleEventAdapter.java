/*
 * Adapts a one-argument callback to a two-argument function: each call wraps its Integer and
 * ViuSubtitle in a SubtitleSelected event, passes it on and returns Unit.
 */
package unnamed;

import com.dratatix.tv.lib.domain.ViuSubtitle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapter for calling [callback] with a [SubtitleEvent.SubtitleSelected].
 */
public final class SubtitleEventAdapter implements Function2 {

    public final Function1 callback;

    public SubtitleEventAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // A null first argument fails on unboxing before the callback runs.
        int previousItemIndex = (Integer) first;
        ViuSubtitle subtitle = (ViuSubtitle) second;
        SubtitleEvent.SubtitleSelected event = new SubtitleEvent.SubtitleSelected(previousItemIndex, subtitle);
        callback.invoke(event);
        return Unit.INSTANCE;
    }
}
