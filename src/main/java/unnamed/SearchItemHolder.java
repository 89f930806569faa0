package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one card in the search, category and show-all grids, kept in the card's tag so a
 * recycled row binds without looking them up again.
 */
public final class SearchItemHolder {
    public View root;
    public ImageView icon;
    public TextView name;
    public TextView category;
    public TextView number;
    public ImageView vipIcon;
    public TextView productTag;
    public ProgressBar progressBar;
}
