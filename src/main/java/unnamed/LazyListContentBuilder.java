/*
 * Builds one section of a lazy list: a header item keyed by the section key, then one item for
 * each entry, with keys and content types taken from the entries.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListContentBuilder implements Function1 {
    public final ItemSection items;
    public final int key;
    public final Function1 itemContent;

    public LazyListContentBuilder(final int key, final ItemSection items, final Function1 itemContent) {
        this.items = items;
        this.key = key;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(final Object o) {
        final ListContentScope scope = (ListContentScope)o;
        scope.getClass();
        // The header is added first, so it comes before the section's entries; its key wraps the
        // int key in a SectionKey.
        scope.item(new SectionKey(this.key), new ComposableLambda(1934979704, new SectionHeader(this.items), true));
        final List entries = this.items.entries;
        final EntryKeySelector keySelector = new EntryKeySelector();
        final int size = entries.size();
        // The count is read from the list once, here; keys, content types and item content all
        // index into that same entries list.
        final EntryKeys keys = new EntryKeys(keySelector, entries);
        final EntryContentTypes contentTypes = new EntryContentTypes(entries);
        final ItemSection items = this.items;
        scope.items(size, keys, contentTypes, new ComposableLambda(-1942245546, new EntryContent(entries, items, this.itemContent), true));
        return Unit.INSTANCE;
    }
}
