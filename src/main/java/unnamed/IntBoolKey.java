/*
 * Immutable pair of an int and a boolean used as a key with value equality. DEFAULT is (0, false).
 */
package unnamed;

public final class IntBoolKey {
    public static final IntBoolKey DEFAULT = new IntBoolKey(0, false);
    public final boolean enabled;
    public final int value;

    public IntBoolKey(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && IntBoolKey.class == obj.getClass()) {
                IntBoolKey intBoolKey = (IntBoolKey) obj;
                // Equal only when both the value and the flag match.
                if (this.value != intBoolKey.value || this.enabled != intBoolKey.enabled) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Puts the flag in the low bit, so (3, true) gives 7 and (3, false) gives 6.
        return (this.value << 1) + (this.enabled ? 1 : 0);
    }
}
