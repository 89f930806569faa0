/*
 * Three-argument composable body that shows textState.value as text with the color resource black,
 * or calls l on the composer instead.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableTextContent implements ThreeArgFunction {
    public final SignInRequest textState;

    public ComposableTextContent(SignInRequest singletonImmutableList) {
        this.textState = singletonImmutableList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj2;
        // obj is unused; obj3 must be an Integer of flags, and y gets its lowest bit plus whether
        // the flags masked with 17 differ from 16.
        int iIntValue = (Integer) obj3;
        if (composer.y(iIntValue & 1, (iIntValue & 17) != 16)) {
            // textState.value must be a String, else ClassCastException.
            String text = (String) this.textState.value;
            long fontSize = ColorUtils.colorLongFromInt(14);
            long color = ColorResources.colorResource(composer, com.gallelio.pad.R.color.black);
            TextComposables.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, new TextStyleConfig(color, fontSize, null, null, 0, 0L, null, 16777212), composer, 0, 0, 65534);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
