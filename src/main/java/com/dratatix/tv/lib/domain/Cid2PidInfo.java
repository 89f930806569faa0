/*
 * Maps integer keys to product records, each bundling a series, a category and a product.
 * ProductInfo is the unit stored under each key; its Product holds episode-level fields,
 * permission flags, timing values and two kinds of image data, while Series and Category carry the
 * parent details. Values sit in private fields behind getter and setter pairs, except four cover
 * image url fields on Product that are also public. An annotation on Category's name maps it to a
 * capitalised key.
 */
package com.dratatix.tv.lib.domain;

import com.google.gson.annotations.SerializedName;
import com.dratatix.tv.lib.domain.vuclip.VuclipImageInfo;

import java.util.HashMap;

public class Cid2PidInfo extends BasePageInfo {
	/**
	 * Keyed by Integer, so when read through Gson each JSON object key must parse as an integer;
	 * being a HashMap, it keeps no key order.
	 */
	public HashMap<Integer, ProductInfo> data;

	/**
	 * One map entry; any of the three parts is null when the source omits it, so callers need to
	 * check each before use.
	 */
	public static class ProductInfo {
		private Series series;
		private Category category;
		private Product product;

		public Series getSeries() {
			return series;
		}

		public void setSeries(Series series) {
			this.series = series;
		}

		public Category getCategory() {
			return category;
		}

		public void setCategory(Category category) {
			this.category = category;
		}

		public Product getProduct() {
			return product;
		}

		public void setProduct(Product product) {
			this.product = product;
		}

		/**
		 * Episode-level record whose accessors do no validation or conversion, so each value comes
		 * back in exactly the type and format it was stored in.
		 */
		public static class Product {
			/**
			 * Both ids are Strings here, whereas CategoryProductInfo and DemandPageInfo hold
			 * product_id as Integer, so values must be converted before comparing across those
			 * types.
			 */
			private String product_id;
			private String ccs_product_id;
			/**
			 * Kept as a String, while DemandPageInfo holds number as Integer.
			 */
			private String number;
			private String description;
			private String cover_image_uri;
			/**
			 * These four url fields are public and also have getters and setters below; both
			 * routes read and write the same field.
			 */
			public String cover_landscape_image_url;
			public String cover_portrait_image_url;
			public String series_cover_landscape_image_url;
			public String series_cover_portrait_image_url;
			/**
			 * allow_tv, allow_download and is_parental_lock_limited are Strings here, while
			 * DemandPageInfo holds allow_download and is_parental_lock_limited as Integer, so
			 * checks on these must compare text, not numbers.
			 */
			private String allow_tv;
			private String allow_download;
			/**
			 * user_level, free_time, premium_time, is_free_premium_time and released_product_total
			 * are primitives, so a value never set reads as 0 and cannot be told apart from an
			 * explicit 0.
			 */
			private int user_level;
			private long free_time;
			/**
			 * offline_time is a String while free_time is a long and premium_time an int, so the
			 * three timing values need different handling; DemandPageInfo keeps offline_time as
			 * Long.
			 */
			private String offline_time;
			private int premium_time;
			private String time_duration;
			private String is_parental_lock_limited;
			/**
			 * The series image uses the separately defined VuclipImageInfo, while the product
			 * image uses the nested VuclipProductImage below; the two are not interchangeable.
			 */
			private VuclipImageInfo vuclip_series_image;
			private VuclipProductImage vuclip_product_image;
			private String poster_logo_url;
			private String synopsis;
			private String source_flag;
			private int is_free_premium_time;
			private int released_product_total;

			public String getProduct_id() {
				return product_id;
			}

			public void setProduct_id(String product_id) {
				this.product_id = product_id;
			}

			public String getCcs_product_id() {
				return ccs_product_id;
			}

			public void setCcs_product_id(String ccs_product_id) {
				this.ccs_product_id = ccs_product_id;
			}

			public String getNumber() {
				return number;
			}

			public void setNumber(String number) {
				this.number = number;
			}

