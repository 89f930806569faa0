/*
 * Adapts MaterialDynamicColors.F to the raw java.util.Function interface, casting the argument to
 * DynamicScheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
   @Override
   public final Object apply(Object scheme) {
      return MaterialDynamicColors.F((DynamicScheme)scheme);
   }
}
