/*
 * Tags page-request results with an instance id. Failures become message 206 with a stored error
 * code, successes become message 205 carrying the event, and page info is handled as demand page
 * info.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.DemandPageInfo;

public final class InstanceMessageHandler extends PageRequest {

   /**
    * Copied into each message's "instanceID" data entry; it must be set before a request
    * completes, or null is stored.
    */
   public String instanceId;

    @Override
    public final void onRequestFailed(Message message) {
        BaseApplication.lastErrorCode = "A0009";
        message.what = 206;

        message.getData().putString("instanceID", instanceId);
    }

    @Override
    public final void onRequestSuccess(Message message, Object event) {
        message.what = 205;
        message.arg1 = 106;
        message.obj = event;

        message.getData().putString("instanceID", instanceId);

    }

    @Override
    public final void onPageInfo(BasePageInfo info) {
        // Throws ClassCastException for any info that is not a DemandPageInfo.
        handlePageInfo((DemandPageInfo) info);
    }

    public InstanceMessageHandler(Handler handle, Class aClass) {
        super(handle, aClass);
    }

}
