/*
 * Describes one downloadable episode as it is stored and tracked locally: identity, download
 * progress, file paths, content metadata, DRM, watermark and parental settings. Identity rests
 * only on _id, which both equals and hashCode use, so records with the same _id count as one in
 * sets and maps. Several yes/no flags are kept as Integer 0 or 1, with boolean getters and setters
 * over them. toGtmJson flattens a subset of fields into a string-valued JSON text and derives a
 * data-usage figure from progress and size.
 */
package com.dratatix.tv.lib.domain.download;

import android.text.TextUtils;

import com.dratatix.tv.lib.domain.vuclip.VuclipImageInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SafeStrings;

public class Product_Info implements Serializable{



    /**
     * Identity key: equals and hashCode read nothing else, so set it before the object goes into a
     * hash-based collection.
     */
    public String _id;
    public String ccs_id = "";
    /**
     * Defaults to "" and is sent as seriesName by toGtmJson; product_tag likewise goes out as
     * categoryName.
     */
    public String product_name = "";
    public Integer product_id;
    public Integer series_id;
    public String product_tag = "";
    public Integer category_id;
    public Integer product_number;
    public String image_url;
    public String resolution = "720p";
    public String download_url = "";
    public Integer download_state = 0;
    /**
     * Feeds dataUsage in toGtmJson; a value of 0 or less makes dataUsage 0.
     */
    public long total_size = 0;  //文件大小
    public Integer total_ts = 0;
    /**
     * toGtmJson unboxes this and treats it as a value out of 100 when deriving dataUsage, so it
     * must not be null there.
     */
    public Integer current_download_ts = 0;
    public String save_path = "";
    public String play_path = "";
    public boolean allow_download_without_wifi = false;
    /**
     * Starts at -1, unlike add_time, which starts at 0, so an unset init time can be told apart
     * from a zero timestamp.
     */
    public long init_time = -1;
    /**
     * isChecked, is_check_ts and is_allow_cast get 0 or 1 from their boolean setters. The boolean
     * getters compare with == 1, which unboxes, so these fields must not be null when read.
     */
    public Integer isChecked = 0;
    public Integer is_check_ts = 0;
    public long add_time = 0;
    public Integer is_allow_cast = 0;

    public String content_type;
    public String content_genre;
    public String content_sub_genre;
    public String content_language;
    public String content_cp; //内容提供商

    public String ISP = "";
    public String CDN = "";//下载的cdn区域

    /**
     * Raw DRM marker. getContent_drm returns it unchanged, while isDrm() reports true only for
     * "Standard" in any letter case.
     */
    public String isDrm;

    public Integer is_watermark = 0; //是否有水印
    public Integer watermark_position = 0; //水印位置
    public String watermark_url = ""; //水印路径
    public String watermark_path = "";   // 水印本地路径

    public String license_url;

    public String authorization;

    /**
     * Sent as contentLevel by toGtmJson.
     */
    public Integer user_level = 0;     //播放级别

    public Integer parental_lock = 0;

    public Integer parentalLock_compulsory = 0;

    public String censorship_ads_mp4_url; //广告视频地址


    public VuclipImageInfo vuclipSeriesImageInfo;

    /**
     * Has no default, so it stays null unless set, unlike most boxed fields here.
     */
    public Integer is_bitmovin;

    /**
     * Compares only _id with TextUtils.equals, so two records with null ids are equal and every
     * other field is ignored. The getClass() test makes instances of a subclass unequal to this
     * class.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        Product_Info that = (Product_Info) object;
        return TextUtils.equals(_id, that._id);
    }

    /**
     * Agrees with equals: hashes _id alone and uses 0 for a null id, so equal records always share
     * a hash.
     */
    @Override
    public int hashCode() {
        return _id != null ? _id.hashCode() : 0;
    }

    public Product_Info() {
    }

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCcs_id() {
        return this.ccs_id;
    }

