/*
 * Collects named values into one JSONObject. Nested JsonConvertible values are converted to their
 * JSONObject form first.
 */
package unnamed;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder implements JsonConvertible {
    public static final Log log = LogFactory.getLog(JsonBuilder.class);
    public final JSONObject json = new JSONObject();

    public final void put(Object value, String name) {
        Object adjusted;

        if (value instanceof JsonConvertible) {
            JsonConvertible convertible = (JsonConvertible) value;
            adjusted = convertible.toJSONObject();
        } else {
            adjusted = value;
        }

        try {
            // putOpt ignores a null name or a null value. A JSONException is logged and dropped,
            // so put never throws it.
            this.json.putOpt(name, adjusted);
        } catch (JSONException ex) {
            log.warn("error parsing json");
        }
    }

    public final JSONObject toJSONObject() {
        // Returns the live object, so any change to it also changes this builder.
        return this.json;
    }

    public final String toString() {
        try {
            // Indents with four spaces and falls back to the compact form if that fails.
            return this.json.toString(4);
        } catch (JSONException ex) {
            return this.json.toString();
        }
    }
}
