/*
 * Composable-lambda adapter that, when invoked with a Composer and an Integer, calls
 * StateContent.render with the stored state and content. The incoming Integer is unboxed but not
 * passed on, and the constructor's int is dropped; the flags handed to render are always
 * ComposeIntUtils.updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {

    public final ContentState state;
    public final Function1 content;

    public ContentRenderer(int i, ContentState contentState, Function1 function1) {
        this.state = contentState;
        this.content = function1;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        int changedFlags = ComposeIntUtils.updateChangedFlags(1);
        StateContent.render(this.state, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
