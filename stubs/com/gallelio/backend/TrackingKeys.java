/*
 * Stand-in for the tracking key service of the backend stand-in (BackendServer, /tracking/keys):
 * it hands the in-house tracker its analytics app id, property id and identity pool, as kept in
 * data/tracking_keys.json.
 */
package com.gallelio.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class TrackingKeys {
    private TrackingKeys() {
    }

    /** The keys as one JSON object. */
    public static byte[] body() {
        try (InputStream in = TrackingKeys.class.getResourceAsStream("data/tracking_keys.json")) {
            if (in == null) {
                throw new IOException("missing data file com/gallelio/backend/data/tracking_keys.json");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
