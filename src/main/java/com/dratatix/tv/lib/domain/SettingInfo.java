/*
 * Holds app settings under one data object: update details with notice text in three languages,
 * download limits, per-resolution values and a preview time.
 */
package com.dratatix.tv.lib.domain;

public class SettingInfo extends BasePageInfo {

	public SettingData data;

	public class SettingData {
		public AppSetting update;
		public DownloadSetting download;
		public Resolution resolution;
		/**
		 * Primitive long, so it reads as 0 when absent.
		 */
		public long non_premium_preview_time;

		public class AppSetting {

			public int build_version;
			public String url;
			public String version;
			public Integer is_force_update;
			/**
			 * 强制更新文本列表
			 */
			public UpdateNotice notice;

			public class UpdateNotice {
				public String en;
				public String zh_cn;
				public String zh_hk;
			}
		}

		public class DownloadSetting {
			/**
			 * These limits start at 7, 5 and 2 when an instance is constructed, while status
			 * starts at 0.
			 */
			public int expire_days = 7;
			public int total_count = 5;
			public int concurrent_count = 2;
			public int status;
		}

		public class Resolution {
			public int p1080;
			public int p240;
			public int p480;
			public int p720;
		}

	}

}
