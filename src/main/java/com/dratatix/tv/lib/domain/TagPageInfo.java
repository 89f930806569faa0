/*
 * Holds a tag page: the tag's name and id, plus separate movie and series lists that share the
 * TagProduct shape.
 */
package com.dratatix.tv.lib.domain;

import com.dratatix.tv.lib.domain.vuclip.VuclipImageInfo;

import java.util.List;

public class TagPageInfo extends BasePageInfo {

	public Data data;

	public class Data {
		public Tag tag;
		public List<TagProduct> movie;
		public List<TagProduct> series;

		public class Tag {
			public String name;
			/**
			 * A String, while the ids in TagProduct are Integer.
			 */
			public String tag_id;
		}

		public class TagProduct {
			public Integer series_id;
			public Integer product_id;
			public Integer product_number;
			public String name;
			public String product_image_url;
			public String series_image_url;
			public String category_name;
			public Integer user_level;
			public Integer released_product_total;
			public Integer product_total;
			public String cover_image_url;

			public String series_cover_portrait_image_url;
			public String series_cover_landscape_image_url;
			public String cover_portrait_image_url;
			public String cover_landscape_image_url;
			/**
			 * Long wrapper, so a missing value is null.
			 */
			public Long free_time;

			public VuclipImageInfo vuclip_series_image;
			public VuclipImageInfo vuclip_product_image;
			public Integer category_id;
			public Integer is_movie;
		}
	}

}
