/*
 * Records app and playback events and posts them to a stats endpoint. The public send methods
 * route to sendTrackingEvent, which builds a small JSON object for the event type. uploadStatData
 * then posts it on a new thread, compressed and wrapped with device metrics and a timestamp. Start
 * times, the install referrer and any failed referrer upload are kept in one SharedPreferences
 * file, so a stop event can report a duration and a later upload can retry the referrer. init
 * fetches the referrer from Google Play only while none is stored.
 */
package com.sysato.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


/**
 * 数据统计
 */
public class QxStatLib {

	private static final String TAG = "QxStatLib";
	private static final String BASE_STAT_URL = "https://stats.example/api/";
	private static final String BASE_STAT_UPLOAD_URL = BASE_STAT_URL  + "partner/track";

	// 上次安装时referrer信息的SharedPreferences KEY
	private static final String PREF_INSTALL_REFERRER = "qx_install_referrer";

	// 待重新提交的referrer数据的SharedPreferences KEY
	private static final String PREF_REFERRER_DATA = "qx_referrer_data";

	// 应用启动时间数据的SharedPreferences KEY
	private static final String PREF_APP_START_TIME = "qx_app_start_time";

	// 播放时间数据的SharedPreferences KEY
	private static final String PREF_PLAY_START_TIME = "qx_play_start_time";


	// 各类统计事件类型
	private static final int TRACK_EVENT_INSTALL_REFERRER = 0;	// referrer事件
	private static final int TRACK_EVENT_APP_START = 1;	// 应用启动
	private static final int TRACK_EVENT_APP_STOP = 2;	// 应用停止
	private static final int TRACK_EVENT_PLAY_START = 3;	// 开始播放
	private static final int TRACK_EVENT_PLAY_STOP = 4;	// 停止播放

	/**
	 * Wraps the metrics object and the optional event JSON into a device, data and timestamp
	 * object. appData is appended raw, so it must already be JSON. The timestamp is in seconds
	 * cast to int: 1234567 ms gives 1234.
	 */
	private static String getDataString(Context context, String appData) {
		StringBuilder sb = new StringBuilder("{\"device\":");
		sb.append(MetricsUtils.getMetrics(context)).append(",");
		if (appData != null) {
			sb.append("\"data\":").append(appData).append(",");
		}
		sb.append("\"timestamp\":");
		return sb.append((int)(System.currentTimeMillis() / 1000)).append("}").toString();
	}

