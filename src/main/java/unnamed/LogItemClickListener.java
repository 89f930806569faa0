/*
 * Opens the details screen for one logged HTTP call when its row is tapped: the row's HttpLogInfo
 * is passed to LogActivity as the "httpLogInfo" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.activity.LogActivity;
import com.dratatix.tv.lib.activity.LogListActivity;
import com.dratatix.tv.lib.domain.HttpLogInfo;

/** A row of the log list: opens the details screen of its logged call. */
public final class LogItemClickListener implements View.OnClickListener {
    public final LogListActivity.LogAdapter adapter;
    public final HttpLogInfo logInfo;

    public LogItemClickListener(LogListActivity.LogAdapter adapter, HttpLogInfo logInfo) {
        this.adapter = adapter;
        this.logInfo = logInfo;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LogActivity.class);
        // HttpLogInfo can go into the intent only as a Parcelable or Serializable, the kinds of
        // object an extra can hold.
        intent.putExtra("httpLogInfo", logInfo);
        ResourceUtils.startActivity(intent);
    }
}
