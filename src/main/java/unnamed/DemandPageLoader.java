/*
 * load runs on EventBus2's worker and ends in exactly one message to the handler. sessionId is
 * read when the message is built, so it must be set before load or fail.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.DemandPageInfo;

/**
 * Loads a product's series page (vod detail) and posts 205 with the DemandPageInfo to the handler,
 * or 206 when there is none. Both carry sessionId under "instanceID".
 */
public final class DemandPageLoader {
    public final Handler handler;
    public String sessionId;

    public DemandPageLoader(Handler handler) {
        this.handler = handler;
    }

    public void load(String url) {
        EventBus2.getInstance().submit(() -> {
            DemandPageInfo page = null;
            // A null response skips parsing, leaves page null and ends as 206.
            HttpClientUtils.ResponseWrapper res = HttpClientUtils.getWithTokenDefault(6, url, null);
            if (res != null) {
                String jsonStr = res.getBodyText();
                // The body text is read before the response is closed.
                res.close();
                try {
                    page = JsonUtils3.parseJson(DemandPageInfo.class, jsonStr, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BasePageInfo.Status status = page != null ? page.status : null;
            // Every failure lands here: no response, unparsable JSON, no status, or a code other
            // than 0, e.g. code "1" sends 206.
            if (status == null || ValueUtils.toInt(status.code) != 0) {
                fail();
                return;
            }
            send(205, page);
        });
    }

    public void fail() {
        send(206, null);
    }

    private void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        Bundle extras = new Bundle();
        // The id goes in the message's data Bundle, not in obj, which carries the page or null.
        extras.putString("instanceID", sessionId);
        msg.setData(extras);
        handler.sendMessage(msg);
    }
}
