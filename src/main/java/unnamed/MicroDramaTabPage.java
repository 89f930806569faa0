package unnamed;

import android.os.Bundle;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Draws the tab for one page. The second argument is the page index and the third is the composer.
 */
public final class MicroDramaTabPage implements Function4 {
    public final PagerState microDramaViewModel2;
    public final Bundle bundle;
    public final MicroDramaHomeFragment microDramaHomeFragment;

    public MicroDramaTabPage(PagerState microDramaViewModel2, Bundle bundle, MicroDramaHomeFragment microDramaHomeFragment) {
        this.microDramaViewModel2 = microDramaViewModel2;
        this.bundle = bundle;
        this.microDramaHomeFragment = microDramaHomeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        MicroDramaHomeFragment microDramaHomeFragment = this.microDramaHomeFragment;
        PagerState microDramaViewModel2 = this.microDramaViewModel2;
        Bundle bundle = this.bundle;
        // For each page, the first flag compares the index with getCurrentPage(), and the second
        // compares it with the settled page.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj3;
        if (intValue == 0) {
            composer.startReplaceGroup(-418248907);
            // Page 0 uses the stored bundle, or the fragment's arguments when that bundle is null.
            TabComposable.INSTANCE.draw(null, microDramaViewModel2.getCurrentPage() == intValue, microDramaViewModel2.getSettledPage() == intValue, bundle == null ? microDramaHomeFragment.getArguments() : bundle, composer, 0);
            composer.endReplaceGroup();
        } else if (intValue != 1) {
            composer.startReplaceGroup(-90404015);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-418238389);
            ToggleButtonComposable.INSTANCE.draw(null, microDramaViewModel2.getCurrentPage() == intValue, microDramaViewModel2.getSettledPage() == intValue, composer, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
