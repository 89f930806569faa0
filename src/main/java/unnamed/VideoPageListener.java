package unnamed;

import android.view.View;

/** The low-RAM warning's OK: the page's video plays after all. */
public final class VideoPageListener implements View.OnClickListener {
    public final VideoPagePresenter presenter;
    public final int kind;

    public VideoPageListener(VideoPagePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        presenter.playVideo(presenter.listener, presenter.instanceId);
    }
}
