/*
 * A BaseTask named pdpa: prepare completes it at once unless the app area is 4, and show opens the
 * pdpa navigation graph in CommonNavGraphActivity unless the check is already marked done or no
 * pdpa path is configured.
 */
package unnamed;

import android.content.Intent;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;

public final class PdpaGuardStep extends BaseTask {
    public boolean pdpaChecked;

    @Override // unnamed.BaseTask
    public final void init() {
        super.init();
        this.name = "pdpa";
    }

    @Override // unnamed.BaseTask
    public final void prepare() {
        this.state = 1;
        int area = AppSettings.INSTANCE.area;
        if (area == 4) {
            // Posted, so the step goes on to show after prepare returns.
            ResourceUtils.post(this::proceed);
            return;
        }
        super.complete();
    }

    @Override // unnamed.BaseTask
    public final void show() {
        super.show();
        if (this.pdpaChecked || StringUtils2.isEmpty(RemoteConfigManager2.INSTANCE.pdpaPath)) {
            super.complete();
            return;
        }
        Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "pdpa_nav_graph");
        ResourceUtils.launchIntent(intent);
        // Completes right after launching, without waiting for the opened activity to finish.
        super.complete();
    }

    public PdpaGuardStep(int index) {
        super(index);
    }
}
