package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;

/**
 * A page request on the shared background pool: GETs the URL with the stored token, parses the
 * answer into the given page class and reports one message to the handler. The subclass fills
 * the message: onRequestSuccess for a page with status code 0, onRequestFailed for anything else.
 */
public abstract class PageRequest {
    public final Handler handler;
    public final Class<?> pageClass;

    public PageRequest(Handler handler, Class<?> pageClass) {
        this.handler = handler;
        this.pageClass = pageClass;
    }

    public abstract void onRequestFailed(Message msg);

    public abstract void onRequestSuccess(Message msg, Object page);

    /** Called with the parsed page; subclasses pass it to handlePageInfo. */
    public abstract void onPageInfo(BasePageInfo basePageInfo);

    public final void sendRequest(final String url) {
        EventBus2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                load(url);
            }
        });
    }

    public final void load(String url) {
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
        String body = response != null ? response.getBodyText() : null;
        if (response != null) {
            response.close();
        }
        if (StringUtils2.isEmpty(body)) {
            sendFailed();
            return;
        }
        // An answer the area check takes (the user's region changed) reports nothing.
        if (AreaUtils.handleAreaResponse(body, url)) {
            return;
        }
        BasePageInfo info;
        try {
            info = (BasePageInfo) JsonUtils3.parseJson(pageClass, body, null);
        } catch (Exception e) {
            info = null;
        }
        if (info == null) {
            sendFailed();
            return;
        }
        onPageInfo(info);
    }

    /** Status code 0 is success; a missing status or any other code is a failure. */
    public final void handlePageInfo(BasePageInfo info) {
        if (info == null || info.status == null || info.status.code == null || info.status.code != 0) {
            sendFailed();
            return;
        }
        sendData(info);
    }

    /** Reports a success carrying page, filled in by onRequestSuccess. */
    public final void sendData(Object page) {
        Message msg = Message.obtain();
        onRequestSuccess(msg, page);
        handler.sendMessage(msg);
    }

    public final void sendFailed() {
        Message msg = Message.obtain();
        onRequestFailed(msg);
        handler.sendMessage(msg);
    }
}
