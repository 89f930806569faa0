/*
 * Compose content lambda that draws its text using the dialog button text size and the text color
 * taken from resources.
 */
package unnamed;

import kotlin.Unit;

public final class TextLabelComposable implements ComposeFunction3 {
    public final String text;

    public TextLabelComposable(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        int changed = ((Integer) obj3).intValue();
        ComposeScope scope = (ComposeScope) obj;
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj2;
        int callFlags = changed & 1;
        // True unless the bits worth 16 and 1 read exactly 16; for example, changed 16 gives
        // false, while 0 or 17 give true.
        boolean maskedFlags = (changed & 17) != 16;
        scope.getClass();
        if (composer.y(callFlags, maskedFlags)) {
            long fontSize = ComposeUtilsKt.dimensionToSp(composer, com.gallelio.pad.R.dimen.dialog_btn_textSize);
            long color = ColorResources.colorResource(composer, com.gallelio.pad.R.color.text_color);
            TextStyleConfig style = new TextStyleConfig(color, fontSize, null, null, 0, 0L, null, 16777212);
            MaterialText.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534);
        } else {
            // Taken when composer.y returns false, in which case no text is emitted.
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
