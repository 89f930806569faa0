/*
 * Describes an animated rectangle by name, position, size, corner radius and a hidden flag, and
 * creates drawable content for it on request. toContent hands this whole description, together
 * with the animator and the layer, to a new RectangleContent, which can then read the shape's
 * values from it.
 */
package unnamed;

import android.graphics.PointF;

public final class RectangleShape implements ShapeContentFactory {
    public final PointKeyframeAnimation2 cornerRadius;
    public final boolean hidden;
    public final String name;
    public final AnimatedValue<PointF, PointF> position;
    public final AnimatedValue<PointF, PointF> size;

    public RectangleShape(String str, AnimatedValue animatedValue, ColorKeyframeAnimation colorKeyframeAnimation, PointKeyframeAnimation2 pointKeyframeAnimation2, boolean z) {
        this.name = str;
        this.position = animatedValue;
        this.size = colorKeyframeAnimation;
        this.cornerRadius = pointKeyframeAnimation2;
        this.hidden = z;
    }

    @Override // unnamed.ShapeContentFactory
    public final ShapeContent toContent(Animator2 animator2, ParseContext parseContext, ContentLayer layer) {
        // The ParseContext is not passed on; a new content object is made on every call.
        return new RectangleContent(animator2, layer, this);
    }

    /**
     * Only position and size appear in the text; name, corner radius and hidden are left out.
     */
    public final String toString() {
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
