/*
 * Task that compares the country code saved on the previous run with the current one and, only
 * when they differ, goes on to the step that may show an area-change dialog. prepare chooses
 * proceed or complete and then saves the current code. show either completes at once when
 * notifications are enabled, or opens the dialog on the main thread and then completes.
 */
package unnamed;

import com.dratatix.tv.lib.view.dialog.ChangeAreaSuccessDialog;

public final class ChangeAreaNoticeTask extends BaseTask {

    @Override
    public final void init() {
        super.init();
        name = "change area notice";
    }

    @Override
    public final void prepare() {
        state = 1;
        String lastCountryCode = PreferenceStore.getString("country_code_last_time", "");
        // Only a known previous country that differs from the current one needs the notice
        if (!StringUtils2.isEmpty(lastCountryCode) && !lastCountryCode.equals(AppSettings.INSTANCE.countryCode)) {
            super.proceed();
        } else {
            super.complete();
        }
        // The current code is saved after the check, so the comparison above sees the previous
        // value and the next run compares against this one; an empty stored value leads to
        // complete.
        PreferenceStore.putString("country_code_last_time", AppSettings.INSTANCE.countryCode);
    }

    @Override
    public final void show() {
        super.show();
        if (BaseApplication.isNotificationsEnabled) {
            super.complete();
        }
        else {
            // showSuccessDialog runs on the main thread, and complete is called right after
            // showDialog returns, not when the dialog is dismissed.
            ResourceUtils.runOnMainThread(this::showSuccessDialog);
        }
    }

    public final void showSuccessDialog() {
        new ChangeAreaSuccessDialog().showDialog();
        super.complete();
    }

    public ChangeAreaNoticeTask(int priority) {
        super(priority);
    }
}
