/*
 * Combiner that merges two ImmutableMap builders, so builders can be joined through a
 * BinaryOperator reduction.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.BinaryOperator;

public final class ImmutableMapMerger implements BinaryOperator {
	@Override
	public final Object apply(Object obj, Object obj2) {
		return ((ImmutableMap.Builder) obj).combine((ImmutableMap.Builder) obj2);
	}
}
