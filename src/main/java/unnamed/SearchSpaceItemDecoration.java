/*
 * RecyclerView decoration that gives every item the same spacing on the left, right and bottom,
 * and adds top spacing only to the item at position 0. Neighboring items therefore share a single
 * gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallelio.pad.R;

public final class SearchSpaceItemDecoration extends RecyclerView.ItemDecoration {

    static {
        ResourceUtils.dimension(R.dimen.search_space);
    }

    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = this.spacing;
        outRect.left = outRect.right = (outRect.bottom = spacing);
        boolean isFirst = parent.getChildPosition(view) == 0;
        if (isFirst) {
            outRect.top = spacing;
        }
    }
}
