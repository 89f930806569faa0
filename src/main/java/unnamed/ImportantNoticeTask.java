/*
 * A task whose show step decides whether to open the important notice screen. It skips when
 * notifications are enabled, when the notice switch is off, or when the latest notice version has
 * already been opened, and it completes without opening anything when no content is stored.
 */
package unnamed;

import android.content.Intent;

import com.gallelio.pad.ui.activity.HomePublishActivity;

public final class ImportantNoticeTask extends BaseTask {
    public ImportantNoticeTask(int taskId) {
        super(taskId);
    }

    public AppBaseActivity activity;

    @Override
    public final void init() {
        super.init();
        this.name = "important notice";
    }

    @Override
    public final void prepare() {
        this.state = 1;
    }

    @Override
    public final void show() {
        if (BaseApplication.isNotificationsEnabled) {
            super.skip();
            return;
        }
        // A missing switch defaults to 1, meaning on. Both version keys default to -1, so when
        // neither is stored the versions match and the task skips.
        if (PreferenceStore.getInt("important_notice_switch", 1) == 0) {
            super.skip();
        } else if (PreferenceStore.getInt("important_notice_version_latest", -1) == PreferenceStore.getInt("important_notice_version_last_open", -1)) {
            super.skip();
        } else if (StringUtils2.isEmpty(PreferenceStore.getString("important_notice_content", ""))) {
            // Empty content completes the task rather than skipping it, so the outcome differs
            // from the cases above.
            super.complete();
        } else {
            super.show();
            // The notice screen opens posted, after show returns.
            ResourceUtils.post(() -> activity.startActivity(new Intent(activity, HomePublishActivity.class)));
        }
    }
}
