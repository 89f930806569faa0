/*
 * Picks one of two static calls by the kind set at construction. Kind 0 passes the input to
 * jsoup's Functions.c. Any other kind casts the input to DynamicScheme for MaterialDynamicColors.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.jsoup.internal.Functions;

public final class SwitchFunction
implements Function {
    public final int kind;

    public SwitchFunction(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            default: {
                return MaterialDynamicColors.y1((DynamicScheme)object);
            }
            // Kind 0 falls out of the switch to the return below.
            case 0: 
        }
        return Functions.c(object);
    }
}
