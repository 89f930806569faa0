/*
 * Holds one modifier so ShortsSeriesDetailUi.EpisodeSelectRow can be called again with it, the
 * given composer and the flags from ComposeIntUtils.updateFlags(1).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
   public final androidx.compose.ui.d $modifier;

   public ModifierContentLambda(androidx.compose.ui.d modifier, int changed) {
      this.$modifier = modifier;
   }

   public final Object invoke(Object p1, Object p2) {
      androidx.compose.runtime.a composer = (androidx.compose.runtime.a) p1;
      ((Integer) p2).intValue();
      ShortsSeriesDetailUi.EpisodeSelectRow(this.$modifier, composer, ComposeIntUtils.updateFlags(1));
      return Unit.INSTANCE;
   }
}
