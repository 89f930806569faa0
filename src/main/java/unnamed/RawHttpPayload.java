/*
 * Holds a response body with its headers in two forms: a map for lookup and a list of Header2
 * entries. The map and list constructors each derive the missing form from the one given, then
 * delegate to the four-argument constructor. A null input gives null for both forms, and an empty
 * one gives empty collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class RawHttpPayload {
    public final byte[] data;

    public final Map<String, String> headers;

    public final List<Header2> entries;
    public final boolean stored;

    @Deprecated
    public RawHttpPayload(byte[] data, Map<String, String> headers) {
        this(data, headers, toHeaderList(headers), false);
    }

    private static List<Header2> toHeaderList(Map<String, String> headers) {
        List<Header2> headerList;
        if (headers == null) {
            headerList = null;
        } else if (headers.isEmpty()) {
            headerList = Collections.emptyList();
        } else {
            // Entries follow the map's iteration order.
            List<Header2> mutableHeaderList = new ArrayList<>(headers.size());
            headerList = mutableHeaderList;
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                mutableHeaderList.add(new Header2(entry.getKey(), entry.getValue()));
            }
        }
        return headerList;
    }

    public RawHttpPayload(byte[] data, boolean store, List<Header2> mutableEntries) {
        this(data, toHeaderMap(mutableEntries), mutableEntries, store);
    }

    private static Map<String, String> toHeaderMap(List<Header2> mutableEntries) {
        Map<String, String> headerMap;
        if (mutableEntries == null) {
            headerMap = null;
        } else if (mutableEntries.isEmpty()) {
            headerMap = Collections.emptyMap();
        } else {
            // Header names are looked up case-insensitively
            TreeMap<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            headerMap = result;
            for (Header2 header : mutableEntries) {
                // A later entry overwrites an earlier one whose name matches ignoring case, but
                // the first spelling of the key is kept. For example, (Set-Cookie, a) then
                // (set-cookie, b) maps Set-Cookie to b, while the list keeps both.
                result.put(header.name, header.value);
            }
        }
        return headerMap;
    }

    public RawHttpPayload(byte[] data, Map<String, String> headers,
                          List<Header2> mutableEntries, boolean stored) {
        this.data = data;

        // Stored as given; the four-argument constructor does not check that headers and entries
        // agree.
        this.headers = headers;

        if (mutableEntries == null) {
            this.entries = null;
        } else {
            // An unmodifiable view, so later changes to the caller's list still show through.
            this.entries = Collections.unmodifiableList(mutableEntries);
        }

        this.stored = stored;
    }
}
