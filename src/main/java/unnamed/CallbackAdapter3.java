/*
 * One adapter that serves three unrelated callback interfaces through a single untyped target.
 * Each callback casts the target to a different type, so only the callback that matches the
 * target's actual class can run without a ClassCastException.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.gson.JsonObject;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import ads_mobile_sdk.f01;
import ads_mobile_sdk.sz0;

public final class CallbackAdapter3
        implements CompletionHandler, LoginLauncher.Listener, OnUserEarnedRewardListener {
    public final Object target;

    public CallbackAdapter3(Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        // Forwards the model's current isBuffering value to its playerEventCallback as a
        // play-change event.
        MdVodItemViewModel mdVodItemViewModel = (MdVodItemViewModel) this.target;
        mdVodItemViewModel.playerEventCallback.invoke(
                new UiEvent.OnPlayerPlayChange(mdVodItemViewModel.isBuffering));
    }

    @Override
    public void accept(Object response) {
        InAppMessageStreamManager.v(
                (InAppMessageStreamManager) this.target,
                (FetchEligibleCampaignsResponse) response);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        f01 rewardContext = (f01) this.target;
        // A null rewardItem throws NullPointerException here, before any JSON is built.
        rewardItem.getClass();
        sz0 eventSink = rewardContext.c;
        long objectId = rewardContext.b;
        // The base JSON holds the category and event names; objectId comes from field b, and the
        // amount and type come from the reward, before the JSON goes to the sink held in field c.
        JsonObject json = CommonUtils.jsonObjectOf(
                "eventCategory", "rewarded", "event", "onUserEarnedReward");
        json.addProperty("objectId", Long.valueOf(objectId));
        json.addProperty("rewardAmount", Integer.valueOf(rewardItem.getAmount()));
        json.addProperty("rewardType", rewardItem.getType());
        eventSink.a(json);
    }
}
