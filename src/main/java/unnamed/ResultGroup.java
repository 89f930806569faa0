package unnamed;

import java.util.ArrayList;

/**
 * Holder for a code, a label and two lists. The lists are stored as given, not copied.
 */
public final class ResultGroup {

    public final int code;
    public final String label;

    public final ArrayList items;
    public final ArrayList extras;

    public ResultGroup(int i, String str, ArrayList arrayList, ArrayList arrayList2) {
        this.code = i;
        this.label = str;
        this.items = arrayList;
        this.extras = arrayList2;
    }
}
