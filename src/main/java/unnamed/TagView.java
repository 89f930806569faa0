package unnamed;

import android.os.Message;

import com.dratatix.tv.lib.domain.TagPageInfo;

import java.util.List;

/**
 * The tag screen as TagPresenter drives it. Type 11 is the movie list; any other type is the
 * series list, and 10 (the first page) fills both.
 */
public interface TagView {
    void addAdView(Message msg);

    void appendEmpty(int type);

    void appendProducts(int type, List<TagPageInfo.Data.TagProduct> data);

    void hideAll();

    void showContent();

    void showNoResult();

    void showTagData(List<TagPageInfo.Data.TagProduct> movieData, List<TagPageInfo.Data.TagProduct> seriesData, int type, String tagName);
}
