/*
 * Geometry helpers that decide which candidate rect should take focus next from a source rect in
 * one of four directions, plus a comparator that orders items by their bounds. isBetterCandidate
 * builds on isOverlapping and getGapDistance to compare two candidates against the same target.
 * isStrictlyInDirection and getCenterDistance give further per-candidate measures along and across
 * the direction. Each direction switch logs a message and returns false or 0 for any value other
 * than the four focus constants.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

// Directions use the View focus constants: 17 left, 33 up, 66 right, 130 down.
public final class FocusFinderUtil {

    public interface ItemPairProvider<T, V>
    {
    }

    /**
     * Returns true only when rectA overlaps the target's perpendicular span and rectB does not,
     * and rectA then also passes the position checks below.
     */
    public static boolean isBetterCandidate(int direction, Rect targetRect, Rect rectA, Rect rectB) {
        boolean overlapsA = isOverlapping(direction, targetRect, rectA);
        // If rectB overlaps too, or rectA does not, overlap gives rectA no advantage, so the
        // answer is false.
        if (isOverlapping(direction, targetRect, rectB) || !overlapsA) {
            return false;
        }
        // rectB not lying fully in the search direction lets rectA win outright
        switch (direction) {
            case 17:
                if (targetRect.left < rectB.right) {
                    return true;
                }
                break;
            case 33:
                if (targetRect.top < rectB.bottom) {
                    return true;
                }
                break;
            case 66:
                if (targetRect.right > rectB.left) {
                    return true;
                }
                break;
            case 130:
                if (targetRect.bottom > rectB.top) {
                    return true;
                }
                break;
            default:
                Logger3.log("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // For left and right, an overlapping rectA beats a non-overlapping rectB that lies beyond
        // the target, with no distance check.
        if (direction == 17 || direction == 66) {
            return true;
        }
        // Example for 130: target bottom 100, rectA top 110 (gap 10) and rectB from 120 to 200
        // (far edge 100) give 10 < 100, so rectA wins. With rectB from 100 to 105 the far edge is
        // 5, and rectA loses.
        int gap = getGapDistance(direction, targetRect, rectA);
        int farEdgeDistance;
        switch (direction) {
            case 17:
                farEdgeDistance = targetRect.left - rectB.left;
                break;
            case 33:
                farEdgeDistance = targetRect.top - rectB.top;
                break;
            case 66:
                farEdgeDistance = rectB.right - targetRect.right;
                break;
            case 130:
                farEdgeDistance = rectB.bottom - targetRect.bottom;
                break;
            default:
                Logger3.log("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // Math.max(1, ...) lets a rectA with zero gap still win when rectB's far-edge distance is
        // 0, because 0 < 1.
        return gap < Math.max(1, farEdgeDistance);
    }

    /**
     * Overlap is judged on the axis perpendicular to the direction and is inclusive, so rects that
     * only touch count. For example, for 66 a target spanning 10 to 50 overlaps a rect spanning 50
     * to 80.
     */
    public static boolean isOverlapping(int direction, Rect targetRect, Rect rectA) {
        if (direction == 17 || direction == 66) {
            return rectA.bottom >= targetRect.top && rectA.top <= targetRect.bottom;
        }
        if (direction == 33 || direction == 130) {
            return rectA.right >= targetRect.left && rectA.left <= targetRect.right;
        }
        Logger3.log("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        return false;
    }

    /**
     * Requires rectA's edges to lie beyond the target in the direction. For 17 with a target from
     * 100 to 200, a rect from 20 to 100 passes (100 >= 100 and 100 > 20), while a rect starting at
     * 100 fails the second test.
     */
    public static boolean isStrictlyInDirection(int direction, Rect targetRect, Rect rectA) {
        switch (direction) {
            case 17:
                return (targetRect.right > rectA.right || targetRect.left >= rectA.right) && targetRect.left > rectA.left;
            case 33:
                return (targetRect.bottom > rectA.bottom || targetRect.top >= rectA.bottom) && targetRect.top > rectA.top;
            case 66:
                return (targetRect.left < rectA.left || targetRect.right <= rectA.left) && targetRect.right < rectA.right;
            case 130:
                return (targetRect.top < rectA.top || targetRect.bottom <= rectA.top) && targetRect.bottom < rectA.bottom;
            default:
                Logger3.log("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Measures from the target's leading edge to rectA's near edge and clamps to 0 when they touch
     * or overlap. For 130 with target bottom 100, rectA top 130 gives 30 and rectA top 90 gives 0.
     */
    public static int getGapDistance(int direction, Rect targetRect, Rect rectA) {
        switch (direction) {
            case 17:
                return Math.max(0, targetRect.left - rectA.right);
            case 33:
                return Math.max(0, targetRect.top - rectA.bottom);
            case 66:
                return Math.max(0, rectA.left - targetRect.right);
            case 130:
                return Math.max(0, rectA.top - targetRect.bottom);
            default:
                Logger3.log("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Measures the distance between centers on the perpendicular axis, halving height or width
     * with integer division. For 17, a target with top 0 and height 100 (center 50) against rectA
     * with top 80 and height 41 (center 100) gives 50.
     */
    public static int getCenterDistance(int direction, Rect targetRect, Rect rectA) {
        if (direction == 17 || direction == 66) {
            return Math.abs((targetRect.top + (targetRect.height() / 2)) - (rectA.top + (rectA.height() / 2)));
        }
        if (direction == 33 || direction == 130) {
            return Math.abs((targetRect.left + (targetRect.width() / 2)) - (rectA.left + (rectA.width() / 2)));
        }
        Logger3.log("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        return 0;
    }

    public interface RectBoundsSource<T> {
    }

    /**
     * Orders items by top, then left, then bottom, then right. reverse flips only the left and
     * right comparisons, so rows still run top to bottom while order within a row runs right to
     * left. Each item is cast to NodeInfo to read its bounds.
     */
    public static final class RectPositionComparator<T> implements Comparator<T>
    {
        public RectPositionComparator(boolean reverse, RectBoundsSource<T> boundsProvider)
        {
            // These scratch rects are refilled on every compare call, so one instance must not
            // serve two sorts at the same time.
            rectA = new Rect();
            rectB = new Rect();
            this.reverse = reverse;
            this.boundsProvider = boundsProvider;
        }

        @Override
        public final int compare(T itemA, T itemB)
        {
            ((NodeInfo) itemA).getBounds(rectA);
            ((NodeInfo) itemB).getBounds(rectB);
            if (rectA.top < rectB.top)
                return -1;
            if (rectA.top > rectB.top)
                return 1;
            if (rectA.left < rectB.left)
                return reverse ? 1 : -1;
            if (rectA.left > rectB.left)
                return !reverse ? 1 : -1;
            if (rectA.bottom < rectB.bottom)
                return -1;
            if (rectA.bottom > rectB.bottom)
                return 1;
            if (rectA.right < rectB.right)
                return reverse ? 1 : -1;
            if (rectA.right > rectB.right)
                return !reverse ? 1 : -1;
            else
                return 0;
        }

        public final Rect rectA;
        public final Rect rectB;
        public final boolean reverse;
        public final RectBoundsSource<T> boundsProvider;
    }
}
