/*
 * Mutable holder with one public field for a search content result.
 */
package unnamed;

import com.dratatix.tv.lib.domain.SearchContentResult;

public final class SearchResultHolder {
    public SearchContentResult result;
}
