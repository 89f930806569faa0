package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The video-not-available dialog's OK when the dialog shows on the page behind a finished VOD
 * page: closing the dialog is all there is to do.
 */
public final class VideoPageCallback implements Function0<Unit> {
    public final int kind;

    public VideoPageCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
