/*
 * Captures every argument of one ComposeContent2.Content call, so the composable can be called
 * again with the same values whenever a composer is supplied. The second argument of invoke is
 * unboxed but does not change the call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda7 implements Function2 {
   public final ComposeParams content;
   public final androidx.compose.ui.d $modifier;
   public final TextStyleConfig colors;
   public final boolean isCounterVisible;
   public final int $leftIconResId;
   public final int upICon;
   public final Function1 $input;
   public final Function1 $onDeviceHide;


   public ComposeContentLambda7(ComposeParams content, androidx.compose.ui.d modifier, TextStyleConfig colors, boolean isCounterVisible, int leftIconResId, int upIcon, Function1 input, Function1 onDeviceHide, int icon) {
      this.content = content;
      this.$modifier = modifier;
      this.colors = colors;
      this.isCounterVisible = isCounterVisible;
      this.$leftIconResId = leftIconResId;
      this.upICon = upIcon;
      this.$input = input;
      this.$onDeviceHide = onDeviceHide;
   }

   public final Object invoke(Object p1, Object p2) {
      androidx.compose.runtime.a composer = (androidx.compose.runtime.a) p1;
      ((Integer) p2).intValue();
      // Arguments go in the order they were captured, followed by the composer and the flags from
      // ComposeIntUtils.updateFlags(1). The result is always Unit.
      ComposeContent2.Content(this.content, this.$modifier, this.colors, this.isCounterVisible, this.$leftIconResId, this.upICon, this.$input, this.$onDeviceHide, composer, ComposeIntUtils.updateFlags(1));

      return Unit.INSTANCE;
   }
}
