package unnamed;

import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class HttpUtils {
	
    /**
     * Merges the cached headers into the response headers.
     *
     * @param request Original request that may hold a cache entry
     * @param responseHeaders Already processed response headers.
     * @return A payload with the cached body and the response headers plus the
     * cached headers they lack. Without a cache entry the body is null and the
     * headers are the response headers.
     */
  public static RawHttpPayload mergeCacheHeaders(
      Request request, List<Header> responseHeaders) {
    CacheEntry entry = request.getCacheEntry();
    if (entry == null) {
      return new RawHttpPayload(null, true, responseHeaders);
    }

    // Build a case-insensitive set of the response header names
    Set<String> responseNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    // The case-insensitive TreeSet treats "Content-Type" and "content-type" as one name. A cached
    // header is dropped whenever the response has any header of that name.
    if (!responseHeaders.isEmpty()) {
      for (Header header : responseHeaders) {
        responseNames.add(header.name);
      }
    }

    // Build final headers: start with original network headers ...
    List<Header> combined = new ArrayList<>(responseHeaders);

    // Add cache headers that are missing in network headers.
    if (entry.allHeaders != null) {
      // allHeaders wins whenever it is non-null, even when empty. The headers map is read only
      // when allHeaders is null.
      if (!entry.allHeaders.isEmpty()) {
        for (Header header : entry.allHeaders) {
          // Every cached value of a name missing from the response is kept, so a name may appear
          // several times.
          if (!responseNames.contains(header.name)) {
            combined.add(header);
          }
        }
      }
    } else if (!entry.headers.isEmpty()) {
      for (Map.Entry<String, String> header : entry.headers.entrySet()) {
        if (!responseNames.contains(header.getKey())) {
          combined.add(new Header(header.getKey(), header.getValue()));
        }
      }
    }

    return new RawHttpPayload(entry.data, true, combined);
  }



  public static final class ErrorResult {

    public final String message;
    public final VolleyError error;

    public ErrorResult(String bodyText, VolleyError error) {
      this.message = bodyText;
      this.error = error;
    }
  }
	
  /** Reads the contents of InputStream into a byte[]. */
  public static byte[] readStreamToBytes(InputStream in, int sizeHint, ByteArrayPool pool)
      throws IOException {
    // The stream is closed and the 1024-byte buffer goes back to the pool on every path, including
    // a read failure. A failed close is only logged, never thrown. The caller must not use the
    // stream afterwards.
    PooledByteStream bytes = new PooledByteStream(pool, sizeHint);
    byte[] buffer = null;
    try {
      buffer = pool.take(1024);
      int bytesRead = 0;
      // Only -1 ends the loop; a read of 0 bytes just repeats.
      while ((bytesRead = in.read(buffer)) != -1) {
        bytes.write(buffer, 0, bytesRead);
      }
      return bytes.toByteArray();
    } finally {
      try {
        in.close();
      } catch (IOException ioe) {
        // close failures are only logged
    	VLog.d("Error occurred when closing InputStream");
      }
      pool.give(buffer);
      bytes.close();
    }
  }
}
