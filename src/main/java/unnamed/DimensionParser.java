/*
 * Turns a JSON object string into EventDimensions, one entry per top-level key.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Iterator;

/** Reads the "dimension" object of a page's tracking event. */
public final class DimensionParser {
    public static EventDimensions parse(String json) {
        EventDimensions dimensions = new EventDimensions();
        // On bad JSON the error is printed and whatever was read so far is returned, empty when
        // parsing fails at once.
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                dimensions.put(key, object.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimensions;
    }
}
