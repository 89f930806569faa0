/*
 * Requests one page of tag videos and reports the outcome in the Message: what 205 with the result
 * on success, or 206 on failure, each carrying the page and index of the last request in arg1 and
 * arg2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.TagPageInfo;

public final class TagVideoRequest extends PageRequest {
    public TagVideoRequest(Handler handler) {
        super(handler, TagPageInfo.class);
    }

    public int page;

    public final void requestTagVideos(int tagId, int page, int index, String type) {
        this.page = page;
        this.index = index;
        // For tag 12, type x and page 2, the path gains &id=12&type=x&page=2&length= plus the
        // buffer size, before the language wrapping.
        String url = AppUrlHelper.buildLanguageUrl(UrlBuilder.build("/api/mobile?r=/tag/video") + "&id=" + tagId + "&type=" + type + "&page=" + page + "&length=" + PreconditionUtils.getBufferSize(), null);
        sendRequest(url);
    }

    public int index;

    @Override // unnamed.PageRequest
    public final void onRequestFailed(Message msg) {
        // Stores the code that showErrorDialog later displays and then resets.
        BaseApplication.lastErrorCode = "A0015";
        msg.what = 206;
        msg.arg1 = this.page;
        msg.arg2 = this.index;
    }

    @Override // unnamed.PageRequest
    public final void onRequestSuccess(Message msg, Object result) {
        msg.what = 205;
        msg.obj = result;
        msg.arg1 = this.page;
        msg.arg2 = this.index;
    }

    @Override // unnamed.PageRequest
    public final void onPageInfo(BasePageInfo basePageInfo) {
        handlePageInfo((TagPageInfo) basePageInfo);
    }
}
