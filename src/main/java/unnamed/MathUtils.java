/*
 * Static numeric and geometry helpers: clamping, truncating floor modulo, interpolation, point
 * addition, building an android Path from cubic segments, and extending a KeyPath when a node
 * matches. buildPath keeps the previous vertex in the shared static tempPoint. Each call
 * overwrites it, so it expects one caller at a time.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public final class MathUtils {

    /**
     * If min exceeds max the result is min, because Math.max is applied last. For example,
     * clamp(5, 10, 0) gives 10.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Truncates both arguments to int, then returns a remainder with the sign of y. For x = -7.5
     * and y = 3: xInt is -7, floorDiv is -2, adjusted to -3, so the result is -7 - (-9) = 2. A y
     * strictly between -1 and 1 truncates to 0, and the division throws ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int xInt = (int) x;
        int yInt = (int) y;
        int floorDiv = xInt / yInt;
        // if the signs are different and modulo not zero, round down
        if ((xInt ^ yInt) < 0 && xInt % yInt != 0) {
            floorDiv--;
        }
        return xInt - (floorDiv * yInt);
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        return FloatOps.subMulAdd(endValue, startValue, fraction, startValue);
    }

    /**
     * Pins an int to the range 0 to 255. For example, -4 becomes 0 and 300 becomes 255.
     */
    public static int clampByte(int value) {
        if (value < 0) {
            value = 0;
        } else if (value > 255) {
            value = 255;
        }
        return value;
    }

    /**
     * Returns a new point and leaves both inputs as they were.
     */
    public static PointF add(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Scratch point that holds the previous vertex while buildPath runs. Every call overwrites it.
     */
    public static final PointF tempPoint = new PointF();

    /**
     * Builds the path of a shape from its initial point and its segments.
     */
    public static void buildPath(PathData shapeData, Path outPath) {
        // Resetting first means the output Path holds only the shape from this call.
        outPath.reset();
        PointF initialPoint = shapeData.initialPoint;
        outPath.moveTo(initialPoint.x, initialPoint.y);
        // Seeds the tracker so the first segment's straight-line test compares against the start
        // point.
        tempPoint.set(initialPoint.x, initialPoint.y);
        for (int i = 0; i < shapeData.segments.size(); i++) {
            CubicSegment cubicSegment = (CubicSegment) shapeData.segments.get(i);
            PointF cp1 = cubicSegment.controlPoint1;
            PointF cp2 = cubicSegment.controlPoint2;
            PointF vertex = cubicSegment.vertex;
            // A segment counts as straight when its first control point equals the previous vertex
            // and its second equals its own vertex. For example, from (0,0), controls (0,0) and
            // (5,5) with vertex (5,5) give lineTo(5,5).
            if (cp1.equals(tempPoint) && cp2.equals(vertex)) {
                // Optimize the commonly used special case where the segments are straight lines.
                outPath.lineTo(vertex.x, vertex.y);
            } else {
                outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }
            // Advances the tracker so the next segment's test uses this vertex.
            tempPoint.set(vertex.x, vertex.y);
        }
        // Closing joins the last vertex back to the initial point.
        if (shapeData.closed) {
            outPath.close();
        }
    }

    /**
     * The caller's list is the only output, and each call adds at most one entry to it.
     */
    public static void addMatchingNode(KeyPath keyPath,
                                       int depth,
                                       ArrayList<KeyPath> keyPathElements,
                                       KeyPath currentPartialKeyPath,
                                       FieldNode child) {
        // The key path matches this element at the given depth, so record the extended key path resolved to it.
        if (keyPath.matches(depth, child.getName())) {
            String newPartialKey = child.getName();
            KeyPath extendedKeyPath = new KeyPath(currentPartialKeyPath);
            extendedKeyPath.keys.add(newPartialKey);
            KeyPath resolvedKeyPath = new KeyPath(extendedKeyPath);
            resolvedKeyPath.resolvedElement = child;
            keyPathElements.add(resolvedKeyPath);
        }
    }

}
