/*
 * Composable lambda that draws the captured string as one text element, passing white and the
 * captured color as the first two style values; otherwise it takes the else branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ColoredTextContent2 implements TriFunction {
    public final long $color$inlined;
    public final String $text$inlined;

    public ColoredTextContent2(long color, String text) {
        this.$color$inlined = color;
        this.$text$inlined = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentScope scope = (ContentScope) obj;
        Composer composer = (Composer) obj2;
        int i = (Integer) obj3;
        scope.getClass();
        // The second argument is true unless the flags masked by 17 equal exactly 16; for example,
        // flags of 16 give false and flags of 17 give true.
        if (composer.y(i & 1, (i & 17) != 16)) {
            androidx.compose.ui.d modifier = androidx.compose.foundation.layout.f.l(androidx.compose.ui.d.a.h, 0.0f, 2);
            long j = Color2.White;
            long j2 = this.$color$inlined;
            TextComposables.text(this.$text$inlined, modifier, 0L, 0L, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, new TextStyleConfig(j, j2, null, null, 0, 0L, null, 16777212), composer, 48, 0, 65020);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
