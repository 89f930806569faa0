/*
 * Downloads the subtitle files listed in a product's download info and records each one in the
 * subtitle database. For each subtitle it builds a Product_Subtitle row, fetches the main file
 * into a directory named by a hash of the product id, and fetches the optional second file beside
 * it. The row is saved only when the main file was written. All network and file work runs on
 * whatever thread calls run.
 */
package unnamed;

import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.domain.DownloadProductInfo;
import com.dratatix.tv.lib.domain.download.Product_Subtitle;

import java.util.List;

public final class SubtitleSaver implements Runnable {
    public final DownloadProductInfo productData;
    public final Integer productId;

    public SubtitleSaver(DownloadProductInfo productData, Integer productId) {
        this.productData = productData;
        this.productId = productId;
    }

    @Override
    public final void run() {
        List<DownloadProductInfo.ProductData.Product.Subtitle> list = this.productData.data.product.subtitle;
        // A null or empty subtitle list writes nothing.
        if (list != null && !list.isEmpty()) {
            for (DownloadProductInfo.ProductData.Product.Subtitle subtitle : list) {
                boolean primaryWritten = false;
                Product_Subtitle product_Subtitle = new Product_Subtitle();
                Integer productId = this.productId;
                // The row id is derived from both the product id and the subtitle id, so a
                // repeated pair of ids yields the same id.
                product_Subtitle.set_id(StringUtils.hash(productId + "_" + subtitle.product_subtitle_id));
                product_Subtitle.setIs_default(subtitle.is_default);
                product_Subtitle.setProduct_id(productId);
                product_Subtitle.setSubtitle_id(subtitle.product_subtitle_id);
                product_Subtitle.setSubtitle_name(subtitle.name);
                product_Subtitle.setSubtitle_url(subtitle.subtitle_url);
                product_Subtitle.setSecond_subtitle_url(subtitle.second_subtitle_url);
                product_Subtitle.setSecond_subtitle_position(ValueUtils.parseInt(subtitle.second_subtitle_position));
                product_Subtitle.setSubtitle_language_id(subtitle.product_subtitle_language_id);
                product_Subtitle.setCode(subtitle.code);
                HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetch(subtitle.subtitle_url);
                // When the main fetch returns null, the subtitle is skipped entirely, including
                // its second file and its database row.
                if (response != null) {
                    String subtitleUrl = subtitle.subtitle_url;
                    // The file name keeps its leading slash: for ".../subs/en.srt" it is
                    // "/en.srt", which is appended after the download directory and the hashed
                    // product id.
                    String fileName = subtitleUrl.substring(subtitleUrl.lastIndexOf("/"));
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(FileUtils.getFilesSubDir("download"));
                    pathBuilder.append(StringUtils.hash(productId + ""));
                    pathBuilder.append(fileName);
                    String subtitlePath = pathBuilder.toString();
                    product_Subtitle.setSubtitle_path(subtitlePath);
                    // Only this write decides whether the row is saved; the second file's write
                    // result is ignored.
                    if (FileUtils.writeStreamToFile(response.getStream(), subtitlePath)) {
                        primaryWritten = true;
                    }
                    if (!StringUtils2.isEmpty(subtitle.second_subtitle_url)) {
                        HttpClientUtils.ResponseWrapper secondResponse = HttpClientUtils.fetch(subtitle.second_subtitle_url);
                        String secondUrl = subtitle.second_subtitle_url;
                        // The second path is set only when its fetch returned a response, so a
                        // failed second fetch leaves that field unset while the row is still
                        // saved.
                        if (secondResponse != null) {
                            String secondFileName = secondUrl.substring(secondUrl.lastIndexOf("/"));
                            StringBuilder secondPathBuilder = new StringBuilder();
                            secondPathBuilder.append(FileUtils.getFilesSubDir("download"));
                            secondPathBuilder.append(StringUtils.hash(productId + ""));
                            secondPathBuilder.append(secondFileName);
                            String secondPath = secondPathBuilder.toString();
                            product_Subtitle.setSecond_subtitle_path(secondPath);
                            FileUtils.writeStreamToFile(secondResponse.getStream(), secondPath);
                        }
                    }
                    if (primaryWritten) {
                        try {
                            SubtitleDatabaseHolder.INSTANCE.saveOrUpdate(product_Subtitle);
                        } catch (DbException e) {
                            // A database failure is swallowed, and the loop moves on to the next
                            // subtitle.
                            e.getMessage();
                        }
                    }
                }
            }
        }
    }
}
