package unnamed;

import com.dratatix.tv.lib.view.auto.AutoRecyclerView;
import com.gallelio.pad.ui.activity.TagActivity;

/** The tag screen's movie list asks for its next page. */
public final class MovieLoadMoreListener implements AutoRecyclerView.OnLoadMoreListener {
    public final TagActivity activity;

    public MovieLoadMoreListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.presenter.loadMore(11);
    }
}
