package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** JSONObject access without checked exceptions. */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    /** Puts the value; a value JSON cannot hold (NaN, infinity) is left out. */
    public static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger3.warn("JSON put " + key + ": " + e.getMessage());
        }
        return json;
    }

    /** The int under the key, 0 when absent or not a number. */
    public static int getInt(String key, JSONObject json) {
        return json == null ? 0 : json.optInt(key);
    }

    public static int getIntValue(String key, JSONObject json) {
        return getInt(key, json);
    }
}
