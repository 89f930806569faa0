/*
 * Describes a named group of child shape factories with a hidden flag. Creating content wraps this
 * group in a ContentGroup bound to the given layer and parse context.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ShapeContentFactory {
    public final String name;
    public final List<ShapeContentFactory> shapes;
    public final boolean hidden;

    public ShapeGroup(String name, List<ShapeContentFactory> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public final ShapeContent createContent(Animator2 animator2, ParseContext parseContext, BaseLayer layer) {
        return new ContentGroup(animator2, layer, this, parseContext);
    }

    @Override
    public final String toString() {
        // Children are printed through Arrays.toString, so each child's own toString appears
        // inside the brackets.
        return "ShapeGroup{name='" + name + "' Shapes: " + Arrays.toString(shapes.toArray()) + "}";
    }
}
