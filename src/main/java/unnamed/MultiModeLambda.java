/*
 * Two-mode function whose mode is fixed by the constructor used. Mode 0 saves a two-float value as
 * a list, and mode 1 renders placeholder content as a Compose restart lambda.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiModeLambda implements Function2 {

    public final int mode;

    /**
     * The int argument only selects this constructor. Its value is never read, and mode is always
     * 1.
     */
    public MultiModeLambda(int i) {
        this.mode = 1;
    }

    public MultiModeLambda() {
        this.mode = 0;
    }

    @Override
    public final Object invoke(Object sc, Object obj) {
        switch (this.mode) {
            case 0:
                ValueHolder3 scope = (ValueHolder3) sc;
                TwoFloatValue pair = (TwoFloatValue) obj;
                // The first value is placed before the second in the saved list.
                return ListUtils2.listOf(new Float[]{pair.first, pair.second});
            default:
                Composer composer = (Composer) sc;
                ((Integer) obj).getClass();
                PlaceholderContent.render(composer, ComposeIntUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

}
