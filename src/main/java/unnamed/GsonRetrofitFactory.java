/*
 * Supplies Gson-backed converters: each request or response converter pairs the shared Gson
 * instance with the TypeAdapter that Gson resolves for the requested type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public final class GsonRetrofitFactory extends BodyConverter.Factory {
    public final Gson gson;

    public GsonRetrofitFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public BodyConverter requestBodyConverter(Type type) {
        // The adapter is resolved on every call, and Gson itself caches adapters by type.
        TypeToken typeToken = TypeToken.get(type);
        return new GsonRequestConverter<>(gson, gson.getAdapter(typeToken));
    }

    @Override
    public BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, ApiClient retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        return new GsonResponseConverter<>(gson,  gson.getAdapter(typeToken));
    }
}
