/*
 * Holds a plan record: a code, a map of display names, a list of features, an id, a plan name and
 * a ranking, all behind getters and setters. Each feature holds a key, a map of text, a url and a
 * value.
 */
package com.dratatix.tv.lib.domain;

import java.util.List;
import java.util.Map;

/**
 * Unlike the other holders in this package, it does not extend BasePageInfo, and its fields are
 * private.
 */
public class SubFeatureInfo {

	private String ccode;
	/**
	 * The getters return the stored map and list references themselves, and the setters store the
	 * caller's references, so changes through either side alter this object.
	 */
	private Map<String, String> displayName;
	private List<Features> features;
	/**
	 * id and ranking are primitive ints and read as 0 until set.
	 */
	private int id;
	private String planName;
	private int ranking;



	/**
	 * Static nested class, so a Features can be built without a SubFeatureInfo; its getters also
	 * return the stored map reference directly.
	 */
	public static class Features {
		private String key;
		private Map<String, String> text;
		private String url;
		private String value;

		public String getKey() {
			return key;
		}

		public Map<String, String> getText() {
			return text;
		}

		public String getUrl() {
			return url;
		}

		public String getValue() {
			return value;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setText(Map<String, String> text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public String getCcode() {
		return ccode;
	}

	public Map<String, String> getDisplayName() {
		return displayName;
	}

	public List<Features> getFeatures() {
		return features;
	}

	public int getId() {
		return id;
	}

	public String getPlanName() {
		return planName;
	}

	public int getRanking() {
		return ranking;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public void setDisplayName(Map<String, String> displayName) {
		this.displayName = displayName;
	}

	public void setFeatures(List<Features> features) {
		this.features = features;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
}
