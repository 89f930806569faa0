/*
 * On the search action, hides the keyboard and trims the input. Empty input shows a toast and
 * schedules a delayed message; otherwise the keyword group dimension is cleared and the search
 * runs with source input.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.SearchActivity;

/**
 * Starts a search when the keyboard's search action is pressed.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled; returning false leaves other actions to default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }

        SearchActivity searchActivity = activity;
        // The keyboard is hidden before validation, so it closes even when the input is empty.
        KeyboardUtils.hideKeyboard(searchActivity.searchInput);

        // Trimming means input of only spaces counts as empty.
        String keyword = searchActivity.searchInput.getEditableText().toString().trim();

        if (StringUtils2.isEmpty(keyword)) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.search_page_no_input));
            // Posts message 77 to the activity's handler after 500 ms. Returning false afterwards
            // leaves the event unconsumed.
            searchActivity.presenterCallback.sendEmptyMessageDelayed(77, 500L);
            return false;
        }

        // The dimension is cleared before the search call, not after.
        TrackingDimensions2.setDimension(Dimension.SEARCH_KEYWORD_GROUP, "");

        searchActivity.search(keyword, "input");

        // Returning true marks the search action as consumed.
        return true;
    }
}
