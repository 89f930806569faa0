package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of a home list row of the second grid kind (a title, a show-all button and a
 * horizontal product list with its adapter), kept as the row's tag.
 */
public final class GridTwoHolder {
    public TextView title;
    public View showAllButton;
    public RecyclerView recyclerView;
    public GridAdapter adapter;
}
