package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.download.Product_Info;

/**
 * The views of one product row of a list. The download list lets it build its row from the
 * product (bind); the follow and history lists fill the views themselves.
 */
public final class ProductItemHolder {
    public ImageView cover;
    public TextView name;
    public TextView tag;
    public TextView number;
    public ImageView vipBadge;
    public View unavailableLayout;
    public ImageView thumbImage;
    public TextView titleText;
    public TextView tagNameText;
    public TextView seasonText;
    public ImageView selectIcon;
    public View vipOnlyIcon;
    public View errorView;

    /** The download list's row for the product, holding this holder in its tag. */
    public View bind(Product_Info product) {
        View view = new DownloadItemViewFactory().create(product);
        view.setTag(this);
        return view;
    }
}
