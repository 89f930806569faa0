/*
 * Immutable group of a code, a label and two lists. The lists are kept as passed, so later changes
 * to them show through.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultGroup {

    public final int code;
    public final String label;

    public final ArrayList items;
    public final ArrayList extras;

    public ResultGroup(int code, String label, ArrayList items, ArrayList extras) {
        this.code = code;
        this.label = label;
        this.items = items;
        this.extras = extras;
    }
}
