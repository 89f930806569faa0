/*
 * PageRequest subclass that turns under-line ad page info into handler messages. Code 220 carries
 * the data as obj and code 221 signals failure; each message gets an empty Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.UnderLineAdInfo;

public final class UnderLineAdHandler extends PageRequest {

    public UnderLineAdHandler(Handler handler, Class pageClass) {
        super(handler, pageClass);
    }

    @Override
    public void onRequestSuccess(Message message, Object value) {
        message.what = 220;
        message.obj = value;
        Bundle bundle = new Bundle();
        message.setData(bundle);
    }

    @Override
    public void onRequestFailed(Message message) {
        message.what = 221;
        Bundle bundle = new Bundle();
        message.setData(bundle);
    }

    @Override
    public void onPageInfo(BasePageInfo info) {
        UnderLineAdInfo.Data data = ((UnderLineAdInfo) info).data;
        // Data is usable when it exists and has either a non-empty adSpecial list or a non-empty
        // censorship_ads_mp4_url. For example, an empty list together with a URL still calls
        // sendData.
        if (data == null || (!ListUtils2.isNotEmpty(data.adSpecial) && TextUtils.isEmpty(data.censorship_ads_mp4_url))) {
            sendFailed();
        } else {
            sendData(data);
        }
    }
}
