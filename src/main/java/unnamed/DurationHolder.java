/*
 * Single shared mutable duration; it starts at -1, and reset() restores -1.
 */
package unnamed;

public enum  DurationHolder {
    INSTANCE;

    public long duration;

    private DurationHolder() {
        this.duration = -1L;
    }

    public void reset() {
        this.duration = -1L;
    }
}
