/*
 * Supplier that returns a new, empty ImmutableList builder on each call, so no two callers share a
 * builder.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.Supplier;

public final class ImmutableListSupplier implements Supplier<ImmutableList.Builder<Object>> {
  @Override
  public final ImmutableList.Builder<Object> get() {
    return ImmutableList.builder();
  }
}
