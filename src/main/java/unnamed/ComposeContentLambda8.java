/*
 * Casts its three arguments, then calls ContentRenderer.render with a null first argument when
 * composer.y returns true for the changed bits, and composer.l otherwise.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeContentLambda8 implements TriFunction {

  @Override
  public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ViewFactory factory = (ViewFactory) scope;
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        int state = (Integer) changedArg;
        factory.getClass();
        // Example: changed 16 passes 0 and false to composer.y; 17 passes 1 and true.
        if (composer.y(state & 1, (state & 0x11) != 16)) {
        ContentRenderer.render(null, composer, 0);
        } else {
        composer.l();
        }
        return Unit.INSTANCE;
  }
}
