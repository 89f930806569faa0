/*
 * Builds and caches the outline of an animated star or regular polygon. The constructor turns each
 * shape property into a keyframe animation, registers it with the layer and listens to it. Any
 * update clears the cache flag and asks the drawable to redraw. getPath rebuilds the shape around
 * the origin from the current values, moves it to the animated position, closes it, lets collected
 * trim paths cut it, and then reuses it until the next invalidation. addValueCallback overrides a
 * single animated property.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PolystarContent implements PathContent, KeyframeAnimation.Listener, KeyPathElement {
    public final KeyframeAnimation<?, PointF> positionAnimation;
    public final FloatKeyframeAnimation innerRadiusAnimation;
    public final FloatKeyframeAnimation innerRoundnessAnimation;
    public final FloatKeyframeAnimation pointsAnimation;
    public final FloatKeyframeAnimation rotationAnimation;
    public final FloatKeyframeAnimation outerRadiusAnimation;
    public final FloatKeyframeAnimation outerRoundnessAnimation;
    public final String name;
    public final PolystarContent2.PolystarType type;
    public final boolean hidden;
    public final boolean reversed;
    public final Animator2 drawable;
    /**
     * Reused across rebuilds instead of being reallocated, and reset before each rebuild.
     */
    public final Path path = new Path();
    /**
     * Scratch objects used only for the rounded polygon's last edge: tempPath holds that curve
     * alone, pathMeasure measures it, and posTan receives a point near its end.
     */
    public final Path tempPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final float[] posTan = new float[2];
    /**
     * Trim paths collected by setContents, applied to the finished outline.
     */
    public final TrimPathGroup pathModifiers = new TrimPathGroup();
    /**
     * True means path holds an up-to-date shape; invalidate clears it and getPath sets it after
     * rebuilding.
     */
    public boolean dirty;

    public PolystarContent(Animator2 drawable, BaseLayer layer, PolystarContent2 polystar) {
        this.drawable = drawable;
        name = polystar.name;
        type = polystar.type;
        hidden = polystar.hidden;
        reversed = polystar.reversed;
        pointsAnimation = polystar.points.createAnimation();
        positionAnimation = polystar.position.createAnimation();
        rotationAnimation = polystar.rotation.createAnimation();
        outerRadiusAnimation = polystar.outerRadius.createAnimation();
        outerRoundnessAnimation = polystar.outerRoundness.createAnimation();

        // Only stars get inner radius and inner roundness animations; for other types both stay
        // null, and the later null checks depend on this.
        if (type == PolystarContent2.PolystarType.STAR) {
            innerRadiusAnimation = polystar.innerRadius.createAnimation();
            innerRoundnessAnimation = polystar.innerRoundness.createAnimation();
        } else {
            innerRadiusAnimation = null;
            innerRoundnessAnimation = null;
        }
        layer.addAnimation(pointsAnimation);
        layer.addAnimation(positionAnimation);
        layer.addAnimation(rotationAnimation);
        layer.addAnimation(outerRadiusAnimation);
        layer.addAnimation(outerRoundnessAnimation);
        if (type == PolystarContent2.PolystarType.STAR){
            layer.addAnimation(innerRadiusAnimation);
            layer.addAnimation(innerRoundnessAnimation);
        }
        // Registering as the listener makes every keyframe change reach invalidate.
        pointsAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
        rotationAnimation.addUpdateListener(this);
        outerRadiusAnimation.addUpdateListener(this);
        outerRoundnessAnimation.addUpdateListener(this);
        if (type == PolystarContent2.PolystarType.STAR) {
            innerRadiusAnimation.addUpdateListener(this);
            innerRoundnessAnimation.addUpdateListener(this);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList keyPaths, KeyPath nextKeyPath) {
        // Delegates key-path matching to PathUtils and passes itself as the node that may match.
        PathUtils.addMatchingNode(keyPath, depth, keyPaths, nextKeyPath, this);
    }

    @Override
    public final void invalidate() {
        // Called by any animation or trim path this object listens to, so the next getPath
        // rebuilds the shape.
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<ShapeContent> contents, List<ShapeContent> otherContents) {
        // Only trim paths in simultaneous mode are taken; other trim modes and other content types
        // are ignored.
        for (int i = 0; i < contents.size(); i++) {
            ShapeContent shapeContent = contents.get(i);
            if (shapeContent instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) shapeContent;
                if (trimPath.mode == TrimPathShape.Mode.SIMULTANEOUSLY) {
                    ((ArrayList) pathModifiers.trimPaths).add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Path getPath() {
        // Returns the cached path without recomputing while it is still valid.
        if (dirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, which is cached like any other.
        if (hidden) {
            dirty = true;
            return path;
        }
        switch (type.ordinal()) {
            // This branch reads innerRadiusAnimation, which the constructor creates only for the
            // STAR type.
            case 0: {
                float points = (Float) pointsAnimation.getValue();
                // Subtracting 90 degrees puts the first vertex straight up in screen space, where
                // y grows downward.
                double rotation = Math.toRadians((rotationAnimation != null ? ((Float) rotationAnimation.getValue()).floatValue() : 0.0) - 90.0);
                double numPoints = points;
                // One full turn (2π) is divided by the point count: 5 points give 72 degrees, so
                // halfAngle, the step between an outer and an inner vertex, is 36 degrees.
                // Reversed negates the step so vertices run the other way.
                float anglePerPoint = (float) (6.283185307179586 / numPoints);
                float angle = reversed ? anglePerPoint * -1.0F : anglePerPoint;
                float halfAngle = angle / 2.0F;
                // Fractional part of the point count, such as 0.5 for 5.5 points. The start angle
                // then advances by (1 − fraction) × halfAngle, about 16.4 degrees for 5.5 points.
                float partialPointAmount = points - (int) points;
                if (partialPointAmount != 0.0F) {
                    rotation += (double) ((1.0F - partialPointAmount) * halfAngle);
                }
                float outerRadius = (Float) outerRadiusAnimation.getValue();
                float innerRadius = (Float) innerRadiusAnimation.getValue();
                float innerRoundness;
                if (innerRoundnessAnimation != null) {
                    // Roundness values are percentages, so 100 becomes 1.0.
                    innerRoundness = (Float) innerRoundnessAnimation.getValue() / 100.0F;
                } else {
                    innerRoundness = 0.0F;
                }
                float outerRoundness;
                if (outerRoundnessAnimation != null) {
                    outerRoundness = (Float) outerRoundnessAnimation.getValue() / 100.0F;
                } else {
                    outerRoundness = 0.0F;
                }
                float partialPointRadius;
                double currentAngle;
                float previousX;
                float previousY;
                if (partialPointAmount != 0.0F) {
                    // With a partial point, the path starts at a radius that MathUtils.interpolate
                    // computes from both radii and the fraction, and the first angle step is only
                    // that fraction of a half step.
                    partialPointRadius = MathUtils.interpolate(outerRadius, innerRadius, partialPointAmount, innerRadius);
                    double radius = partialPointRadius;
                    previousX = (float) (Math.cos(rotation) * radius);
                    previousY = (float) (Math.sin(rotation) * radius);
                    path.moveTo(previousX, previousY);
                    currentAngle = rotation + angle * partialPointAmount / 2.0F;
                } else {
                    double radius = outerRadius;
                    previousX = (float) (Math.cos(rotation) * radius);
                    previousY = (float) (Math.sin(rotation) * radius);
                    path.moveTo(previousX, previousY);
                    currentAngle = rotation + halfAngle;
                    partialPointRadius = 0.0F;
                }
                // There are two vertices per point, rounding up, so 5 points give 10 vertices and
                // 5.5 points give 12. longSegment starts false, so the first vertex drawn lies on
                // the inner radius and the radii alternate from there.
                double maxPoints = Math.ceil(numPoints) * 2.0;
                boolean longSegment = false;
                for (int i = 0; i < maxPoints; i++) {
                    float radius = longSegment ? outerRadius : innerRadius;
                    // On a partial star, the angle step after the second-to-last vertex shrinks to
                    // the fractional share and the last vertex sits on the partial radius (indices
                    // 10 and 11 when there are 12 vertices), so the outline returns to its start.
                    float dTheta = partialPointRadius != 0.0F && i == maxPoints - 2.0 ? angle * partialPointAmount / 2.0F : halfAngle;
                    if (partialPointRadius != 0.0F && i == maxPoints - 1.0) {
                        radius = partialPointRadius;
                    }
                    double radiusValue = radius;
                    float x = (float) (Math.cos(currentAngle) * radiusValue);
                    float y = (float) (Math.sin(currentAngle) * radiusValue);
                    // With zero roundness on both radii each edge is a straight line; otherwise
                    // each edge becomes a cubic curve.
                    if (innerRoundness == 0.0F && outerRoundness == 0.0F) {
                        path.lineTo(x, y);
                    } else {
                        // Subtracting π/2 from a vertex's polar angle gives a direction
                        // perpendicular to its radius, so the handles lie along the circle through
                        // that vertex.
                        double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966);
                        float previousPointDx = (float) Math.cos(previousPointAngle);
                        float previousPointDy = (float) Math.sin(previousPointAngle);
                        double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                        float pointDx = (float) Math.cos(pointAngle);
                        float pointDy = (float) Math.sin(pointAngle);
                        // Control point lengths for the rounded corners
                        float cp1Radius = (longSegment ? innerRadius : outerRadius) * (longSegment ? innerRoundness : outerRoundness) * 0.47829F;
                        float cp1x = previousPointDx * cp1Radius;
                        float cp1y = cp1Radius * previousPointDy;
                        // The second handle enters the current vertex and is sized by that
                        // vertex's own radius and roundness, while the first handle used the
                        // previous vertex's values.
                        float cp2Radius = (longSegment ? outerRadius : innerRadius) * (longSegment ? outerRoundness : innerRoundness) * 0.47829F;
                        float cp2x = pointDx * cp2Radius;
                        float cp2y = cp2Radius * pointDy;
                        // On a partial star, the first outgoing handle and the last incoming
                        // handle are scaled by the fraction, so half a point gets handles of half
                        // length.
                        if (partialPointAmount != 0.0F) {
                            if (i == 0) {
                                cp1x *= partialPointAmount;
                                cp1y *= partialPointAmount;
                            } else if (i == maxPoints - 1.0) {
                                cp2x *= partialPointAmount;
                                cp2y *= partialPointAmount;
                            }
                        }
                        // Subtracting the first handle and adding the second places one handle
                        // ahead of the previous vertex and the other behind the current vertex
                        // when angles increase.
                        path.cubicTo(previousX - cp1x, previousY - cp1y, cp2x + x, y + cp2y, x, y);
                    }
                    currentAngle += (double) dTheta;
                    longSegment = !longSegment;
                    previousX = x;
                    previousY = y;
                }
                // The shape is built around the origin and then moved to the animated position.
                PointF pos = (PointF) positionAnimation.getValue();
                path.offset(pos.x, pos.y);
                path.close();
                break;
            }
            case 1: {
                // Polygons drop any fractional part, so 5.7 points draw 5 sides.
                int points = (int) Math.floor(((Float) pointsAnimation.getValue()).floatValue());
                double rotation = Math.toRadians((rotationAnimation != null ? ((Float) rotationAnimation.getValue()).floatValue() : 0.0) - 90.0);
                double numPoints = points;
                float roundedness = (Float) outerRoundnessAnimation.getValue() / 100.0F;
                float radius = (Float) outerRadiusAnimation.getValue();
                double radiusValue = radius;
                float previousX = (float) (Math.cos(rotation) * radiusValue);
                float previousY = (float) (Math.sin(rotation) * radiusValue);
                path.moveTo(previousX, previousY);
                // Angle between neighbouring vertices, which all lie on the outer radius. The loop
                // starts one step past the start vertex, so its last pass lands back on the start.
                double anglePerPoint = (float) (6.283185307179586 / numPoints);
                double maxPoints = Math.ceil(numPoints);
                double currentAngle = rotation + anglePerPoint;
                for (int i = 0; i < maxPoints; i++) {
                    float x = (float) (Math.cos(currentAngle) * radiusValue);
                    float y = (float) (Math.sin(currentAngle) * radiusValue);
                    if (roundedness != 0.0F) {
                        double cp1Theta = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966);
                        float cp1Dx = (float) Math.cos(cp1Theta);
                        float cp1Dy = (float) Math.sin(cp1Theta);
                        double cp2Theta = (float) (Math.atan2(y, x) - 1.5707963267948966);
                        float cp2Dx = (float) Math.cos(cp2Theta);
                        float cp2Dy = (float) Math.sin(cp2Theta);
                        // Handle length is radius times roundness times a fixed 0.25, which is
                        // shorter than the factor the star uses.
                        float cpRadius = radius * roundedness * 0.25F;
                        float cp1x = cpRadius * cp1Dx;
                        float cp1y = cpRadius * cp1Dy;
                        float cp2x = cp2Dx * cpRadius;
                        float cp2y = cpRadius * cp2Dy;
                        if (i == maxPoints - 1.0) {
                            // The closing segment stops just short of its end so the path closes cleanly
                            tempPath.reset();
                            tempPath.moveTo(previousX, previousY);
                            float cp1OutX = previousX - cp1x;
                            float cp1OutY = previousY - cp1y;
                            float cp2OutX = x + cp2x;
                            float cp2OutY = y + cp2y;
                            tempPath.cubicTo(cp1OutX, cp1OutY, cp2OutX, cp2OutY, x, y);
                            pathMeasure.setPath(tempPath, false);
                            float distance = pathMeasure.getLength() * 0.9999F;
                            // posTan receives the coordinates at 99.99 percent of that curve's
                            // length, and they become the end point of the real segment.
                            pathMeasure.getPosTan(distance, posTan, null);
                            path.cubicTo(cp1OutX, cp1OutY, cp2OutX, cp2OutY, posTan[0], posTan[1]);
                        } else {
                            path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
                        }
                        previousX = x;
                        previousY = y;
                        currentAngle += anglePerPoint;
                    } else {
                        previousX = x;
                        previousY = y;
                        // Without roundness the final vertex is the start point, so no line is
                        // added and close draws that last edge.
                        if (i != maxPoints - 1.0) {
                            path.lineTo(previousX, previousY);
                            currentAngle += anglePerPoint;
                        }
                    }
                }
                PointF pos = (PointF) positionAnimation.getValue();
                path.offset(pos.x, pos.y);
                path.close();
                break;
            }
            default:
                break;
        }

        // Each shape case has already closed the path; a type matched by neither case reaches here
        // with an empty path.
        this.path.close();
        // Trim paths act on the finished outline after it has been moved.
        this.pathModifiers.apply(this.path);
        this.dirty = true;
        return this.path;
    }

    @Override
    public final void addValueCallback(KeyframeHolder keyframeHolder, Object target) {
        // Each property key sends the callback to its own animation. On non-star shapes the inner
        // radius and inner roundness keys do nothing because those animations are null, and any
        // other key is ignored.
        if (target == AnimationProperty.POLYSTAR_POINTS) {
            pointsAnimation.setValueCallback(keyframeHolder);
        } else {
            if (target == AnimationProperty.POLYSTAR_ROTATION) {
                rotationAnimation.setValueCallback(keyframeHolder);
            } else {
                if (target == AnimationProperty.POSITION) {
                    positionAnimation.setValueCallback(keyframeHolder);
                } else {
                    if (target == AnimationProperty.POLYSTAR_INNER_RADIUS && innerRadiusAnimation != null) {
                        innerRadiusAnimation.setValueCallback(keyframeHolder);
                    } else {
                        if (target == AnimationProperty.POLYSTAR_OUTER_RADIUS) {
                            outerRadiusAnimation.setValueCallback(keyframeHolder);
                        } else {
                            if (target == AnimationProperty.POLYSTAR_INNER_ROUNDNESS && innerRoundnessAnimation != null) {
                                innerRoundnessAnimation.setValueCallback(keyframeHolder);
                            } else {
                                if (target == AnimationProperty.POLYSTAR_OUTER_ROUNDNESS) {
                                    outerRoundnessAnimation.setValueCallback(keyframeHolder);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
