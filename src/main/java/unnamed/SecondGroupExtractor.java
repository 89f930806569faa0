/*
 * Arity-1 function that takes a regex MatchResult and returns the element at index 1 of a list
 * taken from it, cast to String. INSTANCE is a shared ready-made instance.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class SecondGroupExtractor extends FunctionBase implements Function1 {
    public static final SecondGroupExtractor INSTANCE = new SecondGroupExtractor(1);

    public final Object invoke(final Object object) {
        final MatchResult matchResult = (MatchResult) object;
        // Throws NullPointerException on null input before the list lookup runs.
        matchResult.getClass();
        return (String)CollectionsKt.J(1, matchResult.a());
    }

    public SecondGroupExtractor(final int arity) {
        super(arity);
    }
}
