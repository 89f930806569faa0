/*
 * Holds one censorship ad clip: a string id, the remote mp4 URL and a local mp4 path. Product_Info
 * carries the same censorship_ads_mp4_url field. The getters and setters only read and write the
 * public fields.
 */
package com.dratatix.tv.lib.domain.download;

public class Download_Censorship_Ad {

    public String _id;
    public String censorship_ads_mp4_url;
    public String censorship_ads_mp4_path;

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCensorship_ads_mp4_url() {
        return this.censorship_ads_mp4_url;
    }

    public void setCensorship_ads_mp4_url(String censorship_ads_mp4_url) {
        this.censorship_ads_mp4_url = censorship_ads_mp4_url;
    }

    public String getCensorship_ads_mp4_path() {
        return this.censorship_ads_mp4_path;
    }

    public void setCensorship_ads_mp4_path(String censorship_ads_mp4_path) {
        this.censorship_ads_mp4_path = censorship_ads_mp4_path;
    }
}
