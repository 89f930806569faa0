/*
 * Sorts timelines in descending order of the score the cursor gives each one against a fixed
 * reference timeline.
 */
package unnamed;

import java.util.Comparator;

public final class ScoredItemComparator implements Comparator {
    public final SegmentCursor cursor;
    public final Timeline2 reference;

    public ScoredItemComparator(SegmentCursor cursor, Timeline2 reference) {
        this.cursor = cursor;
        this.reference = reference;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Timeline2 first = (Timeline2) obj;
        Timeline2 second = (Timeline2) obj2;
        SegmentCursor cursor = this.cursor;
        Timeline2 reference = this.reference;
        // Each call scores both items afresh, so a sort scores an item once for every comparison
        // it takes part in. For example, scores of 0.9 and 0.4 make compare return a negative
        // value.
        float firstScore = cursor.score(first, reference);
        // Higher scores sort first.
        return Float.compare(cursor.score(second, reference), firstScore);
    }
}
