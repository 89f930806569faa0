/*
 * Merges two ImmutableSortedSet builders by calling combine on the first with the second and
 * returning its result; non-builder arguments make the casts throw.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedSet;

import java.util.function.BinaryOperator;

public final class SortedSetBuilderCombiner implements BinaryOperator {
  @Override
  public final Object apply(Object arg, Object arg2) {
    ImmutableSortedSet.Builder builder = (ImmutableSortedSet.Builder) arg;
    ImmutableSortedSet.Builder builder2 = (ImmutableSortedSet.Builder) arg2;
    return builder.combine(builder2);
  }
}
