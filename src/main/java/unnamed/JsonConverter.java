/*
 * Converts either a Gson JsonObject or a string pair, each with its own callback type.
 */
package unnamed;

import com.google.gson.JsonObject;

public interface JsonConverter {

	Object convert(JsonObject jsonObject, JsonObjectCallback callback);

	Object convert(String str, String str2, StringPairCallback callback);
}
