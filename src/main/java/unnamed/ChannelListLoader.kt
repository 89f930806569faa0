/*
 * Requests the channel list from the current server with area parameters appended, handing the
 * work to EventBus2 as a LiveInfoLoader. The stored instance id is reported to the handler as
 * message 10044, with the bundle key instanceID.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils

class ChannelListLoader(val handler: Handler) {
    var instanceId: String? = null

    fun loadChannelList(instanceId: String) {
        var url = AppUrlHelper.getCurrentServer().getBaseUrl() + "/api/fast-channel/channel-list?channel_id=all"
        url = AppUrlHelper.appendAreaParams(url)
        if (TextUtils.isEmpty(url)) {
            //url为空，发送instanceId给handler
            sendInstanceId()
            return
        }
        // Stored before the request is queued, because sendInstanceId reads this field rather than
        // taking a parameter.
        this.instanceId = instanceId
        val liveInfoRequest = LiveInfoLoader(this, url)
        EventBus2.getInstance().submit(liveInfoRequest)
    }

    fun sendInstanceId() {
        val message = Message.obtain()
        if (message != null) {
            message.what = 10044

            val bundle = Bundle()
            bundle.putString("instanceID", instanceId)
            message.data = bundle

            handler.sendMessage(message)
        }
    }
}
