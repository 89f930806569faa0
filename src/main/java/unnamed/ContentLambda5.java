/*
 * A two-argument function that takes a Composer and an int flag word and renders a surface. It
 * builds a semantics modifier from a WorkDatabaseAction, wraps the stored content in a SurfaceBody
 * lambda, and passes both, along with the stored duration, to SurfaceComponent.render. When
 * composer.y returns false it calls composer.l instead and does not render.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda5 implements Function2 {
    public final long duration;
    public final ComposableLambda content;

    public ContentLambda5(long duration, ComposableLambda content) {
        this.duration = duration;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // The second test is false only when bit 1 is set and bit 0 is clear: flags 2 gives false,
        // while flags 3 or 0 gives true.
        if (composer.y(flags & 1, (flags & 3) != 2)) {
            Object remembered = composer.E();
            // When composer.E() returns Composer.Companion.a, a new WorkDatabaseAction(0) is
            // created and handed to composer.z; any other value is used as the function.
            if (remembered == Composer.Companion.a) {
                remembered = new WorkDatabaseAction(0);
                composer.z(remembered);
            }
            Function1 function1 = (Function1) remembered;
            Modifier modifier = Modifier.Companion.h;
            Modifier semanticsModifier = SemanticsModifiers.appendSemantics(
                modifier, false, function1
            );

            ComposableLambda body = ComposableLambdaFactory.create(1391649696, new SurfaceBody(this.content), composer);
            long j = this.duration;
            // The duration goes in the third argument; the semantics modifier and the SurfaceBody
            // lambda are the only other values taken from this call.
            SurfaceComponent.render(semanticsModifier, null, j, 0L, 0.0f, body, composer, 12582912, 122);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
