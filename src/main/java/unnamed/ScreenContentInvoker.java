/*
 * A Compose Function2 that redraws ComposeContentFunction with the stored content.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
   public final ComposeContentState content;
   public final int flags;

   public ScreenContentInvoker(ComposeContentState content, int flags) {
      this.content = content;
      this.flags = flags;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // Sets bit 1 on the stored flags before mergeChangedFlags. For example, flags 6 passes
      // mergeChangedFlags(7).
      int updatedFlags = ComposeIntUtils.mergeChangedFlags(this.flags | 1);
      ComposeContentFunction.render(this.content, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
