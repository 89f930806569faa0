/*
 * Builds the device section of each upload as a JSON object string assembled by hand. init caches
 * an id from Utils.getAid once per process, and getMetrics adds that id when it is set. It then
 * adds android_id, the optional imei, imsi and install referrer, fixed build and app fields, an
 * optional network and, last, the locale.
 */
package com.sysato.stat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;


class MetricsUtils {

	private static String aid;

	public static String getMetrics(Context context) {
		StringBuilder sb = new StringBuilder("{");
		// aid is left out of the JSON until init has run; QxStatLib's upload thread calls init
		// before it builds the data.
		if (aid != null) {
			sb.append("\"aid\":\"").append(aid).append("\",");
		}
		sb.append("\"android_id\":\"").append(Utils.getAndroidId(context)).append("\",");
		String appInstallReferrer;
		String deviceImei = Utils.getImei(context);
		if (!TextUtils.isEmpty(deviceImei)) {
			sb.append("\"imei\":\"").append(deviceImei).append("\",");
		}
		String deviceImsi = Utils.getImsi(context);
		if (!TextUtils.isEmpty(deviceImsi)) {
			sb.append("\"imsi\":\"").append(deviceImsi).append("\",");
		}
		appInstallReferrer = QxStatLib.getInstallReferrer(context);
		if (!TextUtils.isEmpty(appInstallReferrer)) {
			sb.append("\"referrer\":\"").append(QxStatLib.escapeJson(appInstallReferrer)).append("\",");
		}
		sb.append("\"model\":\"").append(Build.MODEL);
		sb.append("\",\"brand\":\"").append(Build.BRAND);
		sb.append("\",\"os_version\":\"").append(Build.VERSION.RELEASE);
		sb.append("\",\"package_name\":\"").append(Utils.getPackageName(context));
		sb.append("\",\"app_version\":\"").append(Utils.getVersion(context));
		sb.append("\",\"carrier\":\"").append(Utils.getSimOperator(context));
		sb.append("\",\"resolution\":\"").append(Utils.getResolution(context));
		// Every field before this point ends with a comma, so the locale field, which always comes
		// last, closes the object without a trailing comma.
		sb.append("\",");
		String network = Utils.getNetwork(context);
		if (!TextUtils.isEmpty(network)) {
			sb.append("\"network\":\"").append(network).append("\",");
		}
		// Language and country are joined by an underscore, for example en_US.
		sb.append("\"locale\":\"").append(Locale.getDefault().getLanguage()).append('_').append(Locale.getDefault().getCountry()).append("\"}");
		return sb.toString();
	}

	public static void init(Context context) {
		if (aid == null) {
			aid = Utils.getAid(context);
		}
	}
}
