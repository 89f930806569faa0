/*
 * create inflates a new row on every call and fills it from the Product_Info. The expiry text and
 * progress bar are hidden first, and only the state switch shows one again. The downloaded case
 * reads the user's User_Product row through userProduct for its keep period and download time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.gallelio.pad.R;
import com.lidroid.xutils.exception.DbException;

/**
 * A row of the download list in normal mode: picture, name, episode, size, and by state the
 * progress (waiting, downloading, paused), the days left (downloaded) or the expired note.
 */
public final class DownloadItemViewFactory {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    public View create(Product_Info product) {
        View view = View.inflate(ResourceUtils.getContext(), R.layout.download_product_item, null);
        ImageView image = view.findViewById(R.id.iv_product_image);
        TextView name = view.findViewById(R.id.tv_product_name);
        TextView number = view.findViewById(R.id.tv_product_number);
        TextView size = view.findViewById(R.id.tv_product_size);
        TextView expire = view.findViewById(R.id.tv_expire_days);
        ProgressBar progress = view.findViewById(R.id.pb_product_download_progress);

        ImageLoader.displayDownloadCardPicture(image, product.image_url);
        name.setText(product.product_name);
        int episode = ValueUtils.toInt(product.product_number);
        // A negative episode number hides the episode text; 0 and above is formatted.
        if (episode >= 0) {
            number.setText(EpisodeFormatter.formatEpisodeNumber(episode));
        } else {
            number.setVisibility(View.GONE);
        }
        // A total_size of 0 leaves the size empty. The separator comes first only when the episode
        // text shows, e.g. episode 3 gives " ｜ " then the formatted size.
        size.setText(product.total_size == 0 ? "" : (episode >= 0 ? " ｜ " : "") + StringUtils2.formatFileSize(product.total_size));
        // Both start hidden so that only the state case below shows one of them.
        expire.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);

        switch (ValueUtils.toInt(product.getDownload_state())) {
            case ProductDownloadManager.STATE_WAITING:
            case ProductDownloadManager.STATE_DOWNLOADING:
            case ProductDownloadManager.STATE_PAUSED:
                progress.setVisibility(View.VISIBLE);
                // Progress counts segments: max is the total, progress the segments done, e.g. 40
                // of 120 fills a third.
                progress.setMax(ValueUtils.toInt(product.getTotal_ts()));
                progress.setProgress(ValueUtils.toInt(product.getCurrent_download_ts()));
                break;
            case ProductDownloadManager.STATE_DOWNLOADED:
                User_Product owned = userProduct(product);
                // Without a stored row, the expiry text stays hidden.
                if (owned != null) {
                    // Days left are the keep period minus whole days since download, truncated: 30
                    // days kept, downloaded 2.5 days ago gives 30 - 2 = 28. Past the period it
                    // goes below zero.
                    int remainDays = ValueUtils.toInt(owned.expire_days) - (int) ((System.currentTimeMillis() - owned.download_time) / DAY);
                    expire.setVisibility(View.VISIBLE);
                    expire.setText(ResourceUtils.getQuantityString(new Object[]{String.valueOf(remainDays)}, R.plurals.common_remain_days_single, remainDays));
                }
                break;
            case ProductDownloadManager.STATE_EXPIRED:
                expire.setVisibility(View.VISIBLE);
                expire.setText(ResourceUtils.getString(R.string.download_expired));
                // Dims the name and episode area of an expired row.
                view.findViewById(R.id.ll_text_area).setAlpha(0.5f);
                break;
            default:
                break;
        }
        return view;
    }

    /** The signed-in user's row for the product (the stored user id when none is signed in). */
    private static User_Product userProduct(Product_Info product) {
        int userId = BaseApplication.getUserInfo().getUserId();
        // User id 0 counts as nobody signed in, so the id stored under sp_user_id is used, -1 if
        // none is stored.
        if (userId == 0) {
            userId = PreferenceStore.getInt("sp_user_id", -1);
        }
        try {
            DownloadQuery query = DownloadQuery.from(User_Product.class);
            query.where = ColumnUtils.equalTo(userId, "user_id");
            query.where.and("product_id", "=", product.getProduct_id());
            // The first row matching both user and product is returned. A database error is
            // printed and gives null, which leaves the expiry text hidden.
            return DbFactory.create().findFirst(query);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
