package unnamed;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.DownloadProductInfo;
import com.dratatix.tv.lib.domain.download.Product_Subtitle;

import java.util.List;

/**
 * Downloads each subtitle file of a product and stores one record per subtitle. A record is saved
 * only when its primary file was written.
 */
public final class SubtitleSaver implements Runnable {
    public final DownloadProductInfo productData;
    public final Integer productId;

    public SubtitleSaver(DownloadProductInfo downloadProductInfo, Integer num) {
        this.productData = downloadProductInfo;
        this.productId = num;
    }

    @Override
    public final void run() {
        List<DownloadProductInfo.ProductData.Product.Subtitle> list = this.productData.data.product.subtitle;
        // A null or empty list does nothing.
        if (list != null && !list.isEmpty()) {
            for (DownloadProductInfo.ProductData.Product.Subtitle subtitle : list) {
                boolean z = false;
                Product_Subtitle product_Subtitle = new Product_Subtitle();
                Integer num = this.productId;
                // The id hashes product and subtitle ids together, e.g. "12_5" for product 12,
                // subtitle 5. Reruns therefore hit the same record and saveOrUpdate overwrites it.
                product_Subtitle.set_id(StringUtils.hash(num + "_" + subtitle.product_subtitle_id));
                product_Subtitle.setIs_default(subtitle.is_default);
                product_Subtitle.setProduct_id(num);
                product_Subtitle.setSubtitle_id(subtitle.product_subtitle_id);
                product_Subtitle.setSubtitle_name(subtitle.name);
                product_Subtitle.setSubtitle_url(subtitle.subtitle_url);
                product_Subtitle.setSecond_subtitle_url(subtitle.second_subtitle_url);
                product_Subtitle.setSecond_subtitle_position(ValueUtils.parseInt(subtitle.second_subtitle_position));
                product_Subtitle.setSubtitle_language_id(subtitle.product_subtitle_language_id);
                product_Subtitle.setCode(subtitle.code);
                HttpClientUtils.ResponseWrapper fetch = HttpClientUtils.fetch(subtitle.subtitle_url);
                // If the primary fetch returns null, the subtitle is skipped and nothing is saved
                // for it.
                if (fetch != null) {
                    String str = subtitle.subtitle_url;
                    // The substring keeps the leading slash. For example, ".../subs/en.srt"
                    // becomes "/en.srt".
                    String substring = str.substring(str.lastIndexOf("/"));
                    StringBuilder sb = new StringBuilder();
                    sb.append(FileUtils.getFilesSubDir("download"));
                    // Every subtitle of one product is written under a single directory named by
                    // the hash of the product id.
                    sb.append(StringUtils.hash(num + ""));
                    sb.append(substring);
                    String sb2 = sb.toString();
                    product_Subtitle.setSubtitle_path(sb2);
                    if (FileUtils.writeStreamToFile(fetch.getStream(), sb2)) {
                        z = true;
                    }
                    // The secondary file is optional. Its path is recorded even when writing it
                    // fails, and its failure never blocks the save.
                    if (!StringUtils2.isEmpty(subtitle.second_subtitle_url)) {
                        HttpClientUtils.ResponseWrapper fetch2 = HttpClientUtils.fetch(subtitle.second_subtitle_url);
                        String str2 = subtitle.second_subtitle_url;
                        if (fetch2 != null) {
                            String substring2 = str2.substring(str2.lastIndexOf("/"));
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(FileUtils.getFilesSubDir("download"));
                            sb3.append(StringUtils.hash(num + ""));
                            sb3.append(substring2);
                            String sb4 = sb3.toString();
                            product_Subtitle.setSecond_subtitle_path(sb4);
                            FileUtils.writeStreamToFile(fetch2.getStream(), sb4);
                        }
                    }
                    // Saved only if the primary file was written.
                    if (z) {
                        try {
                            SubtitleDatabaseHolder.DEFAULT_PARAMETERS.saveOrUpdate(product_Subtitle);
                        } catch (DbException e) {
                            // Database errors are dropped, and the remaining subtitles are still
                            // processed.
                            e.getMessage();
                        }
                    }
                }
            }
        }
    }
}
