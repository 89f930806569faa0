/*
 * Two-argument function whose behaviour is chosen by kind. Kind 0 maps an index and a Grid to a
 * key string, and any other kind returns the integer count plus one.
 */
package unnamed;

import com.dratatix.tv.lib.domain.micro_drama.Grid;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class IndexedMapper implements Function2 {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Integer index = (Integer) first;
        switch (kind) {
            case 0:
                int position = index.intValue();
                String grid_id = ((Grid) second).getGrid_id();
                // Falls back to the position as text when the grid has no id. For example,
                // position 3 with a null id gives "3".
                return grid_id == null ? String.valueOf(position) : grid_id;
            default:
                int count = index.intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // For example, an incoming count of 2 returns 3.
                return Integer.valueOf(count + 1);
        }
    }
}
