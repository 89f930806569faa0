/*
 * Compose content function that draws the stored ContentBody inside a themed surface with default
 * arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposer
implements Function2 {
    public final ContentBody content;

    public ContentComposer(ContentBody content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a)object;
        int changed = (Integer)object2;
        // The second argument to y is true unless the low two bits of changed equal 2, e.g.
        // changed 2 gives false and changed 3 gives true. When y returns false, l() is called
        // instead of drawing.
        if (composer.y(changed & 1, (changed & 3) != 2)) {
            ThemedSurfaceKt.themedSurface(0L, ComposableLambdaFactory.create(1501093762, new SurfaceContent(this.content), composer), composer, 48, 1);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
