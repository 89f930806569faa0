package unnamed;

import org.json.JSONObject;

/**
 * Reads a push's "params" (Base64 of a JSON object, the same payload JumpActivity and
 * AnalyticsReporter take) to learn its jump type, the "action" it leads to.
 */
public final class PushParamsParser {
    /** The last parsed params, or null when they were not a JSON object. */
    public static JSONObject parsedParams;

    private PushParamsParser() {
    }

    public static void parse(String params) {
        try {
            parsedParams = new JSONObject(Base64Util.decode(params));
        } catch (Exception e) {
            parsedParams = null;
        }
    }

    /** The "action" of the parsed params, 0 when there is none. */
    public static int getJumpType() {
        return parsedParams == null ? 0 : ValueUtils.parseInt(parsedParams.optString("action"));
    }
}
