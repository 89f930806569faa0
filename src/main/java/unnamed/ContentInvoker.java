/*
 * Adapts a three-argument function to the stored content lambda, forwarding only the second
 * argument, as the composer.
 */
package unnamed;

import kotlin.Unit;

public final class ContentInvoker implements ThreeArgFunction {

    public final ContentLambda content;

    public ContentInvoker(ContentLambda content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) o1;

        // The changed flags passed on are always 0.
        Integer changedBits = 0;

        content.invoke(composer, changedBits);

        return Unit.INSTANCE;
    }

}
