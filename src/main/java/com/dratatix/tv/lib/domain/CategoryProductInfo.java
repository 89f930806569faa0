/*
 * Response for a category's product listing: a list of series entries with cover image urls,
 * category, product and episode counts and a free time, plus per-category series totals kept
 * beside the list rather than inside each entry.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class CategoryProductInfo extends BasePageInfo {
	public CategoryProductData data;

	public class CategoryProductData {
		public class Series {
			public String cover_landscape_image_url;
			public String cover_portrait_image_url;
			public String cover_image_url;
			public String series_image_url;
			public String name;
			public String category_name;
			public Integer category_id;
			public Integer product_id;
			public String product_image_url;
			public String label;
			public Integer product_total;
			public Integer released_product_total; // 系列已更新集數
			public Integer number;
			public Integer is_movie;
			/**
			 * Primitive int, unlike the boxed fields around it, so an unset level reads as 0
			 * instead of null.
			 */
			public int user_level;
			public Long product_free_time;
		}

		public class CategorySeriesTotal {
			public Integer category_id;
			public Integer series_total;
		}

		public List<Series> series;

		public List<CategorySeriesTotal> category_series_total;
	}

}
