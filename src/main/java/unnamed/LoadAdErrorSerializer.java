/*
 * Gson serializer for LoadAdError.ErrorCode values that delegates to LoadAdError.b with the
 * declared type and context.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class LoadAdErrorSerializer implements JsonSerializer {
    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(Object errorCode, Type type, JsonSerializationContext jsonSerializationContext) {
        // A value that is not an ErrorCode throws ClassCastException here.
        return LoadAdError.b((LoadAdError.ErrorCode) errorCode, type, jsonSerializationContext);
    }
}
