package unnamed;

import android.os.Message;

import com.dratatix.tv.lib.domain.TagPageInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads the pages of a tag (r=/tag/video through TagVideoRequest) and hands them to its TagView.
 * A request's index tells what it was for: 10 the first page of both lists, 11 the next page of
 * movies, 12 the next page of series.
 */
public final class TagPresenter implements MessageHandler {
    public int page;
    public int moviePage;
    public int seriesPage;
    public int tagId;
    public String tagType;
    public boolean curated;
    public MessageHandler.WeakMessageHandler handler;
    public Object viewReference;
    public TagView view;

    public TagPresenter(int unused) {
    }

    public final void attachView(TagView tagView) {
        viewReference = new WeakReference<>(tagView);
    }

    /** Asks for the next page of movies (11) or series (12). */
    public final void loadMore(int type) {
        int nextPage = type == 11 ? ++moviePage : ++seriesPage;
        new TagVideoRequest(handler).requestTagVideos(tagId, nextPage, type, tagType);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (view == null) {
            return;
        }
        int index = msg.arg2;
        switch (msg.what) {
            case 205: {
                TagPageInfo.Data data = ((TagPageInfo) msg.obj).data;
                List<TagPageInfo.Data.TagProduct> movies = data == null ? null : data.movie;
                List<TagPageInfo.Data.TagProduct> series = data == null ? null : data.series;
                if (index != 10) {
                    view.appendProducts(index, index == 11 ? movies : series);
                    return;
                }
                view.hideAll();
                boolean hasMovies = ListUtils2.isNotEmpty(movies);
                boolean hasSeries = ListUtils2.isNotEmpty(series);
                if (!hasMovies && !hasSeries) {
                    view.showNoResult();
                    return;
                }
                int type = hasMovies && hasSeries ? 10 : (hasMovies ? 11 : 12);
                String name = data.tag == null ? null : data.tag.name;
                view.showTagData(movies, series, type, name);
                return;
            }
            case 206:
                if (index != 10) {
                    view.appendEmpty(index);
                } else {
                    view.showNoResult();
                }
                return;
            default:
        }
    }
}
