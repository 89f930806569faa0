/*
 * Describes a shape's fill: its color, opacity, fill type, and whether it is enabled and
 * anti-aliased. createContent turns it into a FillContent bound to the given layer and passes
 * itself as the description.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements ShapeContentFactory {
    public final ColorValue color;
    public final boolean fillEnabled;
    /**
     * Path fill rule, such as winding or even-odd, used when filling the path.
     */
    public final Path.FillType fillType;
    public final String name;
    public final ListDataSource opacity;
    public final boolean antiAlias;

    public ShapeFill(String str, boolean z, Path.FillType fillType, ColorValue colorValue, ListDataSource listDataSource, boolean z2) {
        this.name = str;
        this.fillEnabled = z;
        this.fillType = fillType;
        this.color = colorValue;
        this.opacity = listDataSource;
        this.antiAlias = z2;
    }

    @Override
    public final String toString() {
        // The text shows color without its value and includes only fillEnabled.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }

    @Override
    public final ShapeContent createContent(Animator2 animator, ParseContext parseContext, BaseLayer baseLayer) {
        return new FillContent(animator, baseLayer, this);
    }
}