	static String escapeJson(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * 应用安装时获取referrer的SharedPreference数据
	 */
	public static String getInstallReferrer(Context context) {
		// Returns null both when nothing is stored and when the stored literal "null" is read
		// back.
		return getStringPref(context, PREF_INSTALL_REFERRER, null);
	}

	private static String getStringPref(Context context, String key, String defValue) {
		// All prefs share one file named from the package. A stored
		// literal "null" reads back as null, pairing with setStringPref.
		String value = context.getSharedPreferences(context.getPackageName() + "_qx_preferences", Context.MODE_PRIVATE).getString(key, defValue);
		if ("null".equals(value)) {
			return null;
		}
		return value;
	}

	private static long getLongPref(Context context, String key, long defValue) {
		// Reads from the same preferences file as getStringPref.
		return context.getSharedPreferences(context.getPackageName() + "_qx_preferences", Context.MODE_PRIVATE).getLong(key, defValue);
	}

	/**
	 * initialize the statistics
	 */
	public static void init(Context context) {
		String installReferrer = getInstallReferrer(context);
		// A referrer saved as null is stored as "null" and reads back as null, so the Google Play
		// lookup runs again on the next init.
		if (installReferrer == null) {
			getReferrerFromGooglePlay(context);
		}
	}

	/**
	 * app start
	 * @param context  activity context
	 * @param startData  activity can give the start data
	 */
	public static void sendTrackingAppStart(Context context, String startData) {
		sendTrackingEvent(context, TRACK_EVENT_APP_START, startData);
	}

	/**
	 * app stop
	 */
	public static void sendTrackingAppStop(Context context, String stopData) {
		sendTrackingEvent(context, TRACK_EVENT_APP_STOP, stopData);
	}

	private static void sendTrackingEvent(Context context, int eventType, String data) {
		StringBuilder sb = new StringBuilder();
		long nowTime = System.currentTimeMillis();
		// Event times use the yy-MM-dd HH:mm:ss pattern in the device's default time zone.
		String timeStr = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(nowTime));
		boolean isReferrer = false;
		// Each case ends its fields with a trailing comma, which the upload call below removes.
		switch (eventType) {
			case TRACK_EVENT_APP_START:
				// Storing the start time lets a later stop event compute app_duration.
				setAppStartTime(context, nowTime);
				sb.append("\"app_start_time\":\"").append(timeStr).append("\",");
				if (!TextUtils.isEmpty(data)) {
					sb.append("\"app_start_data\":\"").append(escapeJson(data)).append("\",");
					break;
				}
				break;
			case TRACK_EVENT_APP_STOP:
				sb.append("\"app_stop_time\":\"").append(timeStr).append("\",");
				long appStartTime = getAppStartTime(context);
				if (appStartTime > 0) {
					// Clearing the start time means a second stop without a new start reports no
					// duration.
					setAppStartTime(context, 0);
					// The duration is in milliseconds cast to int; for example, start 1000 and
					// stop 4500 give 3500.
					sb.append("\"app_duration\":").append((int) (nowTime - appStartTime)).append(",");
				}
				if (!TextUtils.isEmpty(data)) {
					sb.append("\"app_stop_data\":\"").append(escapeJson(data)).append("\",");
					break;
				}
				break;
			case TRACK_EVENT_INSTALL_REFERRER:
				// The referrer is written even when empty, and a null value becomes the text null
				// inside quotes. isReferrer marks the event for the retry handling in
				// uploadStatData.
				sb.append("\"referrer_time\":\"").append(timeStr).append("\",\"referrer_data\":\"").append(escapeJson(data));
				sb.append("\",");
				isReferrer = true;
				break;
			case TRACK_EVENT_PLAY_START:
				setPlayStartTime(context, nowTime);
				sb.append("\"play_start_time\":\"").append(timeStr).append("\",");
				if (!TextUtils.isEmpty(data)) {
					sb.append("\"play_start_data\":\"").append(escapeJson(data)).append("\",");
					break;
				}
				break;
			case TRACK_EVENT_PLAY_STOP:
				sb.append("\"play_stop_time\":\"").append(timeStr).append("\",");
				// Mirrors the app stop case, using the play start time key instead.
				long playStartTime = getPlayStartTime(context);
				if (playStartTime > 0) {
					setPlayStartTime(context, 0);
					sb.append("\"play_duration\":").append((int) (nowTime - playStartTime)).append(",");
				}
				if (!TextUtils.isEmpty(data)) {
					sb.append("\"play_stop_data\":\"").append(escapeJson(data)).append("\",");
					break;
				}
				break;
		}
		// Drops the last character, the trailing comma, and wraps the rest in braces, so an app
		// start with data gives {"app_start_time":"…","app_start_data":"…"}.
		uploadStatData(context, "{" + sb.substring(0, sb.length() - 1) + "}", isReferrer);
	}

	static void sendTrackingInstallReferrer(Context context, String referrerUrl) {
		// The referrer is saved before sending, so init skips the Google Play lookup even if this
		// upload fails; a failed upload is retried through the pending referrer data instead.
		setInstallReferrer(context, referrerUrl);
		sendTrackingEvent(context, TRACK_EVENT_INSTALL_REFERRER, referrerUrl);
	}

	public static void sendTrackingPlayStart(Context context, String playStartData) {
		sendTrackingEvent(context, TRACK_EVENT_PLAY_START, playStartData);
	}

	public static void sendTrackingPlayStop(Context context, String stopData) {
		sendTrackingEvent(context, TRACK_EVENT_PLAY_STOP, stopData);
	}

	public static void setInstallReferrer(Context context, String referrer) {
		setStringPref(context, PREF_INSTALL_REFERRER, referrer);
	}

