/*
 * Click callback that sends ProgressStats.OfflineError to onFavoriteToggle when the item is
 * flagged isContentOfflineError. Otherwise it sends ProgressStats.Toggle.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
   public final VodItemUiState $it;
   public final Function1 $onFavoriteToggle;

   public ToggleCallback(VodItemUiState it, Function1 onFavoriteToggle) {
      this.$it = it;
      this.$onFavoriteToggle = onFavoriteToggle;
   }

   public final Object invoke() {
      if (this.$it.isContentOfflineError) {
         this.$onFavoriteToggle.invoke(ProgressStats.OfflineError.INSTANCE);

      } else {
         this.$onFavoriteToggle.invoke(ProgressStats.Toggle.INSTANCE);

      }

      return Unit.INSTANCE;
   }
}
