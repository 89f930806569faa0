/*
 * A mutable holder for a label string and four int fields, with no behavior.
 */
package unnamed;

public final class ViewportInfo {
    public String label;
    public int second;
    public int third;
    public int fourth;
    public int first;
}
