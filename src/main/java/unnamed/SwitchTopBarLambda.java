/*
 * Function taking a Composer and an Integer that calls SwitchTopBarKt.SwitchTopBar again with the
 * modifier, flags and callbacks captured at construction. Whatever mask reaches the constructor or
 * invoke, the call uses the constant shown in invoke.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchTopBarLambda implements Function2 {
   public final boolean $checked;
   public final androidx.compose.ui.d $modifier;
   public final ComposableLambda $thumbContent;
   public final Function2 $trackContent;
   public final boolean $enabled;
   public final Function0 $onCheckedChange;
   public final boolean $interactionSource;
   public final Function0 $onLongClick;

   public SwitchTopBarLambda(androidx.compose.ui.d modifier, boolean enabled, boolean checked, boolean interactionSource, Function0 onCheckedChange, Function0 onLongClick, Function2 trackContent, ComposableLambda thumbContent, int changed) {
      super();
      this.$modifier = modifier;
      this.$enabled = enabled;
      this.$checked = checked;
      this.$interactionSource = interactionSource;
      this.$onCheckedChange = onCheckedChange;
      this.$onLongClick = onLongClick;
      this.$trackContent = trackContent;
      this.$thumbContent = thumbContent;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Integer)changedObj).intValue();
      // The Integer argument is read and ignored; the same constant goes through
      // updateChangedFlags on every call, so each invocation passes identical flags.
      int changed = ComposeIntUtils.updateChangedFlags(12804097);
      // Arguments reach SwitchTopBar in constructor order: modifier, enabled, checked,
      // interactionSource, onCheckedChange, onLongClick, trackContent, thumbContent, then the
      // composer and mask.
      SwitchTopBarKt.SwitchTopBar(this.$modifier, this.$enabled, this.$checked, this.$interactionSource, this.$onCheckedChange, this.$onLongClick, this.$trackContent, this.$thumbContent, composer, changed);
      return Unit.INSTANCE;
   }

}
