/*
 * The keyword group dimension is set to "actor" first, then search runs with the tapped name and
 * the source "input".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.ui.activity.SearchActivity;

/** A tap on a suggested actor searches for that actor's name. */
public final class ActorItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public ActorItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TrackingDimensions2.setDimension(Dimension.SEARCH_KEYWORD_GROUP, "actor");
        // position indexes actorNames directly, so the list must line up with the adapter's rows;
        // each element is cast to String.
        activity.search((String) activity.actorNames.get(position), "input");
    }
}
