/*
 * Background task that fetches live channel data from the URL held in cacheKey, stores it in the
 * FastChannelDataManager singleton, and posts message 10043 with the owner's instance id to the
 * owner's handler. Each failure path, whether no response, a bad status, empty data or a parse
 * exception, calls owner.sendInstanceId instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.live.FastLiveInfo;

public final class LiveInfoLoader implements Runnable {
    public final ChannelListLoader owner;
    public final String cacheKey;

    public LiveInfoLoader(ChannelListLoader owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        String url = cacheKey;
        HttpClientUtils.ResponseWrapper res = HttpClientUtils.getWithTokenDefault(6, url, null);
        ChannelListLoader owner = this.owner;
        if (res != null) {
            String jsonStr = res.getBodyText();
            // The body text is read before close, so the response can be released before parsing.
            res.close();
            boolean isAreaError = AreaUtils.handleAreaResponse(jsonStr, url);
            try {
                // When the area check reports an error, the task ends without sending either the
                // success message or sendInstanceId.
                if (!isAreaError) {
                    FastLiveInfo fastLiveInfo = JsonUtils3.parseJson(FastLiveInfo.class, jsonStr, null);
                    BasePageInfo.Status status = fastLiveInfo != null ? fastLiveInfo.status : null;
                    // Success requires a parsed status whose code converts to 0 and a non-empty
                    // data list; anything else counts as failure.
                    if (status == null || ValueUtils.toInt(status.code) != 0
                            || !ListUtils2.isNotEmpty(fastLiveInfo.getData())) {
                        owner.sendInstanceId();
                        return;
                    }
                    FastChannelDataManager.INSTANCE.setLiveData(true, fastLiveInfo.getData());
                    Message msg = Message.obtain();
                    if (msg != null) {
                        msg.what = 10043;
                        Bundle extras = new Bundle();
                        // The receiver reads the instance id from the bundle key "instanceID".
                        extras.putString("instanceID", owner.getInstanceId());
                        msg.setData(extras);
                        owner.getHandler().sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                owner.sendInstanceId();
            }
        } else {
            owner.sendInstanceId();
        }
    }
}
