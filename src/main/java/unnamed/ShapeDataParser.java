/*
 * Parses a shape's path from a JSON reader into ShapeData: a start point, one cubic segment per
 * consecutive vertex pair, and a closing segment when the shape is closed. The object may be
 * wrapped in an array, unknown keys are skipped, and all points are scaled by the given factor.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueEvaluator {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * Names are matched by index: 0 is the closed flag, 1 the vertices, 2 the in tangents and 3
     * the out tangents.
     */
    public static final EvalContext.JsonReaderOptions NAMES = EvalContext.JsonReaderOptions.of("c", "v", "i", "o");

    @Override
    public final Object evaluate(EvalContext reader, float scale) throws EvaluationException {
        if (reader.peek() == EvalContext.Token.BEGIN_ARRAY) {
            reader.beginArray();
        }

        reader.beginObject();

        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        boolean closed = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = JsonUtils.readPoints(reader, scale);
                    break;
                case 2:
                    inTangents = JsonUtils.readPoints(reader, scale);
                    break;
                case 3:
                    outTangents = JsonUtils.readPoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();

        if (reader.peek() == EvalContext.Token.END_ARRAY) {
            reader.endArray();
        }

        // If any of the three point lists is missing, a warning is logged and null is returned; a
        // missing c only leaves the shape open.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            Logs.warning("Shape data was missing information.");
            return null;
        }

        // No vertices gives an open shape at the origin with no segments, whatever c said.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }

        int length = pointsArray.size();
        PointF initialPoint = pointsArray.get(0);
        // Capacity n fits the n-1 segments plus a possible closing one.
        List<CurveSegment> shapeData = new ArrayList(length);
        // Tangents are stored relative to their vertex, so they are offset to absolute control points
        for (int i = 1; i < length; i++) {
            PointF vertex = pointsArray.get(i);
            PointF previousVertex = pointsArray.get(i - 1);
            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);
            // For example, vertices (0,0) and (10,0) with out tangent (3,0) and in tangent (-3,0)
            // give control points (3,0) and (7,0), ending at (10,0).
            cp1 = PathUtils.add(previousVertex, cp1);
            cp2 = PathUtils.add(vertex, cp2);
            shapeData.add(new CurveSegment(cp1, cp2, vertex));
        }
        // The closing segment runs from the last vertex back to the first; both tangent lists must
        // hold at least as many points as there are vertices.
        if (closed) {
            PointF vertex = pointsArray.get(0);
            PointF previousVertex = pointsArray.get(length - 1);
            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);
            cp1 = PathUtils.add(previousVertex, cp1);
            cp2 = PathUtils.add(vertex, cp2);
            shapeData.add(new CurveSegment(cp1, cp2, vertex));
        }
        return new ShapeData(initialPoint, closed, shapeData);
    }
}
