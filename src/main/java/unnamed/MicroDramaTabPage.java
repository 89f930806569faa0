/*
 * Page-content lambda for a Compose pager in MicroDramaHomeFragment: page 0 draws TabComposable
 * and page 1 draws ToggleButtonComposable, each told whether it is the current page and whether it
 * is the settled page. The pager state, an optional Bundle and the fragment are captured at
 * construction and read on every invocation.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MicroDramaTabPage implements Function4 {
    public final PagerState pagerState;
    public final Bundle bundle;
    public final MicroDramaHomeFragment microDramaHomeFragment;

    public MicroDramaTabPage(PagerState pagerState, Bundle bundle, MicroDramaHomeFragment microDramaHomeFragment) {
        this.pagerState = pagerState;
        this.bundle = bundle;
        this.microDramaHomeFragment = microDramaHomeFragment;
    }

    @Override
    public final Object invoke(Object pagerScope, Object pageArg, Object composerArg, Object changed) {
        MicroDramaHomeFragment microDramaHomeFragment = this.microDramaHomeFragment;
        PagerState pagerState = this.pagerState;
        Bundle bundle = this.bundle;
        // For each page, the first flag compares the index with getCurrentPage(), and the second
        // compares it with the settled page.
        int page = ((Integer) pageArg).intValue();
        Composer composer = (Composer) composerArg;
        // Each branch opens its own replace group with a distinct key, so the composer keeps the
        // tab, toggle and empty content apart.
        if (page == 0) {
            composer.startReplaceGroup(-418248907);
            // The captured bundle takes precedence; when it is null, the fragment's current
            // arguments are passed instead.
            TabComposable.INSTANCE.draw(null, pagerState.getCurrentPage() == page, pagerState.getSettledPage() == page, bundle == null ? microDramaHomeFragment.getArguments() : bundle, composer, 0);
            composer.endReplaceGroup();
        } else if (page != 1) {
            // Any index other than 0 or 1 gets an empty group and draws nothing.
            composer.startReplaceGroup(-90404015);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-418238389);
            ToggleButtonComposable.INSTANCE.draw(null, pagerState.getCurrentPage() == page, pagerState.getSettledPage() == page, composer, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
