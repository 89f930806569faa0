/*
 * Kotlin update function that replaces the value of a versioned entry, but only on the call after
 * one whose input equaled the stored key. The shared ReplaceState holds whether the previous input
 * matched. Each call reads that flag first and then overwrites it with key.equals(old).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConditionalKeyReplacer implements Function1<KeyValueStore.VersionedValue<PlaybackInfo>, KeyValueStore.VersionedValue<PlaybackInfo>> {

    public final ReplaceState state;
    public final KeyValueStore.VersionedValue<PlaybackInfo> key;
    public final PlaybackInfo replacement;

    public ConditionalKeyReplacer(ReplaceState mMethodTrace, KeyValueStore.VersionedValue<PlaybackInfo> mKey, PlaybackInfo conditionValue) {

        state = mMethodTrace;
        key = mKey;
        replacement = conditionValue;
    }

    @Override
    public final KeyValueStore.VersionedValue<PlaybackInfo> invoke(KeyValueStore.VersionedValue<PlaybackInfo> old) {

        KeyValueStore.VersionedValue oldValue;
        ReplaceState s = state;
        if (s.lastMatched) {
            Object oldInt = old.value;
            int newVersion = old.version;
            int newKey = old.key;
            // Replacement needs a PlaybackInfo value plus the same key and version as the stored
            // key. A null replacement becomes a default PlaybackInfo filled with zeros and nulls.
            if (oldInt instanceof PlaybackInfo && newKey == key.key && newVersion == key.version) {
                oldValue = new KeyValueStore.VersionedValue<>(replacement != null ? replacement
                        : new PlaybackInfo(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535), newKey, newVersion);
            } else
                oldValue = old;
        } else
            oldValue = old;
        // The flag is set after the decision, so a match only affects the next invocation.
        s.lastMatched = key.equals(old);
        return oldValue;
    }

}
