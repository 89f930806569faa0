/*
 * A two-argument Kotlin function that casts its first argument to ScopedBinding and its second to
 * DensityScope, then returns the result of bind.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class BindingAction implements Function2 {

  @Override
  public final Object invoke(Object mBObj, Object iTObj) {
    return ((ScopedBinding) mBObj).bind((DensityScope) iTObj);
  }
}
