package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.SearchKeywordResult;

/**
 * Sends search results as messages to a Handler.
 */
public final class SearchResultSender {

	public Handler handler;

	public final void sendSearchResult(int code, SearchKeywordResult result) {
		// Message.obtain reuses a pooled message; code becomes what and result becomes obj.
		Message msg = Message.obtain();
		msg.what = code;
		msg.obj = result;
		// handler must be set before calling, otherwise this throws NullPointerException.
		handler.sendMessage(msg);
	}
}
