/*
 * Holds one product download record as public fields with getter and setter pairs. check_state is
 * stored as an Integer of 1 or 0, but it is read and written through boolean accessors.
 */
package com.dratatix.tv.lib.domain.download;

public class Product_Download {
	public Integer product_id;
	public boolean download_state;
	public String _id;
	public String download_url;
	public Integer ts_number;
	/**
	 * ts_size is a primitive long, so it defaults to 0, while the Integer fields default to null
	 * until set.
	 */
	public long ts_size;
	public String save_path;
	public Integer check_state;
	public Integer check_count;

	/**
	 * Maps true to 1 and false to 0, the only two values getCheckState expects.
	 */
	public void setCheckState(boolean isCheck) {
		if (isCheck) {
			this.check_state = 1;
		} else {
			this.check_state = 0;
		}

	}

	/**
	 * check_state must be set before this is called, because comparing a null Integer with 1
	 * unboxes it and throws NullPointerException. Any stored value other than 1, such as 0 or 2,
	 * reads as false.
	 */
	public boolean getCheckState() {
		return check_state == 1;
	}

	public Integer getCheck_count() {
		return check_count;
	}

	public String getDownload_url() {
		return download_url;
	}

	public Integer getProduct_id() {
		return product_id;
	}

	public String getSave_path() {
		return save_path;
	}

	public Integer getTs_number() {
		return ts_number;
	}

	public long getTs_size() {
		return ts_size;
	}

	public String get_id() {
		return _id;
	}

	public boolean isDownload_state() {
		return download_state;
	}

	public void setCheck_count(Integer check_count) {
		this.check_count = check_count;
	}

	public void setDownload_state(boolean download_state) {
		this.download_state = download_state;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setProduct_id(Integer product_id) {
		this.product_id = product_id;
	}

	public void setSave_path(String save_path) {
		this.save_path = save_path;
	}

	public void setTs_number(Integer ts_number) {
		this.ts_number = ts_number;
	}

	public void setTs_size(long ts_size) {
		this.ts_size = ts_size;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
