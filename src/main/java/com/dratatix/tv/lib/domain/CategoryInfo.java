/*
 * Response holding a list of categories, each with display text, banner and background settings,
 * parent and child markers, an optional ad, and filter groups whose entries are id and name pairs.
 * Server time and status come from the shared envelope.
 */
package com.dratatix.tv.lib.domain;

import com.dratatix.tv.lib.domain.ad.AdInfo;

import java.util.List;

public class CategoryInfo extends BasePageInfo {
	public CategoryData data;

	public static class CategoryData {
		public static class Category {
			public Integer category_id;
			public String name;
			public List<Filter> filter;
			public String ott_cate;
			public Integer has_banner_image;
			public String banner_image_uri;
			public String banner2_image_uri;
			public Integer parent_id;
			public String background_color;
			public String background_color2;
			public Integer is_movie;
			public Integer has_child;
			public Integer is_mixed;
			public Integer allow_filter;
			public Integer allow_filter_year;
			public AdInfo category_ad;
			public String static_ad;
			public Integer sequence_number;

			/**
			 * Non-static inner class, unlike its static enclosing types, so each Filter instance
			 * is tied to an enclosing Category instance.
			 */
			public class Filter {

				public Integer type;
				public List<Content> content;

				public class Content {
					public Integer id;
					public String name;
				}
			}
		}

		public List<Category> category;
	}
}
