/*
 * Compose lambda that draws a title at size 16 in emphasized weight, using the highlight color
 * resource when the flag is set and the normal text color otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleTextComposable implements Function2 {
    public final boolean with;
    public final String without;

    public TitleTextComposable(boolean highlighted, String text) {
        this.with = highlighted;
        this.without = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        int intValue = (Integer) obj2;
        // The change flags are passed to composer.y. When it returns false, the text is not drawn
        // and composer.l is called instead.
        if (composer.y(intValue & 1, (intValue & 3) != 2)) {
            long fontSize = ColorUtils.colorLongFromInt(16);
            long color = ColorResources.colorResource(composer, this.with ? com.gallelio.pad.R.color.viu_yellow : com.gallelio.pad.R.color.text_color);
            Identifier weight = Identifier.EMPHASIZED;
            TextRenderer.render(this.without, null, color, fontSize, weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
