/*
 * Posts a request to follow one product for the current user and reports the outcome to the
 * presenter. The JSON body carries the platform label, the language and area from AppSettings, and
 * the product id as a string. When settings.vuclip is set it also carries the stored content
 * preference fields. The presenter gets result 6 only when the response status is 1, and 7 on
 * every other path, including a null response and any exception.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

public final class UserFollowRunnable implements Runnable {

	public final UserFollowPresenter callback;
	public final String platformFlagLabel;
	public final int productId;
	public final int seriesId;

	public UserFollowRunnable(UserFollowPresenter callback, String platformFlagLabel, int productId, int seriesId) {
		this.callback = callback;
		this.platformFlagLabel = platformFlagLabel;
		this.productId = productId;
		this.seriesId = seriesId;
	}

	@Override
	public final void run() {
		UserFollowPresenter callback = this.callback;
		String followUrl = AppUrlHelper.getCurrentServer().getFollowUrl();
		String url = AppUrlHelper.appendPlatformFlag(followUrl);

		try {
			JSONObject request = new JSONObject();
			request.put("platformFlagLabel", this.platformFlagLabel);
			AppSettings settings = AppSettings.INSTANCE;
			request.put("languageFlagId", settings.currentLanguageId);
			request.put("areaId", settings.area);
			StringBuilder productIds = new StringBuilder();
			productIds.append(this.productId);
			request.put("productIds", productIds.toString());
			if(settings.vuclip) {
				// Missing preferences default to an empty name and the id "0".
				request.put("contentPreference", PreferenceStore.getString("content_preference_name", ""));
				request.put("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"));
			}

			// getBytes with no argument encodes using the platform's default charset.
			byte[] body = request.toString().getBytes();
			HttpClientUtils.ResponseWrapper response = HttpClientUtils.postBytesWithAuth(url, body);
			if(response == null) {
				callback.onResult(7, null);
				FirebaseCrashlytics.getInstance().log("UserFollowProtocol, add,http result is null");
				return;
			}

			String bodyText = response.getBodyText();
			JSONObject result = new JSONObject(bodyText);
			if(result.getInt("status") == 1) {
				// The presenter hears of success before the series joins the bookmark list and the
				// movie flag is saved.
				callback.onResult(6, null);
				BookmarkManager.INSTANCE.addSeriesToList(this.seriesId);
				boolean isMovie = DemandContentHolder.INSTANCE.isMovie;
				PreferenceStore.putBoolean("is_last_action_movie", isMovie);
				return;
			}

			callback.onResult(7, null);
			StringBuilder message = new StringBuilder();
			message.append("UserFollowProtocol, add failed,status:");
			message.append(result.getInt("status"));
			FirebaseCrashlytics.getInstance().log(message.toString());
		} catch (Exception e) {
			// Any exception, such as a response body that is not JSON or has no status, is
			// recorded in Crashlytics and becomes result 7.
			callback.onResult(7, null);
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}
}
