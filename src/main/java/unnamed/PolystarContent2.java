/*
 * Unchanging description of a star or polygon shape: its animated points, position, rotation,
 * inner and outer radius and roundness, plus a name, a shape type, and hidden and reversed flags.
 * createContent turns it into a PolystarContent for a given animator and layer context and passes
 * itself along, so the content can read these fields.
 */
package unnamed;

import android.graphics.PointF;

public final class PolystarContent2 implements ShapeContentFactory {
    public final AnimatableValue<PointF, PointF> position;
    public final PointKeyframeAnimation2 points;
    public final PointKeyframeAnimation2 rotation;
    public final PointKeyframeAnimation2 innerRadius;
    public final PointKeyframeAnimation2 outerRadius;
    public final PointKeyframeAnimation2 innerRoundness;
    public final PointKeyframeAnimation2 outerRoundness;
    public final String name;
    public final PolystarType shapeType;
    public final boolean hidden;
    public final boolean reversed;

    public PolystarContent2(String name, PolystarType shapeType, PointKeyframeAnimation2 points, AnimatableValue<PointF, PointF> position, PointKeyframeAnimation2 rotation, PointKeyframeAnimation2 innerRadius, PointKeyframeAnimation2 outerRadius, PointKeyframeAnimation2 innerRoundness, PointKeyframeAnimation2 outerRoundness, boolean hidden, boolean reversed) {
        this.name = name;
        this.shapeType = shapeType;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundness = innerRoundness;
        this.outerRoundness = outerRoundness;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override // unnamed.ShapeContentFactory
    public final ShapeContent createContent(Animator2 animator2, ParseContext parseContext, LayerContext layerContext) {
        // The parse context is not passed on.
        return new PolystarContent(animator2, layerContext, this);
    }

    /**
     * Maps numeric codes to shape types: 1 is STAR and 2 is POLYGON.
     */
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        private final int value;

        PolystarType(int i) {
            this.value = i;
        }

        /**
         * Searches the constants in order; forValue(2) returns POLYGON, and any other code, such
         * as 0, returns null, so callers must handle null.
         */
        public static PolystarType forValue(int i) {
            for (PolystarType polystarType : values()) {
                if (polystarType.value == i) {
                    return polystarType;
                }
            }
            return null;
        }
    }
}
