/*
 * Holds a list of series matches under one data object. Their numeric fields are primitive ints,
 * so absent values read as 0 rather than null, unlike the wrapper types in SearchContentResult.
 */
package com.dratatix.tv.lib.domain;

import java.io.Serializable;
import java.util.List;

public class SearchFlagResult extends BasePageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public Data data;

	public class Data implements Serializable {

		private static final long serialVersionUID = 1L;
		public List<Series> series;

		public class Series implements Serializable {
			private static final long serialVersionUID = 1L;
			
			public String category_name;
			public String cover_image_url;
			public String name;
			public int product_number;
			public int product_total;
			public int series_id;
			public int product_id;
		}
	}
}
