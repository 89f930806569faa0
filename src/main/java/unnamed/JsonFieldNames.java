/*
 * Holds the field-name options that a JSON reader matches names against.
 */
package unnamed;

public final class JsonFieldNames {

    public static final EvalContext.JsonReaderOptions NAMES = EvalContext.JsonReaderOptions.of("nm", "ind", "ks", "hd");
}