	private static void setStringPref(Context context, String key, String value) {
		// Writes to the same file as the getters, named from the package name plus
		// _qx_preferences. apply writes asynchronously.
		SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName() + "_qx_preferences", Context.MODE_PRIVATE).edit();
		// Null is stored as the literal "null" because getStringPref maps it back to null; putting
		// null directly would remove the key instead.
		if (value == null) {
			value = "null";
		}
		edit.putString(key, value);
		edit.apply();
	}

	private static void setLongPref(Context context, String key, long value) {
		SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName() + "_qx_preferences", Context.MODE_PRIVATE).edit();
		edit.putLong(key, value);
		edit.apply();
	}

	private static long getAppStartTime(Context context) {
		return getLongPref(context, PREF_APP_START_TIME, 0);
	}

	private static void setAppStartTime(Context context, long time) {
		setLongPref(context, PREF_APP_START_TIME, time);
	}

	private static long getPlayStartTime(Context context) {
		return getLongPref(context, PREF_PLAY_START_TIME, 0);
	}

	private static void setPlayStartTime(Context context, long time) {
		setLongPref(context, PREF_PLAY_START_TIME, time);
	}


	private static void getReferrerFromGooglePlay(Context context) {
		InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
		referrerClient.startConnection(new InstallReferrerStateListener() {
			public void onInstallReferrerSetupFinished(int responseCode) {
				// On any other response code nothing is sent.
				if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
					try {
						String referrerUrl = referrerClient.getInstallReferrer().getInstallReferrer();
						Log.e(TAG, "onInstallReferrerSetupFinished referrerUrl: " + referrerUrl);
						sendTrackingInstallReferrer(context, referrerUrl);
					} catch (RemoteException e) {
					}
				}
				// Closes the connection after both the OK path and the non-OK path.
				referrerClient.endConnection();
			}

			public void onInstallReferrerServiceDisconnected() {
			}
		});
	}

	private static void uploadStatData(final Context context, final String data, final boolean isReferrer) {
		// Each call starts its own thread so network work stays off the caller's thread; as a
		// result, uploads may finish in any order.
		new Thread(new Runnable() {
			public void run() {
				String uploadResult;

				// Caches the aid before getDataString reads it through MetricsUtils.getMetrics.
				MetricsUtils.init(context);

				if (!isReferrer) {
					// the app event: first retry a referrer upload that failed before
					synchronized (QxStatLib.class) {
						// Locking on the class keeps the read, upload and rewrite of the pending
						// referrer from interleaving with another upload thread's write.
						String referrerData = QxStatLib.getStringPref(context, PREF_REFERRER_DATA, null);
						if (referrerData != null) {
							uploadResult = HttpConnectUtils.connect(QxStatLib.BASE_STAT_UPLOAD_URL, "POST", GZipUtils.compress(QxStatLib.getDataString(context, referrerData)));
							// A non-null result from HttpConnectUtils.connect counts as success
							// and clears the pending data. On null, the same data is written back
							// for the next app event.
							if (uploadResult != null) {
								referrerData = null;
							}
							QxStatLib.setStringPref(context, PREF_REFERRER_DATA, referrerData);
						}
					}
				}

				// The event upload itself runs outside the lock.
				uploadResult = HttpConnectUtils.connect(QxStatLib.BASE_STAT_UPLOAD_URL, "POST", GZipUtils.compress(QxStatLib.getDataString(context, data)));
				if (isReferrer) {
					// keep a failed referrer upload for a later retry
					String pendingReferrerData;
					// A successful referrer upload clears the pending key. A failed one stores the
					// raw event JSON, which the next non-referrer upload wraps with fresh device
					// data and a new timestamp before sending it again.
					if (uploadResult != null) {
						pendingReferrerData = null;
					} else {
						pendingReferrerData = data;
					}
					synchronized (QxStatLib.class) {
						QxStatLib.setStringPref(context, PREF_REFERRER_DATA, pendingReferrerData);
					}
				}

			}
		}).start();
	}

}
