package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine SubtitleSelectedHandler launches once a subtitle is chosen: it closes the subtitle
 * sheet through the config's onClosed, after the selection has been handed on. Its name tells of a
 * delay whose length no file gives, so it closes without waiting.
 */
public final class DismissAfterDelay implements Function2 {
    public final ViuSubtitleBottomSheetConfig config;

    public DismissAfterDelay(ViuSubtitleBottomSheetConfig config, Continuation continuation) {
        this.config = config;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        this.config.getOnClosed().invoke();
        return Unit.INSTANCE;
    }
}
