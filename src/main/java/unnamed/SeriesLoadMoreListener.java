package unnamed;

import com.dratatix.tv.lib.view.auto.AutoRecyclerView;
import com.gallelio.pad.ui.activity.TagActivity;

/** The tag screen's series list asks for its next page. */
public final class SeriesLoadMoreListener implements AutoRecyclerView.OnLoadMoreListener {
    public final TagActivity activity;

    public SeriesLoadMoreListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.presenter.loadMore(12);
    }
}
