/*
 * Wraps the captured list, flag, count and content lambda as a two-argument Compose function that
 * calls subtitleLanguageList with the composer passed in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFunctionInvoker implements Function2 {

    public final ImmutableList state;

    public final boolean flag;
    public final int count;

    public final Function2 content;

    public ComposeFunctionInvoker(
            ImmutableList state,

            boolean flag,
            int count,
            Function2 content,
            int bits) {
        this.state = state;

        this.flag = flag;
        this.count = count;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;

        // The incoming flags argument is not read; the changed mask always comes from
        // updateChangedFlags(1), and the constructor's bits value is not stored.
        int changedBits = ComposeIntUtils.updateChangedFlags(1);

        ViuSubtitleBottomSheetKt.subtitleLanguageList(
                state,

                flag,
                count,
                content,
                composer,
                changedBits
        );

        return Unit.INSTANCE;
    }
}
