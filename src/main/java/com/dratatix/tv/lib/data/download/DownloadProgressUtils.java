package com.dratatix.tv.lib.data.download;

import com.dratatix.tv.lib.domain.download.Product_Info;

import unnamed.ValueUtils;

/**
 * The download progress of a product in percent, as the download buttons show it: the segments
 * fetched (current_download_ts) out of all of them (total_ts).
 */
public final class DownloadProgressUtils {
    private DownloadProgressUtils() {
    }

    /** 0 while the product has no segment count yet. */
    public static int getProgress(Product_Info product) {
        if (product == null) {
            return 0;
        }
        int total = ValueUtils.toInt(product.getTotal_ts());
        if (total <= 0) {
            return 0;
        }
        return ValueUtils.toInt(product.getCurrent_download_ts()) * 100 / total;
    }
}
