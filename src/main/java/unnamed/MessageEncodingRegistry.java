/*
 * Maps each encoding name to its provider in a concurrent map filled once in the constructor.
 * DEFAULT_REGISTRY holds the identity and gzip encodings.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry of known message encodings, keyed by {@code getMessageEncoding()}.
 */
public final class MessageEncodingRegistry {
    public final ConcurrentHashMap encoders;

    public static final MessageEncodingRegistry DEFAULT_REGISTRY =
            new MessageEncodingRegistry(new MessageEncoding.IdentityEncoding(), MessageEncoding.GzipEncoding.INSTANCE);

    public MessageEncodingRegistry(EncodingProvider... encodings) {
        encoders = new ConcurrentHashMap<>();
        // When two providers share a name the later one wins, and a null name throws
        // NullPointerException because ConcurrentHashMap rejects null keys.
        for (EncodingProvider encoding : encodings) {
            encoders.put(encoding.getMessageEncoding(), encoding);
        }
    }
}
