/*
 * Pauses one product's download when its control is clicked. The click hands work to the executor
 * that KeyedExecutors returns for the product's id; there the current record is reloaded from the
 * database by product_id, the pause is tracked and logged, and the pause itself plus the view
 * change run back on the UI thread. If the lookup fails or finds nothing, a broken-file toast is
 * shown instead.
 */
package unnamed;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

public final class DownloadPauseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        KeyedExecutors.forKey(product.get_id())
                .execute(
                        new Runnable() {
                            @Override
                            public final void run() {
                                Product_Info productInfo;
                                try {
                                    DatabaseHelper db = holder.db;
                                    DownloadQuery query = DownloadQuery.from(Product_Info.class);
                                    query.where =
                                            ColumnUtils.equalTo(product.product_id, "product_id");
                                    productInfo = (Product_Info) db.findFirst(query);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                    productInfo = null;
                                }
                                if (productInfo != null) {
                                    Screen screen = Screen.DOWNLOAD;
                                    TrackingEvents.trackVideoDownload(screen, "Pause Download", productInfo);
                                    AnalyticsEvents.logDownloadPaused(screen, productInfo);
                                    // Copied to a final local because productInfo is assigned in
                                    // two branches and the UI-thread Runnable can only capture
                                    // effectively final variables.
                                    final Product_Info pausedInfo = productInfo;
                                    ResourceUtils.runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public final void run() {
                                                    // The state is read before pauseDownload is called,
                                                    // so the dimming decision uses the value loaded from
                                                    // the database; e.g. state 2 gives alpha 0.5, any
                                                    // other value leaves alpha unchanged. A null state
                                                    // would throw on intValue.
                                                    boolean isWaiting =
                                                            2
                                                                    == pausedInfo
                                                                            .getDownload_state()
                                                                            .intValue();
                                                    // Throws NullPointerException if the holder has no
                                                    // downloader, before anything is paused.
                                                    holder.downloader.getClass();
                                                    DownloadSettings.pauseDownload(pausedInfo);
                                                    if (isWaiting) {
                                                        holder.stateView.setAlpha(0.5f);
                                                    }
                                                }
                                            });
                                } else {
                                    ResourceUtils.showToast(R.string.download_file_broken);
                                }
                            }
                        });
    }

    public final DownloadItemHolder holder;
    public final Product_Info product;

    public DownloadPauseClickListener(DownloadItemHolder holder, Product_Info product) {
        this.holder = holder;
        this.product = product;
    }
}
