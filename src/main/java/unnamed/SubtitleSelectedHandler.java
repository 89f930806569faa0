/*
 * Handles a subtitle pick by forwarding the position and the subtitle to the onSelected callback
 * of the config, then launching a DismissAfterDelay coroutine for the same config on the captured
 * scope.
 */
package unnamed;


import kotlinx.coroutines.CoroutineScope;
import com.dratatix.tv.lib.domain.ViuSubtitle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubtitleSelectedHandler implements Function2 {

    public final ViuSubtitleBottomSheetConfig config;
    public final CoroutineScope scope;

    public SubtitleSelectedHandler(ViuSubtitleBottomSheetConfig config, CoroutineScope scope) {
        this.config = config;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object positionArg, Object optionArg) {
        // Unboxed immediately, so a null positionArg throws.
        int position = ((Integer) positionArg);
        // A null optionArg passes the cast, so onSelected receives null.
        ViuSubtitle option = (ViuSubtitle) optionArg;

        /* Trigger the onSelected lambda function with the given position and option */
        config.getOnSelected().invoke(position, option);

        // Reached only if onSelected returns normally; if the callback throws, no dismiss job is
        // launched.
        DismissAfterDelay dismiss = new DismissAfterDelay(config,null);
        CoroutineBuilders.launch(scope, null, null, dismiss, 3);

        return Unit.INSTANCE;
    }
}
