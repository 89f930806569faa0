/*
 * Holds an int bit set: addFlags ORs bits in and hasFlags tests them.
 */
package unnamed;

public abstract class BitFlags {
    public int flags;

    public final void addFlags(int mask) {
        this.flags = mask | this.flags;
    }

    public final boolean hasFlags(int mask) {
        int current = this.flags;
        // True only if every bit of mask is set. Flags 0b101 with mask 0b100 gives true, and with
        // mask 0b110 gives false; mask 0 is always true.
        return (current & mask) == mask;
    }
}
