/*
 * Holds the list of live channels for the Fast view as a nullable ArrayList of nested LiveData
 * entries, on top of BasePageInfo. Equality and hashing are written out and marked final, so
 * subclasses cannot change them. FastLiveInfo compares and hashes only its data list, and that
 * list compares its entries with LiveData.equals.
 */
package com.dratatix.tv.lib.domain.live

import com.dratatix.tv.lib.domain.BasePageInfo
import java.util.ArrayList

/**
 * Live/Fast 收看頻道列表
 */
data class FastLiveInfo(
    var data: ArrayList<LiveData>? = null

): BasePageInfo() {


    /**
     * Only the data list decides equality, so two page objects with equal channel lists count as
     * equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FastLiveInfo) return false

        // ArrayList equality compares size and then each element in order with LiveData.equals, so
        // the same channels in a different order are not equal, and two null lists are equal.
        if (data != other.data) return false

        return true
    }


    /**
     * Agrees with equals by hashing only data, and a null list hashes to 0.
     */
    final override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }


    /**
     * One channel entry with thirteen mutable fields, all nullable, where channel_type starts at 0
     * and every other field starts as null.
     */
    data class LiveData(
        /** 頻道編號 **/
        var channel_id: String? = null,

        /** 頻道名稱，介面显示用**/
        var channel_display_name: String? = null,

        /** 頻道標識 **/
        var channel_slug: String? = null,

        /** 頻道icon圖片 **/
        var channel_icon_url: String? = null,

        /** 頻道節目開始時間 **/
        var channel_start_date_time: String? = null,

        /** 頻道類型 **/
        var channel_type: Int? = 0,

        /** 當前頻道預設的字幕語言 **/
        var default_subtitle_language: String? = null,

        /** 預設頻道 **/
        var default_channel: String? = null,

        /** 頻道播放url,AVOD **/
        var channel_cdn_playback_url_avod: String? = null,

        /** 頻道播放url,SVOD **/
        var channel_cdn_playback_url_svod: String? = null,

        /** 當前節目縮略圖 url **/
        var current_episode_thumbnail_url: String? = null,

        /** 該頻道分享連結 **/
        var share_url: String? = null,

        /** 該頻道分享圖片 **/
        var share_image_url: String? = null

    ) {

        /**
         * Two entries are equal only when all thirteen fields match, and a null field equals only
         * null.
         */
        final override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LiveData) return false

            if (channel_id != other.channel_id) return false
            if (channel_display_name != other.channel_display_name) return false
            if (channel_slug != other.channel_slug) return false
            if (channel_icon_url != other.channel_icon_url) return false
            if (channel_start_date_time != other.channel_start_date_time) return false
            // Int? is compared by value, so null and 0 count as different here even though both
            // hash to 0.
            if (channel_type != other.channel_type) return false
            if (default_subtitle_language != other.default_subtitle_language) return false
            if (default_channel != other.default_channel) return false
            if (channel_cdn_playback_url_avod != other.channel_cdn_playback_url_avod) return false
            if (channel_cdn_playback_url_svod != other.channel_cdn_playback_url_svod) return false
            if (current_episode_thumbnail_url != other.current_episode_thumbnail_url) return false
            if (share_url != other.share_url) return false
            if (share_image_url != other.share_image_url) return false

            return true
        }


        /**
         * Because the hash reads var fields, changing a field after the entry is placed in a hash
         * set or map changes its hash.
         */
        final override fun hashCode(): Int {
            // Starts with channel_id and folds in each later field as 31 * result + fieldHash,
            // with null as 0. For example, if only channel_id is set, its hash is multiplied by 31
            // twelve times.
            var result = channel_id?.hashCode() ?: 0
            result = 31 * result + (channel_display_name?.hashCode() ?: 0)
            result = 31 * result + (channel_slug?.hashCode() ?: 0)
            result = 31 * result + (channel_icon_url?.hashCode() ?: 0)
            result = 31 * result + (channel_start_date_time?.hashCode() ?: 0)
            // A null channel_type and a channel_type of 0 both add 0 here.
            result = 31 * result + (channel_type?.hashCode() ?: 0)
            result = 31 * result + (default_subtitle_language?.hashCode() ?: 0)
            result = 31 * result + (default_channel?.hashCode() ?: 0)
            result = 31 * result + (channel_cdn_playback_url_avod?.hashCode() ?: 0)
            result = 31 * result + (channel_cdn_playback_url_svod?.hashCode() ?: 0)
            result = 31 * result + (current_episode_thumbnail_url?.hashCode() ?: 0)
            result = 31 * result + (share_url?.hashCode() ?: 0)
            result = 31 * result + (share_image_url?.hashCode() ?: 0)
            return result
        }


        /**
         * Prints every field under its own name, and a null value prints as the text null.
         */
        final override fun toString(): String {
            return "LiveData(channel_id=$channel_id, channel_display_name=$channel_display_name, channel_slug=$channel_slug, channel_icon_url=$channel_icon_url, channel_start_date_time=$channel_start_date_time, channel_type=$channel_type, default_subtitle_language=$default_subtitle_language, default_channel=$default_channel, channel_cdn_playback_url_avod=$channel_cdn_playback_url_avod, channel_cdn_playback_url_svod=$channel_cdn_playback_url_svod, current_episode_thumbnail_url=$current_episode_thumbnail_url, share_url=$share_url, share_image_url=$share_image_url)"
        }
    }

}
