/*
 * Turns a tap in the search list into a search. The activity's historyMode flag decides whether
 * position indexes the saved history or the series-name list. Each path records a matching
 * keyword-group tracking dimension before searching.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.ui.activity.SearchActivity;

public final class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchHistoryClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        SearchActivity searchActivity = this.activity;
        if (searchActivity.historyMode) {
            TrackingDimensions2.setDimension(Dimension.SEARCH_KEYWORD_GROUP, "search_history");
            // The list read must match what the adapter currently shows, or position can point at
            // the wrong entry or past the end.
            searchActivity.search((String) searchActivity.searchHistory.get(position), "search_history");
        } else {
            TrackingDimensions2.setDimension(Dimension.SEARCH_KEYWORD_GROUP, "series");
            // Series picks are reported to search with source "input", although the dimension set
            // just above is "series".
            searchActivity.search((String) searchActivity.seriesNames.get(position), "input");
        }
    }
}
