/*
 * Mutable holder for download tracking values whose field names mirror Dimension constants; each
 * field starts as an empty string, not null.
 */
package com.obmemex.media.data.tracking.client.viu;

public class DownloadBean {
    public String video_series_name = "";
    public String video_product_id = "";
    public String video_product_episode = "";
    public String episode_thumbnail_url = "";
    public String download_isp = "";
    public String download_cdn = "";
    public String premium_only = "";
    public String data_consumed = "";
}
