/*
 * Stores every argument of a FinAppClient.verticalPager call and re-issues that call when it is
 * invoked with a composer, so the pager is composed again with the same state, layout specs, key
 * provider and page content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker3 implements Function2 {
    public final PagerStateHandle state;
    public final androidx.compose.ui.d modifier;
    public final PagerPadding padding;
    public final PageSizeSpec pageSize;
    public final int count;
    public final PagerAlignment.Horizontal alignment;
    public final FlingSpec fling;
    public final boolean scrollEnabled;
    public final PageKeyProvider keyProvider;
    public final NestedScrollSpec nestedScroll;
    public final SnapSpec snapPosition;
    public final mr1 content;

    public ComposableInvoker3(PagerStateHandle state, androidx.compose.ui.d modifier, PagerPadding padding, PageSizeSpec pageSize, int count, PagerAlignment.Horizontal alignment, FlingSpec fling, boolean scrollEnabled, PageKeyProvider keyProvider, NestedScrollSpec nestedScroll, SnapSpec snapPosition, mr1 content, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.padding = padding;
        this.pageSize = pageSize;
        this.count = count;
        this.alignment = alignment;
        this.fling = fling;
        this.scrollEnabled = scrollEnabled;
        this.keyProvider = keyProvider;
        this.nestedScroll = nestedScroll;
        this.snapPosition = snapPosition;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        // The flags are the constant 24576 with bit 0 set, which is 24577, run through
        // updateChangedFlags; no field feeds into them.
        int updateChangedFlags = ComposeIntUtils.updateChangedFlags(24576 | 1);
        // Arguments go out in the order the constructor received them, with the composer and flags
        // last.
        FinAppClient.verticalPager(this.state, this.modifier, this.padding, this.pageSize, this.count, this.alignment, this.fling, this.scrollEnabled, this.keyProvider, this.nestedScroll, this.snapPosition, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
