package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gallelio.pad.ui.activity.SearchActivity;

/**
 * Typing in the search box: an empty box goes back to the history, any other text asks for
 * suggestions (r=/search/prediction), unless the text was just set by a search itself.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        SearchActivity searchActivity = activity;
        // search() writes the keyword into the box; that change starts no suggestion request.
        if (searchActivity.pendingSearch) {
            searchActivity.pendingSearch = false;
            return;
        }
        String text = s.toString().trim();
        if (StringUtils2.isEmpty(text)) {
            searchActivity.clearButton.setVisibility(View.INVISIBLE);
            searchActivity.showHistoryState();
            return;
        }
        searchActivity.clearButton.setVisibility(View.VISIBLE);
        EventBus2.getInstance().post(new SearchPredictionTask(searchActivity.suggestPresenter, text));
    }
}
