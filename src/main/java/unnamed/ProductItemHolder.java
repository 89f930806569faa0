package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.download.Product_Info;

/** The views of one landscape product row of the bookmark list, looked up once per row. */
public final class ProductItemHolder {
    public ImageView cover;
    public TextView name;
    public TextView tag;
    public TextView number;
    public ImageView selectIcon;
    public ImageView vipBadge;
    public View unavailableLayout;
    // The same views as the history list names them.
    public ImageView thumbImage;
    public TextView titleText;
    public TextView tagNameText;
    public TextView seasonText;
    public View vipOnlyIcon;
    public View errorView;

    /** The download list's row for the product, holding this holder in its tag. */
    public View bind(Product_Info product) {
        View view = new DownloadItemViewFactory().create(product);
        view.setTag(this);
        return view;
    }
}
