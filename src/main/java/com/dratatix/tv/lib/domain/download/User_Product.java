/*
 * Links a user id to a product id, with a download time, a start time and an expiry in days; the
 * accessors only read and write the public fields.
 */
package com.dratatix.tv.lib.domain.download;

public class User_Product {

    public String _id;
    /**
     * Boxed ids: compare them with equals, not ==.
     */
    public Integer product_id;
    public Integer user_id;
    /**
     * Primitive long, so it reads 0 when never set, while the boxed expire_days reads null.
     */
    public long download_time;

    public Integer expire_days;
    public long start_time;

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Integer getProduct_id() {
        return this.product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getUser_id() {
        return this.user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public long getDownload_time() {
        return this.download_time;
    }

    public void setDownload_time(long download_time) {
        this.download_time = download_time;
    }

    public Integer getExpire_days() {
        return this.expire_days;
    }

    public void setExpire_days(Integer expire_days) {
        this.expire_days = expire_days;
    }

    public long getStart_time() {
        return this.start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
