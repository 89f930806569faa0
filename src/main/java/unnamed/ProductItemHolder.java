package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one landscape product row of the bookmark list, looked up once per row. */
public final class ProductItemHolder {
    public ImageView cover;
    public TextView name;
    public TextView tag;
    public TextView number;
    public ImageView selectIcon;
    public ImageView vipBadge;
    public View unavailableLayout;
}
