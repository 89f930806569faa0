package unnamed;

import android.content.Intent;

import com.dratatix.tv.lib.activity.OffLinePlayActivity;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.gallelio.pad.R;

/**
 * A tap on a download in the list: a finished download plays offline, an expired one says so, a
 * running one pauses, and any other starts again.
 */
public final class DownloadItemOpener {
    private DownloadItemOpener() {
    }

    public static void open(Product_Info product) {
        int state = ValueUtils.toInt(product.getDownload_state());
        switch (state) {
            case ProductDownloadManager.STATE_DOWNLOADED:
                Intent intent = new Intent(ResourceUtils.getContext(), OffLinePlayActivity.class);
                intent.putExtra("product_id", ValueUtils.toInt(product.getProduct_id()));
                ResourceUtils.startActivity(intent);
                break;
            case ProductDownloadManager.STATE_EXPIRED:
                ResourceUtils.showToast(R.string.download_expired);
                break;
            case ProductDownloadManager.STATE_WAITING:
            case ProductDownloadManager.STATE_DOWNLOADING:
                DownloadSettings.pauseDownload(product);
                break;
            default:
                DownloadSettings.getInstance().addDownload(product);
                break;
        }
    }
}
