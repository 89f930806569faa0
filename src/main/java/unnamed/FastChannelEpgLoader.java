/*
 * Builds the guide URL, fetches and parses it on the shared background pool, stores the guide on
 * success and reports the outcome by handler message. Each load call runs on its own, and the
 * instanceId it was given comes back unchanged in the message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.live.FastEpgInfo;

/**
 * Loads the programme guide of all FAST channels for a time window (epoch seconds; empty means
 * today) into FastChannelDataManager, then posts 10045 to the handler, or 10046 when it fails.
 * Both carry the session id under "instanceID".
 */
public final class FastChannelEpgLoader {
    public final Handler handler;

    public FastChannelEpgLoader(Handler handler) {
        this.handler = handler;
    }

    public void load(String instanceId, String startTime, String endTime) {
        String url = AppUrlHelper.getCurrentServer().getBaseUrl() + "/api/fast-channel/epg?channel_id=all"
                + "&start_time=" + startTime + "&end_time=" + endTime;
        url = AppUrlHelper.appendAreaParams(url);
        final String requestUrl = url;
        EventBus2.getInstance().submit(() -> {
            // Starts as the failure code; only a parsed reply whose status code is 0 and whose
            // data is non-null switches it to 10045.
            int what = 10046;
            HttpClientUtils.ResponseWrapper res = HttpClientUtils.getWithTokenDefault(6, requestUrl, null);
            if (res != null) {
                String jsonStr = res.getBodyText();
                // The body text is read before close; a null response skips straight to sending
                // 10046.
                res.close();
                try {
                    FastEpgInfo info = JsonUtils3.parseJson(FastEpgInfo.class, jsonStr, null);
                    BasePageInfo.Status status = info != null ? info.status : null;
                    if (status != null && ValueUtils.toInt(status.code) == 0 && info.getData() != null) {
                        FastChannelDataManager.INSTANCE.setEpgData(info.getData(), startTime, endTime);
                        what = 10045;
                    }
                } catch (Exception e) {
                    // A parse exception leaves what at 10046, and the message is still sent.
                    e.printStackTrace();
                }
            }
            Message msg = Message.obtain();
            msg.what = what;
            Bundle extras = new Bundle();
            extras.putString("instanceID", instanceId);
            msg.setData(extras);
            // Sent from the pool thread; the handler's looper decides where the message is
            // handled.
            handler.sendMessage(msg);
        });
    }
}
