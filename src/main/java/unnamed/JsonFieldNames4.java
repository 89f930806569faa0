/*
 * Shared reader options listing the three JSON field names nm, hd and it.
 */
package unnamed;

public final class JsonFieldNames4 {
    public static final EvalContext.JsonReaderOptions fieldNames = EvalContext.JsonReaderOptions.of("nm", "hd", "it");
}
