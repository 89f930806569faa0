/*
 * Holds search results as four lists under one data object: movies, series, micro dramas and
 * products. Movie adds no fields and extends MicroDrama, so those two lists share one shape, while
 * Series repeats a subset of the same fields as its own class. Every type implements Serializable
 * and uses only wrapper or String fields, so absent values read as null, not 0.
 */
package com.dratatix.tv.lib.domain;

import java.io.Serializable;
import java.util.List;

public class SearchContentResult extends BasePageInfo implements Serializable {

	/**
	 * Fixed version id for Java serialization of the result.
	 */
	private static final long serialVersionUID = 1L;

	public Data data;

	public class Data implements Serializable {
		public List<Movie> movie;
		public List<Series> series;
		public List<MicroDrama> micro_drama;
		/**
		 * Product entries carry both series and product ids along with their images.
		 */
		public List<Product> product;

		public static class Product implements Serializable {

			private static final long serialVersionUID = 1L;

			public Integer series_id;
			public String series_name;
			public Integer product_id;
			public String product_image_url;
			public Integer status;
			public Integer is_movie;
			public Integer series_category_id;
			public String series_category_name;
			public Integer user_level;
			public String series_image_url;
			public String cover_image_url;
			public Integer number;
			public String series_cover_portrait_image_url;
			public String series_cover_landscape_image_url;
			public String cover_portrait_image_url;
			public String cover_landscape_image_url;
			/**
			 * Long wrapper, so a missing value is null and must be checked before unboxing.
			 */
			public Long free_time;
		}

		/**
		 * Inherits every field from MicroDrama and declares its own version id, so code can treat
		 * any Movie as a MicroDrama.
		 */
		public static class Movie extends MicroDrama implements Serializable {
			private static final long serialVersionUID = 1L;
		}

		/**
		 * Static nested class, so it can be created without a Data instance.
		 */
		public static class MicroDrama implements Serializable {
			private static final long serialVersionUID = 1L;

			public Integer series_id;
			public Integer status;
			public String name;
			public String cover_image_url;
			public Integer category_id;
			public String category_name;
			public Integer product_total;
			public Integer user_level;
			public Integer released_product_total;
			public String cover_landscape_image_url;
			public String cover_portrait_image_url;
			public Long free_time;
			public String poster_logo_url;
			public String series_image_url;
			public String product_image_url;
			public String synopsis;
			public Integer product_id;
			public Integer product_number;
			public Integer content_type;
			public String source_flag;
			public Long premium_time;
			public String allow_tv;
			public String allow_telstb;
			public Integer is_movie;
			/**
			 * Stored as Long, unlike the Integer is_free_premium_time flag in HomePageInfo
			 * products.
			 */
			public Long is_free_premium_time;
			public Long offline_time;
		}

		/**
		 * An inner class, unlike its static siblings, so creating one needs a Data instance, and
		 * serializing it also writes that Data.
		 */
		public class Series  implements Serializable {

			private static final long serialVersionUID = 1L;
			public Integer series_id;
			public Integer status;
			public String name;
			public String cover_image_url;
			public Integer category_id;
			public String category_name;
			public Integer product_total;
			public Integer user_level;
			public Integer is_movie;
			public Integer released_product_total;
			public String cover_landscape_image_url;
			public String cover_portrait_image_url;
			public Long free_time;
			public String series_image_url;
			public String product_image_url;
			public Integer product_id;
			public Integer product_number;

		}
	}
}
