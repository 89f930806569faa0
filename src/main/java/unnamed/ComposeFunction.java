/*
 * One Function1 whose behavior is chosen by the integer given at construction. Selector 0 ignores
 * the argument apart from a cast and returns Unit; any other selector wraps an Integer argument in
 * a new Identifier.
 */
package unnamed;

import androidx.compose.ui.layout.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeFunction implements Function1 {
    public final int ComposeFunction;

    public ComposeFunction(int i) {
        this.ComposeFunction = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.ComposeFunction) {
            case 0:
                v.a aVar = (v.a) obj;
                return Unit.INSTANCE;
            default:
                Object companion = Identifier.Companion;
                // Unboxing throws if the argument is null or not an Integer.
                int intValue = (Integer) obj;
                return new Identifier(intValue);
        }
    }
}
