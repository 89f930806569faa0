/*
 * Holds one subtitle track of a downloaded product: its ids, display name, language id and code.
 * It also keeps a remote URL and a local path for a primary subtitle file and a second one. Every
 * field is public and every number is boxed, so an unset value is null. The accessors read and
 * write the fields with no checks or conversion, so a getter returns exactly what was last set,
 * including null.
 */
package com.dratatix.tv.lib.domain.download;

public class Product_Subtitle {

    public String _id;
    /**
     * Same Integer type as Product_Info.product_id; compare the two with equals rather than ==,
     * since both are boxed.
     */
    public Integer product_id;
    public Integer subtitle_id;
    public String subtitle_name;
    /**
     * Each URL pairs with a local path field, and the second pair also carries
     * second_subtitle_position.
     */
    public String subtitle_url;
    public String subtitle_path;
    public String second_subtitle_url;
    public String second_subtitle_path;
    public Integer second_subtitle_position;
    public Integer subtitle_language_id;
    public String code;
    /**
     * Boxed, so an unset value is null rather than 0; unboxing it, as in a test like == 1, needs a
     * null check first.
     */
    public Integer is_default;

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

    public Integer getSubtitle_id() {
        return this.subtitle_id;
    }

    public void setSubtitle_id(Integer subtitle_id) {
        this.subtitle_id = subtitle_id;
    }

    public String getSubtitle_name() {
        return this.subtitle_name;
    }

    public void setSubtitle_name(String subtitle_name) {
        this.subtitle_name = subtitle_name;
    }

    public String getSubtitle_url() {
        return this.subtitle_url;
    }

    public void setSubtitle_url(String subtitle_url) {
        this.subtitle_url = subtitle_url;
    }

    public String getSubtitle_path() {
        return this.subtitle_path;
    }

    public void setSubtitle_path(String subtitle_path) {
        this.subtitle_path = subtitle_path;
    }

    public String getSecond_subtitle_url() {
        return this.second_subtitle_url;
    }

    public void setSecond_subtitle_url(String second_subtitle_url) {
        this.second_subtitle_url = second_subtitle_url;
    }

    public String getSecond_subtitle_path() {
        return this.second_subtitle_path;
    }

    public void setSecond_subtitle_path(String second_subtitle_path) {
        this.second_subtitle_path = second_subtitle_path;
    }

    public Integer getSecond_subtitle_position() {
        return this.second_subtitle_position;
    }

    public void setSecond_subtitle_position(Integer second_subtitle_position) {
        this.second_subtitle_position = second_subtitle_position;
    }

    public Integer getSubtitle_language_id() {
        return this.subtitle_language_id;
    }

    public void setSubtitle_language_id(Integer subtitle_language_id) {
        this.subtitle_language_id = subtitle_language_id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getIs_default() {
        return this.is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }
}
