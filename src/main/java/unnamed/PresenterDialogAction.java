package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The video-not-available dialog's OK on an episode page that stays open: the presenter goes on
 * to the playback checks of the episode it loaded.
 */
public final class PresenterDialogAction implements Function0<Unit> {
    public final VideoPagePresenter presenter;
    public final int kind;

    public PresenterDialogAction(VideoPagePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        presenter.checkPlaybackRestrictions();
        return Unit.INSTANCE;
    }
}