			public String getDescription() {
				return description;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public String getCover_image_uri() {
				return cover_image_uri;
			}

			public void setCover_image_uri(String cover_image_uri) {
				this.cover_image_uri = cover_image_uri;
			}

			public String getAllow_tv() {
				return allow_tv;
			}

			public void setAllow_tv(String allow_tv) {
				this.allow_tv = allow_tv;
			}

			public String getAllow_download() {
				return allow_download;
			}

			public void setAllow_download(String allow_download) {
				this.allow_download = allow_download;
			}

			public String getIs_parental_lock_limited() {
				return is_parental_lock_limited;
			}

			public void setIs_parental_lock_limited(String is_parental_lock_limited) {
				this.is_parental_lock_limited = is_parental_lock_limited;
			}

			public long getFree_time() {
				return free_time;
			}

			public void setFree_time(long free_time) {
				this.free_time = free_time;
			}

			public String getOffline_time() {
				return offline_time;
			}

			public void setOffline_time(String offline_time) {
				this.offline_time = offline_time;
			}

			public int getPremium_time() {
				return premium_time;
			}

			public void setPremium_time(int premium_time) {
				this.premium_time = premium_time;
			}

			public String getTime_duration() {
				return time_duration;
			}

			public void setTime_duration(String time_duration) {
				this.time_duration = time_duration;
			}

			public VuclipImageInfo getVuclip_series_image() {
				return vuclip_series_image;
			}

			public void setVuclip_series_image(
					VuclipImageInfo vuclip_series_image) {
				this.vuclip_series_image = vuclip_series_image;
			}

			public VuclipProductImage getVuclip_product_image() {
				return vuclip_product_image;
			}

			public void setVuclip_product_image(
					VuclipProductImage vuclip_product_image) {
				this.vuclip_product_image = vuclip_product_image;
			}

			public String getCover_landscape_image_url() {
				return cover_landscape_image_url;
			}

			public void setCover_landscape_image_url(
					String cover_landscape_image_url) {
				this.cover_landscape_image_url = cover_landscape_image_url;
			}

			public String getCover_portrait_image_url() {
				return cover_portrait_image_url;
			}

			public void setCover_portrait_image_url(
					String cover_portrait_image_url) {
				this.cover_portrait_image_url = cover_portrait_image_url;
			}
			public String getPoster_logo_url() {
				return poster_logo_url;
			}

			public void setPoster_logo_url(String poster_logo_url) {
				this.poster_logo_url = poster_logo_url;
			}

			public String getSynopsis() {
				return synopsis;
			}

			public void setSynopsis(String synopsis) {
				this.synopsis = synopsis;
			}

			public int getIs_free_premium_time() {
				return is_free_premium_time;
			}

			public void setIs_free_premium_time(int is_free_premium_time) {
				this.is_free_premium_time = is_free_premium_time;
			}

			public int getReleased_product_total() {
				return released_product_total;
			}

			public void setReleased_product_total(int released_product_total) {
				this.released_product_total = released_product_total;
			}

			public String getSeries_cover_landscape_image_url() {
				return series_cover_landscape_image_url;
			}

			public void setSeries_cover_landscape_image_url(
					String series_cover_landscape_image_url) {
				this.series_cover_landscape_image_url = series_cover_landscape_image_url;
			}

			public String getSeries_cover_portrait_image_url() {
				return series_cover_portrait_image_url;
			}

			public void setSeries_cover_portrait_image_url(
					String series_cover_portrait_image_url) {
				this.series_cover_portrait_image_url = series_cover_portrait_image_url;
			}

			public String getSource_flag() {
				return source_flag;
			}

			public void setSource_flag(String source_flag) {
				this.source_flag = source_flag;
			}

			public int getUser_level() {
				return user_level;
			}

			public void setUser_level(int user_level) {
				this.user_level = user_level;
			}

			/**
			 * Integer image ids per aspect ratio plus a preferred thumb string; every int reads 0
			 * when unset. Series also uses this type for its own vuclip_series_image, so a change
			 * here affects both Product and Series.
			 */
			public static class VuclipProductImage {
				private int poster_cid;
				private String preferred_thumb;
				private int spotlight_tcid_16x9;
				private int tcid_16x9;
				private int tcid_16x9_t;
				private int tcid_2x3;
				private int tcid_2x3_t;
				private int tcid_38x13_d;
				private int tcid_4x3;
				private int tcid_4x3_t;

				public int getPoster_cid() {
					return poster_cid;
				}

				public void setPoster_cid(int poster_cid) {
					this.poster_cid = poster_cid;
				}

				public String getPreferred_thumb() {
					return preferred_thumb;
				}

				public void setPreferred_thumb(String preferred_thumb) {
					this.preferred_thumb = preferred_thumb;
				}

				public int getSpotlight_tcid_16x9() {
					return spotlight_tcid_16x9;
				}

				public void setSpotlight_tcid_16x9(int spotlight_tcid_16x9) {
					this.spotlight_tcid_16x9 = spotlight_tcid_16x9;
				}

				public int getTcid_16x9() {
					return tcid_16x9;
				}

				public void setTcid_16x9(int tcid_16x9) {
					this.tcid_16x9 = tcid_16x9;
				}

				public int getTcid_16x9_t() {
					return tcid_16x9_t;
				}

				public void setTcid_16x9_t(int tcid_16x9_t) {
					this.tcid_16x9_t = tcid_16x9_t;
				}

				public int getTcid_2x3() {
					return tcid_2x3;
				}

				public void setTcid_2x3(int tcid_2x3) {
					this.tcid_2x3 = tcid_2x3;
				}

				public int getTcid_2x3_t() {
					return tcid_2x3_t;
				}

				public void setTcid_2x3_t(int tcid_2x3_t) {
					this.tcid_2x3_t = tcid_2x3_t;
				}

				public int getTcid_38x13_d() {
					return tcid_38x13_d;
				}

				public void setTcid_38x13_d(int tcid_38x13_d) {
					this.tcid_38x13_d = tcid_38x13_d;
				}

				public int getTcid_4x3() {
					return tcid_4x3;
				}

				public void setTcid_4x3(int tcid_4x3) {
					this.tcid_4x3 = tcid_4x3;
				}

				public int getTcid_4x3_t() {
					return tcid_4x3_t;
				}

				public void setTcid_4x3_t(int tcid_4x3_t) {
					this.tcid_4x3_t = tcid_4x3_t;
				}
			}
		}

