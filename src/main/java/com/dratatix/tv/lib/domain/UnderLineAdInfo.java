/*
 * Holds a single MP4 URL and a list of Ott.Ad entries under one data object.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;

public class UnderLineAdInfo extends BasePageInfo {
	public Data data;
	public class Data {
		public String censorship_ads_mp4_url;
		public List<Ott.Ad> adSpecial;
	}
}
