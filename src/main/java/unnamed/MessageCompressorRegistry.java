/*
 * Immutable registry of message decompressors keyed by encoding name, each marked as advertised or
 * not. Every registry is built from a parent by copying the parent's entries and adding or
 * replacing one encoding, so chained constructors stack encodings. The static block builds DEFAULT
 * as empty, then identity (advertised), then gzip (not advertised). The constructor also
 * precomputes advertisedEncodings, the comma-joined US-ASCII bytes of every advertised name.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MessageCompressorRegistry {
    public static final Joiner COMMA_JOINER = Joiner.on(',');
    public static final MessageCompressorRegistry DEFAULT;
    /**
     * Comma-separated names of advertised encodings, as US-ASCII bytes; zero-length for the empty
     * registry.
     */
    public final byte[] advertisedEncodings;
    public final Map<String, DecompressorEntry> decompressors;

    /**
     * Pairs a decompressor with a flag saying whether its name goes into advertisedEncodings. A
     * null decompressor throws NullPointerException.
     */
    public static final class DecompressorEntry {
        public final boolean advertised;
        public final ContentDecompressor decompressor;

        public DecompressorEntry(ContentDecompressor decompressor, boolean advertised) {
            this.decompressor = Preconditions.checkNotNull(decompressor, "decompressor");
            this.advertised = advertised;
        }
    }

    static {
        MessageCompressorRegistry emptyInstance = new MessageCompressorRegistry();
        MessageCompressorRegistry decompressorsOnlyRegistry = new MessageCompressorRegistry(new MessageEncoding.IdentityEncoding(), true, emptyInstance);
        // The order matters because each step extends the previous one. DEFAULT therefore holds
        // identity then gzip, and only the identity encoding's name appears in
        // advertisedEncodings.
        DEFAULT = new MessageCompressorRegistry(MessageEncoding.GzipEncoding.INSTANCE, false, decompressorsOnlyRegistry);
    }

    public MessageCompressorRegistry() {
        this.decompressors = new LinkedHashMap(0);
        this.advertisedEncodings = new byte[0];
    }

    public MessageCompressorRegistry(MessageEncoding messageEncoding, boolean advertised, MessageCompressorRegistry parent) {
        String encoding = messageEncoding.getMessageEncoding();
        // A comma in the name could not be told apart from the separator in advertisedEncodings,
        // so such names throw IllegalArgumentException.
        Preconditions.checkArgument(!encoding.contains(","), "Comma is currently not allowed in message encoding");
        // The map is sized to the parent's count, plus one when the encoding is new. For example,
        // a parent with 1 entry and a new name gives 2, while a name the parent already has keeps
        // 1.
        int size = parent.decompressors.size();
        if (!parent.decompressors.containsKey(messageEncoding.getMessageEncoding())) {
            size++;
        }
        Map newDecompressors = new LinkedHashMap(size);
        // Keys come from each decompressor's own encoding name. The entry matching the new
        // encoding is skipped and re-added below, so the new decompressor replaces it and moves to
        // the end of iteration order.
        for (DecompressorEntry entry : parent.decompressors.values()) {
            String parentEncoding = entry.decompressor.getMessageEncoding();
            if (!parentEncoding.equals(encoding)) {
                // New entry objects are created, and the parent's map is left unchanged.
                newDecompressors.put(parentEncoding, new DecompressorEntry(entry.decompressor, entry.advertised));
            }
        }
        newDecompressors.put(encoding, new DecompressorEntry(messageEncoding, advertised));
        this.decompressors = Collections.unmodifiableMap(newDecompressors);
        // Advertised names are collected in a HashSet, so their order in the joined bytes follows
        // hash order, not registration order.
        Set advertised2 = new HashSet(this.decompressors.size());
        for (Map.Entry entry2 : this.decompressors.entrySet()) {
            if (((DecompressorEntry) entry2.getValue()).advertised) {
                advertised2.add(entry2.getKey());
            }
        }
        this.advertisedEncodings = COMMA_JOINER.join(Collections.unmodifiableSet(advertised2)).getBytes(Charset.forName("US-ASCII"));
    }
}
