package unnamed;

import android.os.Bundle;

import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;

import kotlin.Unit;

/**
 * Draws the tab for one page. The second argument is the page index and the third is the composer.
 */
public final class MicroDramaTabPage implements QuadFunction {
    public final MicroDramaViewModel2 microDramaViewModel2;
    public final Bundle bundle;
    public final MicroDramaHomeFragment microDramaHomeFragment;

    public MicroDramaTabPage(MicroDramaPagerModel microDramaViewModel2, Bundle bundle, MicroDramaHomeFragment microDramaHomeFragment) {
        this.microDramaViewModel2 = microDramaViewModel2;
        this.bundle = bundle;
        this.microDramaHomeFragment = microDramaHomeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        MicroDramaHomeFragment microDramaHomeFragment = this.microDramaHomeFragment;
        MicroDramaViewModel2 microDramaViewModel2 = this.microDramaViewModel2;
        Bundle bundle = this.bundle;
        // For each page, the first flag compares the index with getCurrentIndex(), and the second
        // compares it with selectedIndexState.
        int intValue = ((Integer) obj2).intValue();
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj3;
        if (intValue == 0) {
            composer.p(-418248907);
            // Page 0 uses the stored bundle, or the fragment's arguments when that bundle is null.
            TabComposable.draw(null, microDramaViewModel2.getCurrentIndex() == intValue, ((Number) microDramaViewModel2.selectedIndexState.getValue()).intValue() == intValue, bundle == null ? microDramaHomeFragment.getArguments() : bundle, composer, 0);
            composer.m();
        } else if (intValue != 1) {
            composer.p(-90404015);
            composer.m();
        } else {
            composer.p(-418238389);
            ToggleButtonComposable.draw(null, microDramaViewModel2.getCurrentIndex() == intValue, ((Number) microDramaViewModel2.selectedIndexState.getValue()).intValue() == intValue, composer, 0);
            composer.m();
        }
        return Unit.INSTANCE;
    }
}
