/*
 * Adapts a captured NavControllerHolder, group, block and changed mask into a two-argument
 * function that re-renders FlexLayoutComposable with the composer it receives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
  public final NavControllerHolder holder;
  public final int group;
  public final Function1 block;
  public final int changed;

  public ComposeLambdaWrapper(NavControllerHolder holder, int group, Function1 block,
      int changed) {
    this.holder = holder;
    this.group = group;
    this.block = block;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    int updatedFlags;
    final androidx.compose.runtime.a composer = (androidx.compose.runtime.a) p1;
    ((Integer) p2).intValue();
    // The Integer second argument is unboxed but not used; the lowest bit is forced on in the
    // captured mask before ComposeIntUtils.updateChangedFlags adjusts it.
    updatedFlags = ComposeIntUtils.updateChangedFlags(this.changed | 1);
    FlexLayoutComposable.render(this.holder, this.group, this.block, composer
        , updatedFlags);
    return Unit.INSTANCE;
  }
}
