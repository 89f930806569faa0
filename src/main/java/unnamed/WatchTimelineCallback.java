package unnamed;

import android.os.Message;

import com.dratatix.tv.lib.domain.DemandPositionInfo;
import com.google.gson.Gson;

/**
 * Hands the position the server kept for a product (in seconds) to the VOD page's position helper:
 * message 201 with the position, or 202 when there is none, so the helper falls back to the
 * position saved on this device. Each message carries the page's instance id.
 */
public final class WatchTimelineCallback {
    public MessageHandler.WeakMessageHandler handler;
    public String instanceId;

    public void onResponse(String body) {
        DemandPositionInfo info = null;
        try {
            info = body == null ? null : new Gson().fromJson(body, DemandPositionInfo.class);
        } catch (RuntimeException e) {
            // not the expected answer
        }
        if (info == null || info.play_times == null || info.play_times.isEmpty() || info.play_times.get(0) == null) {
            sendDefault();
            return;
        }
        send(201, info.play_times.get(0));
    }

    public void sendDefault() {
        send(202, null);
    }

    private void send(int what, Long position) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what, position);
        message.getData().putString("instanceID", instanceId);
        handler.sendMessage(message);
    }
}
