/*
 * Recomputes a text layout when invoked and stores it on the shared TextLayoutHolder, overwriting
 * the previous one. The holder's styleResolver builds the result from the draw scope's current
 * size, its layout direction and the scope itself, so each call picks up the latest drawing size.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextLayoutCompute implements Function0 {
    public final CachedDrawScope inputParams;
    public final TextLayoutHolder layoutHolder;

    public TextLayoutCompute(TextLayoutHolder textLayoutHolder, CachedDrawScope cachedDrawScope) {
        this.layoutHolder = textLayoutHolder;
        this.inputParams = cachedDrawScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TextLayoutHolder textLayoutHolder = this.layoutHolder;
        TextStyleResolver textStyleResolver = textLayoutHolder.styleResolver;
        CachedDrawScope cachedDrawScope = this.inputParams;
        textLayoutHolder.layout = textStyleResolver.create(cachedDrawScope.drawScope.getSize(), cachedDrawScope.getLayoutDirection(), cachedDrawScope);
        return Unit.INSTANCE;
    }
}
