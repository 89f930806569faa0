/*
 * Holds parsed items and assets together; the constructor takes items first, then assets.
 */
package unnamed;

import java.util.List;

public final class ParsedLists {
    public final List<ParsedAsset> assets;
    public final List<ParsedItem> items;

    public ParsedLists(List<ParsedItem> list, List<ParsedAsset> list2) {
        this.items = list;
        this.assets = list2;
    }
}
