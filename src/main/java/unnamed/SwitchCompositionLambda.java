/*
 * Function taking a Composer and an Integer that calls PlayerComponents.DismissibleOverlay again
 * with the visible and scrim flags and the dismiss callback captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchCompositionLambda implements Function2 {
   public final int $$changed;
   public final Function0 $onDismiss;
   public final boolean $scrimVisible;
   public final boolean $visible;

   public SwitchCompositionLambda(boolean visible, boolean scrimVisible, Function0 onDismiss, int changed) {
      super();
      this.$visible = visible;
      this.$scrimVisible = scrimVisible;
      this.$onDismiss = onDismiss;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Integer)changedObj).intValue();
      // The incoming Integer is unboxed but not used; the call gets the captured mask with its
      // lowest bit set to 1, passed through updateChangedFlags.
      int changed = ComposeIntUtils.updateChangedFlags(this.$$changed | 1);
      PlayerComponents.DismissibleOverlay(this.$visible, this.$scrimVisible, this.$onDismiss, composer, changed);
      return Unit.INSTANCE;
   }

}
