/*
 * Function that fills a lazy list scope with one entry per download item. The selection flag, the
 * selected keys and the selection callback pass unchanged to each item's content.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import com.dratatix.tv.lib.v2.presentation.offline_download.IndexedItemInvoker;
import com.dratatix.tv.lib.v2.presentation.offline_download.IndexedItemReader;
import com.dratatix.tv.lib.v2.presentation.offline_download.DownloadListItemContent;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadListContent implements Function1 {
	public final List items;
	public final boolean selectionEnabled;
	public final Set selectedKeys;
	public final Function1 onSelect;

	public DownloadListContent(List items, boolean selectionEnabled, Set selectedKeys, Function1 onSelect) {
		this.items = items;
		this.selectionEnabled = selectionEnabled;
		this.selectedKeys = selectedKeys;
		this.onSelect = onSelect;
	}

	@Override
	public final Object invoke(Object obj) {
		// The argument must be a LazyListScope; any other type throws ClassCastException.
		LazyListScope scope = (LazyListScope) obj;
		DatabaseQueryFunction databaseQueryFunction = new DatabaseQueryFunction(0);
		List items = this.items;
		// The count is read from the list at call time, and the same list goes to both helpers and
		// to the item content, so they all index the same items.
		scope.items(items.size(), new IndexedItemInvoker(databaseQueryFunction, items), new IndexedItemReader(items), new ComposableLambda(802480018, new DownloadListItemContent(items, selectionEnabled, selectedKeys, onSelect), true));
		return Unit.INSTANCE;
	}
}
