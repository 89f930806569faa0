/*
 * Builds one playable subtitle track from one of three sources: a downloaded Product_Subtitle, an
 * Ott.Subtitle or a focus page subtitle. Each receiveSubtitle overload copies names, urls and ids
 * into these public fields and turns flags equal to 1 into booleans. It then marks the track as
 * preferred or last used by comparing its code with the names held by the shared
 * SubtitleSettings.INSTANCE. isDefault() ranks those two marks ahead of the source's own default
 * flag.
 */
package com.dratatix.tv.lib.domain;

import android.text.TextUtils;

import com.dratatix.tv.lib.domain.download.Product_Subtitle;

import unnamed.StringUtils2;
import unnamed.SubtitleSettings;
import unnamed.ValueUtils;

public class ViuSubtitle {

	public String name;

	public String url;

	/**
	 * The raw default flag from the source; isDefault() gives the effective answer.
	 */
	public boolean isDefault;

	/**
	 * 第二语言字幕文件url
	 */
	public String secondSubtitleUrl;

	/**
	 * 第二语言字幕是否显示在底部
	 */
	public boolean isSecondSubtitlePositionBottom;
	/**
	 * keyId and productId are set only by the Product_Subtitle overload and otherwise keep their
	 * initial null and 0.
	 */
	public String keyId;
	public int productId;
	public int productSubtitleId;
	public int productSubtitleLanguageId;
	public String subId;

	/**
	 * The receive methods only ever set these to true, so reusing an instance keeps any earlier
	 * true value.
	 */
	public boolean isLastSubtitle;
	public boolean isPreferSubtitle;

	/**
	 * final down load subtitle url
	 */
	public String downloadOfNetPath;

	public String code;

	/**
	 * 默认字幕：偏好字幕、上次选中字幕或 is_default
	 */
	public boolean isDefault() {
		// Checks run in order: preferred, then last used, then the source's flag. For example, a
		// track with isDefault false but a code equal to the last-used name returns true.
		if (isPreferSubtitle) {
			return true;
		}
		if (isLastSubtitle) {
			return true;
		}
		return isDefault;
	}


	public void receiveSubtitle(Product_Subtitle source) {
		if (source == null) {
			return;
		}
		keyId = source._id;
		productId = source.product_id;
		productSubtitleId = ValueUtils.toInt(source.subtitle_id);
		name = source.subtitle_name;
		// Only a value that converts to exactly 1 marks the track as default.
		isDefault = ValueUtils.toInt(source.is_default) == 1;
		productSubtitleLanguageId = ValueUtils.toInt(source.subtitle_language_id);
		url = "file://" + source.subtitle_path;
		downloadOfNetPath = source.subtitle_url;
		code = source.code;

		// The second-language fields are set only when a second path is present, so otherwise they
		// keep their earlier values, which are null and false on a new object.
		if (!StringUtils2.isEmpty(source.second_subtitle_path)) {
			secondSubtitleUrl = "file://" + source.second_subtitle_path;
			isSecondSubtitlePositionBottom = ValueUtils.toInt(source.second_subtitle_position) == 1;
		}

		SubtitleSettings subtitleSettings = SubtitleSettings.INSTANCE;
		// TextUtils.equals is true when both sides are null, so a track with no code matches when
		// no preferred name is stored.
		if (TextUtils.equals(subtitleSettings.getPrefProductSubtitleName(), code)) {
			isPreferSubtitle = true;
		}
		if (TextUtils.equals(subtitleSettings.getLastProductSubtitleName(), code)) {
			isLastSubtitle = true;
		}
	}

	/**
	 * Handles an online subtitle: urls are used as given, with no file prefix, and the
	 * second-language fields are always assigned, even when the source holds null.
	 */
	public void receiveSubtitle(Ott.Subtitle source) {
		if (source == null) {
			return;
		}
		name = source.name;
		url = source.url;
		productSubtitleId = ValueUtils.toInt(source.product_subtitle_id);
		isDefault = ValueUtils.toInt(source.is_default) == 1;

		secondSubtitleUrl = source.second_subtitle_url;
		isSecondSubtitlePositionBottom = ValueUtils.toInt(source.second_subtitle_position) == 1;

		productSubtitleLanguageId = ValueUtils.toInt(source.product_subtitle_language_id);
		code = source.code;


		SubtitleSettings subtitleSettings = SubtitleSettings.INSTANCE;
		if (TextUtils.equals(subtitleSettings.getPrefProductSubtitleName(), code)) {
			isPreferSubtitle = true;
		}
		if (TextUtils.equals(subtitleSettings.getLastProductSubtitleName(), code)) {
			isLastSubtitle = true;
		}
	}

	/**
	 * FocusPage 字幕的字段转换
	 */
	public void receiveSubtitle(FocusPageInfo.Data.CurrentProductFocus.Subtitle source) {
		// A null source leaves every field unchanged.
		if (source == null) {
			return;
		}
		name = source.name;
		// Same as the Ott overload, except that the url is read from subtitle_url.
		url = source.subtitle_url;
		productSubtitleId = ValueUtils.toInt(source.product_subtitle_id);
		isDefault = ValueUtils.toInt(source.is_default) == 1;

		secondSubtitleUrl = source.second_subtitle_url;
		isSecondSubtitlePositionBottom = ValueUtils.toInt(source.second_subtitle_position) == 1;

		productSubtitleLanguageId = ValueUtils.toInt(source.product_subtitle_language_id);
		code = source.code;
		SubtitleSettings subtitleSettings = SubtitleSettings.INSTANCE;
		if (TextUtils.equals(subtitleSettings.getPrefProductSubtitleName(), code)) {
			isPreferSubtitle = true;
		}
		if (TextUtils.equals(subtitleSettings.getLastProductSubtitleName(), code)) {
			isLastSubtitle = true;
		}
	}

	@Override
	public String toString() {
		// Leaves out code, the subtitle and language ids and the preferred and last-used marks, so
		// two tracks can print the same and still differ.
		return "ViuSubtitle{" +
				"name='" + name + '\'' +
				", url='" + url + '\'' +
				", isDefault=" + isDefault +
				", secondSubtitleUrl='" + secondSubtitleUrl + '\'' +
				", isSecondSubtitlePositionBottom=" + isSecondSubtitlePositionBottom +
				", keyId='" + keyId + '\'' +
				", productId=" + productId +
				", downloadOfNetPath='" + downloadOfNetPath + '\'' +
				'}';
	}
}