    public void setCcs_id(String ccs_id) {
        this.ccs_id = ccs_id;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public Integer getProduct_id() {
        return this.product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getSeries_id() {
        return this.series_id;
    }

    public void setSeries_id(Integer series_id) {
        this.series_id = series_id;
    }

    public String getProduct_tag() {
        return this.product_tag;
    }

    public void setProduct_tag(String product_tag) {
        this.product_tag = product_tag;
    }

    public Integer getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getProduct_number() {
        return this.product_number;
    }

    public void setProduct_number(Integer product_number) {
        this.product_number = product_number;
    }

    public String getImage_url() {
        return this.image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getResolution() {
        return this.resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDownload_url() {
        return this.download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public Integer getDownload_state() {
        return this.download_state;
    }

    public void setDownload_state(Integer download_state) {
        this.download_state = download_state;
    }

    public void setTotal_size(long total_size) {
        this.total_size = total_size;
    }

    public Integer getTotal_ts() {
        return this.total_ts;
    }

    public void setTotal_ts(Integer total_ts) {
        this.total_ts = total_ts;
    }

    public Integer getCurrent_download_ts() {
        return this.current_download_ts;
    }

    public void setCurrent_download_ts(Integer current_download_ts) {
        this.current_download_ts = current_download_ts;
    }

    public String getSave_path() {
        return this.save_path;
    }

    public void setSave_path(String save_path) {
        this.save_path = save_path;
    }

    public String getPlay_path() {
        return this.play_path;
    }

    public void setPlay_path(String play_path) {
        this.play_path = play_path;
    }

    public boolean isAllow_download_without_wifi() {
        return this.allow_download_without_wifi;
    }

    public void setAllow_download_without_wifi(
            boolean allow_download_without_wifi) {
        this.allow_download_without_wifi = allow_download_without_wifi;
    }

    public long getInit_time() {
        return this.init_time;
    }

    public void setInit_time(long init_time) {
        this.init_time = init_time;
    }

    public long getAdd_time() {
        return this.add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getContent_type() {
        return this.content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_genre() {
        return this.content_genre;
    }

    public void setContent_genre(String content_genre) {
        this.content_genre = content_genre;
    }

    public String getContent_sub_genre() {
        return this.content_sub_genre;
    }

    public void setContent_sub_genre(String content_sub_genre) {
        this.content_sub_genre = content_sub_genre;
    }

    public String getContent_language() {
        return this.content_language;
    }

    public void setContent_language(String content_language) {
        this.content_language = content_language;
    }

    public String getContent_cp() {
        return this.content_cp;
    }

    public void setContent_cp(String content_cp) {
        this.content_cp = content_cp;
    }

    /**
     * Named for content DRM but bound to the isDrm string field.
     */
    public String getContent_drm() {
        return this.isDrm;
    }

    public void setContent_drm(String isDrm) {
        this.isDrm = isDrm;
    }

    public Integer getIs_watermark() {
        return this.is_watermark;
    }

    public void setIs_watermark(Integer is_watermark) {
        this.is_watermark = is_watermark;
    }

    public Integer getWatermark_position() {
        return this.watermark_position;
    }

    public void setWatermark_position(Integer watermark_position) {
        this.watermark_position = watermark_position;
    }

    public String getWatermark_url() {
        return this.watermark_url;
    }

    public void setWatermark_url(String watermark_url) {
        this.watermark_url = watermark_url;
    }

    public String getWatermark_path() {
        return this.watermark_path;
    }

    public void setWatermark_path(String watermark_path) {
        this.watermark_path = watermark_path;
    }

    public Integer getUser_level() {
        return this.user_level;
    }

    public void setUser_level(Integer user_level) {
        this.user_level = user_level;
    }

    public Integer getParental_lock() {
        return this.parental_lock;
    }

    public void setParental_lock(Integer parental_lock) {
        this.parental_lock = parental_lock;
    }

    public Integer getParentalLock_compulsory() {
        return this.parentalLock_compulsory;
    }

    public void setParentalLock_compulsory(Integer parentalLock_compulsory) {
        this.parentalLock_compulsory = parentalLock_compulsory;
    }

    public String getCensorship_ads_mp4_url() {
        return this.censorship_ads_mp4_url;
    }

    public void setCensorship_ads_mp4_url(String censorship_ads_mp4_url) {
        this.censorship_ads_mp4_url = censorship_ads_mp4_url;
    }


    /**
     * Builds the analytics payload. Every value is written as a string. Boxed ids go through
     * SafeStrings.toSafeString, and null name, tag and image url become "".
     */
    public String toGtmJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", SafeStrings.toSafeString(product_id));
            jsonObject.put("seriesId", SafeStrings.toSafeString(series_id));
            jsonObject.put("seriesName", null == product_name ? "" : product_name);
            jsonObject.put("categoryId", SafeStrings.toSafeString(category_id));
            jsonObject.put("categoryName", null == product_tag ? "" : product_tag);
            jsonObject.put("episodeNo", SafeStrings.toSafeString(product_number));
            jsonObject.put("episodeThumbnailUrl", null == image_url ? "" : image_url);
            jsonObject.put("contentLevel", SafeStrings.toSafeString(user_level));

            long sourceFileSize = total_size;
            // Unboxing here means a null current_download_ts throws out of the method, since only
            // JSONException is caught.
            int currentDownloadTimeSeconds = current_download_ts;

            long dataUsedSize = 0;
            // Both values must be positive, otherwise dataUsage stays 0; a download that has not
            // started or has an unknown size reports "0".
            if (currentDownloadTimeSeconds > 0 && sourceFileSize > 0) {
                // Treats current_download_ts as percent done. For example, 25 with a total_size of
                // 400 gives 0.25 * 400 = 100. The math runs in float and the cast drops any
                // fraction.
                dataUsedSize = (long) ((float) currentDownloadTimeSeconds / 100f * (float) sourceFileSize);
            }

            jsonObject.put("dataUsage", String.valueOf(dataUsedSize));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public VuclipImageInfo getVuclipSeriesImageInfo() {
        return this.vuclipSeriesImageInfo;
    }

    public void setVuclipSeriesImageInfo(VuclipImageInfo vuclipSeriesImageInfo) {
        this.vuclipSeriesImageInfo = vuclipSeriesImageInfo;
    }

    public Integer getIs_bitmovin() {
        return this.is_bitmovin;
    }

    public void setIs_bitmovin(Integer is_bitmovin) {
        this.is_bitmovin = is_bitmovin;
    }

    public String getISP() {
        return ISP;
    }

    public String getCDN() {
        return CDN;
    }

    public void setCDN(String CDN) {
        this.CDN = CDN;
    }

    public void setISP(String ISP) {
        this.ISP = ISP;
    }

    /**
     * Null or empty yields false; otherwise the check is a case-insensitive "Standard", so
     * "standard" is true and "y" is false, unlike the "y" check in DownloadInfo.
     */
    public boolean isDrm() {
        return !TextUtils.isEmpty(isDrm) && isDrm.equalsIgnoreCase("Standard");
    }


    public boolean isCheckTs() {
        return is_check_ts == 1;
    }

    /**
     * Writes 1 or 0 so that isCheckTs, which tests == 1, reads the flag back.
     */
    public void setCheckTs(boolean isCheck) {
        if (isCheck) {
            is_check_ts = 1;
        } else {
            is_check_ts = 0;
        }
    }

    public boolean isAllowCast() {
        return is_allow_cast == 1;
    }

    /**
     * Same 1/0 encoding as setCheckTs, read back by isAllowCast.
     */
    public void setAllowCast(boolean isAllowCast) {
        if (isAllowCast) {
            is_allow_cast = 1;
        } else {
            is_allow_cast = 0;
        }
    }

    public boolean isChecked() {
        return isChecked == 1;
    }

    /**
     * Same 1/0 encoding, read back by isChecked.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            isChecked = 1;
        } else {
            isChecked = 0;
        }
    }

    /**
     * Joins the two values with an underscore, so "Drama" and 3 give "Drama_3". A null part is
     * written as "null" by string concatenation.
     */
    public String getNameAndNumber(){
        return product_name + "_" + product_number;
    }
}
