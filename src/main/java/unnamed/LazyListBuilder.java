/*
 * Kotlin Function1 used as a lazy list content block. Given a LazyListScope, it registers one item
 * for each entry of data. Each item gets a key selector, an index-based lookup into the list and a
 * content lambda that carries all the constructor settings.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListBuilder implements Function1 {

    public final PagingProducts data;
    public final boolean isVertical;
    public final float itemSpacing;
    public final Function1 gridItemContent;
    public final boolean reorderable;
    public final Function1 handleDragUpdate;

    public LazyListBuilder(PagingProducts items, boolean isVertical, float itemSpacing, Function1 contentBlock, boolean isReorderable, Function1 onDragged) {
        this.data = items;
        this.isVertical = isVertical;
        this.itemSpacing = itemSpacing;
        this.gridItemContent = contentBlock;
        this.reorderable = isReorderable;
        this.handleDragUpdate = onDragged;
    }

    @Override
    public final Object invoke(Object receiver) {
        LazyListScope lazyListScope = (LazyListScope) receiver;
        // getClass() throws NullPointerException on a null receiver before any item is registered.
        lazyListScope.getClass();
        ItemKeySelector keySelector = new ItemKeySelector();
        List dataList = this.data;
        // The item count is the list size at the moment the block runs, so the list is read again
        // each time invoke is called.
        int itemCount = dataList.size();
        IndexedItemAction itemAction = new IndexedItemAction(keySelector, dataList);
        IndexedListGetter listGetter = new IndexedListGetter(dataList);
        ProductGridItemContent gridItemContent = new ProductGridItemContent(dataList, this.isVertical, this.itemSpacing, this.gridItemContent, this.reorderable, this.handleDragUpdate);
        // The constant 2039820996 is the key of the KeyedLambda that wraps the item content.
        // Unit.INSTANCE is returned because Function1 must return a value.
        lazyListScope.items(itemCount, itemAction, listGetter, new KeyedLambda(2039820996, gridItemContent, true));
        return Unit.INSTANCE;
    }
}
