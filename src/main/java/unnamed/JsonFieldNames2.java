/*
 * Holds prebuilt reader option sets for the JSON name ef and for the pair ty and v.
 */
package unnamed;

public final class JsonFieldNames2 {

    public static final EvalContext.JsonReaderOptions EF_NAME = EvalContext.JsonReaderOptions.of("ef");
    public static final EvalContext.JsonReaderOptions TY_V_NAMES = EvalContext.JsonReaderOptions.of("ty", "v");

}
