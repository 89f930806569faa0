/*
 * Adds a timestamp and an active flag to BitFlags; reset clears both along with the flags, and
 * subclasses supply execute.
 */
package unnamed;

public abstract class ResettableTask extends BitFlags {
    public long lastTimestamp;
    public boolean isActive;
    public void reset() {
        this.flags = 0;
        lastTimestamp = 0;
        isActive = false;
    }
    public abstract void execute();
}
