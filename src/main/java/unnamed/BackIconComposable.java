/*
 * Compose lambda that draws the viu_back drawable as a white 24-unit icon described as "Back".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) arg1;
        int value = (Integer) arg2;

        // Drawing runs only when composer.y returns true; it receives bit 0 of the flags and
        // whether the low two bits differ from 2, so a value of 2 passes false there.
        if (composer.y(value & 1, (value & 3) != 2)) {
            TextStyleHolder icon = PainterResources.load(composer, com.gallelio.pad.R.drawable.viu_back);
            long tint = Color2.White;
            IconComposables.Icon(icon, "Back", androidx.compose.foundation.layout.f.h(androidx.compose.ui.d.a.h, 24.0F), tint, composer, 3504);
        } else {
            composer.l();
        }

        return Unit.INSTANCE;
    }
}
