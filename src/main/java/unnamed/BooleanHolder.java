/*
 * Immutable holder for a single boolean flag, fixed at construction.
 */
package unnamed;

public final class BooleanHolder {
    public final boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
