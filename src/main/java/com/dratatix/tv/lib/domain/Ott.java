/*
 * Groups shared playback types: VMAP ad settings, ad slots with their code lists, and subtitle
 * tracks. LiveInfo and UnderLineAdInfo reference the last two as Ott.Ad and Ott.Subtitle.
 */
package com.dratatix.tv.lib.domain;

import java.io.Serializable;
import java.util.List;

public class Ott implements Serializable {
	public class VmapAd {
		public Integer enabled;
		public String ad_tag;
	}

	public class Ad implements Serializable {
		public Integer start_time;
		public Integer position;
		public List<Code> code_list;

		public class Code implements Serializable {
			public String ad_track;
			public String ad_stuff;
			public String is_classification;
		}
	}

	/**
	 * ViuSubtitle.receiveSubtitle reads these fields and treats is_default and
	 * second_subtitle_position as true only when they convert to 1.
	 */
	public class Subtitle implements Serializable {
		public Integer product_subtitle_id;
		public String name;
		public Integer is_default;
		public String url;
		public Integer second_subtitle_position;
		public String second_subtitle_url;
		public String subtitle_url;
		public Integer product_subtitle_language_id;
		public String code;
	}
}
