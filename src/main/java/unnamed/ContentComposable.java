/*
 * Kotlin lambda object that runs the CategoryItem composable again with its captured style, title
 * and view model, ignoring the changed value that Compose passes in.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final int $style;
    public final String $title;
    public final BrowserCategoryViewModel $icon;
    public final int $t;

    public ContentComposable(int style, String title, BrowserCategoryViewModel icon, int t) {
        this.$style = style;
        this.$title = title;
        this.$icon = icon;
        this.$t = t;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are built from the captured $t with bit 1 forced on. For example, $t = 6 gives
        // updateFlags(7).
        int flags = ComposeIntUtils.updateFlags(this.$t | 1);
        BrowserCategoryItemKt.CategoryItem(this.$style, this.$title, this.$icon, composer, flags);
        return Unit.INSTANCE;
    }
}
