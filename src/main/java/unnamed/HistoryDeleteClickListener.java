/*
 * A click handler that gathers the checked history entries from the activity and, if any are
 * checked, posts a delete task for them on the event bus.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.User.UserHistoryInfo;
import com.gallelio.pad.ui.fragment.user.UserHistoryActivity;

import java.util.ArrayList;

import org.apache.http.impl.client.DefaultHttpClient;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final UserHistoryActivity activity;

    public HistoryDeleteClickListener(UserHistoryActivity userHistoryActivity) {
        this.activity = userHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        UserHistoryActivity userHistoryActivity = this.activity;
        // The pending list is replaced on every click, so entries from an earlier click are
        // dropped; the task receives this same list object.
        userHistoryActivity.pendingList = new ArrayList();
        // Collect the selected entries among the first 20 shown
        int min = Math.min(userHistoryActivity.currentList.size(), 20);
        // selectedFlags must have at least min entries. For example, with 35 items and flags 2 and
        // 7 set, items 2 and 7 are collected; flags at 20 and above are never read.
        for (int index = 0; index < min; index++) {
            if (userHistoryActivity.selectedFlags[index]) {
                userHistoryActivity.pendingList.add(userHistoryActivity.currentList.get(index));
            }
        }
        // Nothing is posted when no entry is checked.
        if (!userHistoryActivity.pendingList.isEmpty()) {
            HistoryPresenter presenter = userHistoryActivity.historyPresenter;
            ArrayList pendingList = userHistoryActivity.pendingList;
            new DefaultHttpClient();
            EventBus2.getInstance().post(new UserHistoryDeleteTask(presenter, pendingList));
        }
    }
}
