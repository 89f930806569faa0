/*
 * Immutable holder of a text with a float width and height; the constructor takes them in the
 * order text, width, height.
 */
package unnamed;

public final class LabelMetrics {
    public final float height;

    public final String text;
    public final float width;

    public LabelMetrics(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }
}
