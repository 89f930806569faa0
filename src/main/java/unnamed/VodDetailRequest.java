package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.DemandPageInfo;

/**
 * The VOD page's detail request (r=/vod/detail): its page goes to the presenter as 205 with arg1
 * 105, which stores it and asks for the product list; a failure is 206. Both carry the request's
 * instanceID, so the presenter drops answers to earlier requests.
 */
public final class VodDetailRequest extends PageRequest {
    public String instanceId;

    public VodDetailRequest(Handler handler) {
        super(handler, DemandPageInfo.class);
    }

    @Override
    public final void onRequestFailed(Message message) {
        message.what = 206;
        message.getData().putString("instanceID", instanceId);
    }

    @Override
    public final void onRequestSuccess(Message message, Object page) {
        message.what = 205;
        message.arg1 = 105;
        message.obj = page;
        message.getData().putString("instanceID", instanceId);
    }

    @Override
    public final void onPageInfo(BasePageInfo info) {
        handlePageInfo(info);
    }
}
