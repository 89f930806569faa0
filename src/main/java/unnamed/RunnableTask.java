/*
 * Runnable whose kind selects one of two jobs. Kind 0 fetches auto-next recommendations from the
 * URL in second, caches them in AutoNextConfig, and reports success or failure to the
 * RecommendationProtocol in first. Any other kind handles a failed splash ad load: it clears
 * SplashAdTask's static ad state, records tracking data, and notifies the outer task and its
 * listener.
 */
package unnamed;

import android.os.Message;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo;
import com.dratatix.tv.lib.domain.autonext.AutoRecommendationResponse;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RunnableTask implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	public RunnableTask(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0:
				RecommendationProtocol protocol = (RecommendationProtocol) this.first;
				HttpClientUtils.ResponseWrapper responseWrapper = HttpClientUtils.getWithTokenDefault(6, (String) this.second, null);
				if (responseWrapper != null) {
					String body = responseWrapper.getBodyText();
					// The body is read into a string before close, so parsing works on that string
					// after the response is released.
					responseWrapper.close();

					try {
						AutoRecommendationResponse response = JsonUtils3.parseJson(AutoRecommendationResponse.class, body, null);
						// Success needs a non-null status that converts to 200 and a non-empty
						// contentPrediction list. Anything else, including a parse exception, ends
						// in sendFailure.
						if ((response != null ? response.getStatus() : null) != null
								&& ValueUtils.toInt(response.getStatus()) == 200) {
							AutoRecommendationResponse.ResponseData data = response.getData();
							if (ListUtils2.isNotEmpty(data != null ? data.getContentPrediction() : null)) {
								AutoNextConfig cache = AutoNextConfig.INSTANCE;
								AutoRecommendationResponse.ResponseData latestData = response.getData();
								List<AutoRecommendationInfo> contentPrediction;
								if (latestData == null || (contentPrediction = latestData.getContentPrediction()) == null) {
									contentPrediction = new ArrayList<>();
								}
								cache.setRecommendationList(contentPrediction);
								Message message = Message.obtain();
								if (message != null) {
									// Message 10047 is sent only when Message.obtain returns
									// non-null. Either way the method returns without calling
									// sendFailure.
									message.what = 10047;
									protocol.handler.sendMessage(message);
								}
								return;
							}
						}

						protocol.sendFailure();
					} catch (Exception e) {
						protocol.sendFailure();
					}
				} else {
					protocol.sendFailure();
				}
				return;
			default:
				SplashAdTask.LoadCallback callback = (SplashAdTask.LoadCallback) this.first;
				LoadAdError error = (LoadAdError) this.second;
				Objects.toString(error.getCode());
				// adShown and splashAd are static, so this reset is seen by every SplashAdTask.
				SplashAdTask.adShown = false;
				SplashAdTask.splashAd = null;
				TrackingDimensions2.setDimensionString(Dimension.AD_ERROR_CODE, error.getMessage());
				TrackingEventFacade facade = TrackingDimensions2.createEventFacade();
				PartnerTrackingConfig config = PartnerTrackingConfig.INSTANCE;
				facade.event_displayAdFailedtoload(config.splashAdPageClassName, config.splashAdSpaceId);
				SplashAdTask task = callback.outerTask;
				task.onFailure();
				SplashAdTask.AdStateListener listener = task.adStateListener;
				// The listener may be null; onFailure on the task has already run either way.
				if (listener != null) {
					listener.onLoadFailed();
				}
		}
	}
}
