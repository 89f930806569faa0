/*
 * Plain mutable holder that pairs a timeline and a cursor with an index.
 */
package unnamed;

public final class SegmentPosition {
    public SegmentCursor cursor;
    public int index;
    public Timeline timeline;
}