		/**
		 * Parent series details; every field except the image is a String, including counts such
		 * as product_total and flags such as is_movie, so numeric use needs parsing first.
		 */
		public static class Series {
			private String series_id;
			private String ccs_series_id;
			private String name;
			private String cover_image_uri;

			private String area_id;
			private String cp_name;
			private String description;
			private String is_movie;
			/**
			 * Typed as Product.VuclipProductImage, unlike Product's field of the same name, which
			 * is VuclipImageInfo, so the two getVuclip_series_image methods return different
			 * types.
			 */
			private Product.VuclipProductImage vuclip_series_image;
			private String language_flag_id;
			private String product_total;
			/**
			 * Held as a String here, whereas Product.released_product_total is an int.
			 */
			private String released_product_total; // 系列已更新集數

			public String getArea_id() {
				return area_id;
			}

			public void setArea_id(String area_id) {
				this.area_id = area_id;
			}

			public String getCp_name() {
				return cp_name;
			}

			public void setCp_name(String cp_name) {
				this.cp_name = cp_name;
			}

			public String getIs_movie() {
				return is_movie;
			}

			public void setIs_movie(String is_movie) {
				this.is_movie = is_movie;
			}

			public String getLanguage_flag_id() {
				return language_flag_id;
			}

			public void setLanguage_flag_id(String language_flag_id) {
				this.language_flag_id = language_flag_id;
			}

			public String getProduct_total() {
				return product_total;
			}

			public void setProduct_total(String product_total) {
				this.product_total = product_total;
			}

			public String getReleased_product_total() {
				return released_product_total;
			}

			public void setReleased_product_total(String released_product_total) {
				this.released_product_total = released_product_total;
			}

			public String getSeries_id() {
				return series_id;
			}

			public void setSeries_id(String series_id) {
				this.series_id = series_id;
			}

			public String getCcs_series_id() {
				return ccs_series_id;
			}

			public void setCcs_series_id(String ccs_series_id) {
				this.ccs_series_id = ccs_series_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getCover_image_uri() {
				return cover_image_uri;
			}

			public void setCover_image_uri(String cover_image_uri) {
				this.cover_image_uri = cover_image_uri;
			}

			public String getDescription() {
				return description;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public Product.VuclipProductImage getVuclip_series_image() {
				return vuclip_series_image;
			}

			public void setVuclip_series_image(
					Product.VuclipProductImage vuclip_series_image) {
				this.vuclip_series_image = vuclip_series_image;
			}
		}

		/**
		 * Holds only an id and a name; the id is a String although CategoryIdConversionInfo and
		 * CategoryInfo hold category ids as numbers.
		 */
		public static class Category {
			private String category_id;

			public String getCategory_id() {
				return category_id;
			}

			public void setCategory_id(String category_id) {
				this.category_id = category_id;
			}

			/**
			 * The JSON key matched is the capitalised Name, not name; renaming the Java field
			 * leaves the matched key unchanged, while editing the annotation changes it.
			 */
			@SerializedName("Name")
			private String name;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
