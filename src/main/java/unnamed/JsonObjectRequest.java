/*
 * Volley request that decodes the response body as a JSONObject, using the charset named in the
 * response headers, and takes cache metadata from those same headers. The constructors turn the
 * optional request JSONObject into its string body.
 */
package unnamed;

import com.android.volley.ParseError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {
    @Deprecated
    public JsonObjectRequest(String url, JSONObject jsonRequest, VolleyResponse.Listener<JSONObject> listener, VolleyResponse.ErrorListener errorListener) {
        // Uses method 0 when jsonRequest is null and 1 otherwise, so passing a body switches the
        // request from GET to POST.
        super(jsonRequest == null ? 0 : 1, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    public VolleyResponse<JSONObject> parseNetworkResponse(RawHttpPayload response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            CacheEntry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return new VolleyResponse<>(jsonObject, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return new VolleyResponse<>(new ParseError(e));
        } catch (JSONException je) {
            return new VolleyResponse<>(new ParseError(je));
        }
    }

    /**
     * Always a method 0 request with no body.
     */
    public JsonObjectRequest(String url, VolleyResponse.Listener<JSONObject> listener, VolleyResponse.ErrorListener errorListener) {
        super(0, url, null, listener, errorListener);
    }

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, VolleyResponse.Listener<JSONObject> listener, VolleyResponse.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }
}
