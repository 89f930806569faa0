/*
 * Function2 adapter that renders the guide fragment. invoke casts its first argument to a Composer
 * and ignores the second. It then calls fragment.Content with a flags value from
 * ComposeIntUtils.updateChangedFlags(1) and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.gallelio.pad.v2.presentation.guide.GuideFragmentTablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideContentLambda implements Function2 {
    public final GuideFragmentTablet fragment;

    public GuideContentLambda(GuideFragmentTablet fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        // Re-invokes the composable with updated changed flags
        int exactIndex = ComposeIntUtils.updateChangedFlags(1);
        fragment.Content(composer, exactIndex);

        return Unit.INSTANCE;
    }
}
