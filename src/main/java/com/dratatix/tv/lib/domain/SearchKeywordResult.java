/*
 * Holds keyword suggestions as two lists, series and actors, where each entry holds only an int id
 * and a name.
 */
package com.dratatix.tv.lib.domain;

import java.io.Serializable;
import java.util.List;

public class SearchKeywordResult extends BasePageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public Data data;

	public class Data implements Serializable {
		public List<Series> series;
		public List<Actor> actor;

		public class Actor implements Serializable {
			public int id;
			public String name;
		}

		public class Series implements Serializable {
			public int id;
			public String name;
		}

	}

}
