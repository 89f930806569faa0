/*
 * Compose restart lambda that calls SectionContainer.SectionItem again with the nine values
 * captured at construction. This lets the runtime recompose that item with the same inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda6 implements Function2 {
    public final PlayerState scope;
    public final ViuSubtitleBottomSheetConfig items;
    public final ParentLockedConfig listState;
    public final ItemColors colors;
    public final ComposeContentState shape;
    public final ContentPaddingValues contentPadding;
    public final boolean enabled;
    public final boolean clickable;
    public final Function0 onClick;

    /**
     * The changed argument is accepted here, but invoke always derives its flags from 1.
     */
    public ContentLambda6(PlayerState playerState, ViuSubtitleBottomSheetConfig viuSubtitleBottomSheetConfig, ParentLockedConfig parentLockedConfig, ItemColors colors, ComposeContentState composeContentState, ContentPaddingValues contentPadding, boolean enabled, boolean clickable, Function0 function0, int changed) {
        this.scope = playerState;
        this.items = viuSubtitleBottomSheetConfig;
        this.listState = parentLockedConfig;
        this.colors = colors;
        this.shape = composeContentState;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.clickable = clickable;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The runtime passes the Composer first and an Integer second. The Integer is only cast,
        // so a non-Integer argument fails here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flag 1 goes through updateChangedFlags to form the changed value for this call.
        int flags = ComposeIntUtils.updateChangedFlags(1);
        // Arguments follow SectionItem's parameter order, which is the order the constructor
        // received them, so a reordering in either place must be mirrored.
        SectionContainer.SectionItem(this.scope, this.items, this.listState, this.colors, this.shape, this.contentPadding, this.enabled, this.clickable, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
