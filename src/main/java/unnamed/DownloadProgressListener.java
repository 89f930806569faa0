/*
 * Mirrors download progress and state changes onto a list item's button. Each update is posted as
 * a Runnable through ResourceUtils.runOnUiThread instead of touching the views inside the
 * callback.
 */
package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;

public final class DownloadProgressListener extends DownloadListener2 {

    public final VodItemViewHolder holder;

    public DownloadProgressListener(VodItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDownloadProgressed(final int progress) {
        ResourceUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                holder.descButton.setProgress(progress);
            }
        });
    }

    @Override
    public final void onDownloadStateChanged(final Product_Info productInfo) {
        ResourceUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The state is read when the Runnable runs, not when the callback fires. viewType
                // and the button receive the same value.
                holder.viewType = productInfo.getDownload_state();
                holder.descButton.setState(productInfo.getDownload_state());
            }
        });
    }
}
