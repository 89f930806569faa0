/*
 * Holds playback details: per-resolution stream URLs for DASH and a second URL set, per-resolution
 * sizes, a player key, DRM license data, and a privileges block that can carry an error code and
 * message.
 */
package com.dratatix.tv.lib.domain;

import com.google.gson.annotations.SerializedName;

public class VideoPathInfo extends BasePageInfo {

	public Data data;

	public class Data {
		public Stream stream;
		public Privileges privileges;

		public class Stream {
			/**
			 * Gson maps is_drm into this String, and isDrm() turns it into a boolean.
			 */
			@SerializedName("is_drm")
			public String isDrm;
			@SerializedName("dashurl")
			public Url dashUrl;
			public Url url;
			public Size size;
			public PlayKey playerkey;
			public Drm drm;

			/**
			 * True only for "y" in any letter case; null, "n" or any other text gives false.
			 * Calling equalsIgnoreCase on the literal keeps a null field from throwing.
			 */
			public boolean isDrm() {
				return "y".equalsIgnoreCase(isDrm);
			}

			public class Url {
				public String s240p;
				public String s480p;
				public String s720p;
				public String s1080p;
			}

			/**
			 * Long wrappers per resolution, so a size not sent reads as null.
			 */
			public class Size {
				public Long s240p;
				public Long s480p;
				public Long s720p;
				public Long s1080p;
			}

			public class PlayKey {
				public String key;
			}

			public class Drm {
				public String certificateURL;
				public String contentId;
				public String license_url;
				public Token token;

				/**
				 * Returns license_url unchanged.
				 */
				public String getLicenseUrl() {
					return license_url;
				}

				public class Token {
					public String authorization;

					/**
					 * Gson maps offline_authorization into this camel-case field.
					 */
					@SerializedName("offline_authorization")
					public String offlineAuthorization;
				}
			}
		}

		public class Privileges {
            public String name;
            /**
             * Starts as true when an instance is constructed, rather than null.
             */
            public Boolean allowed = true;
			public ErrorObject errorObject;

			public class ErrorObject {
				public String errorCode;
				public String errorMessage;
			}
		}
	}
}
