/*
 * Decides in prepare whether this task runs. Premium-or-above users complete it at once, and users
 * outside area 4 skip it. Otherwise the SIM operator is matched against a code list, and a
 * matching user on mobile data with entranceReference 0 gets a subscription check in the
 * background; that check's callback ends the task. show posts a bundle-transfer runnable.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

public final class AisBundleLauncher extends BaseTask {
    @Override
    public final void init() {
        super.init();
        // Sets the task label once the base init has run.
        name = "ais hard bundle";
    }

    @Override
    public final void prepare() {
        // State is set to 1 before any branch, so it holds whichever way prepare ends.
        state = 1;
        if (UserUtils.isPremiumOrAbove()) {
            super.complete();
            return;
        }
        int nowArea = AppSettings.INSTANCE.area;
        if (nowArea != 4) {
            super.skip();
            return;
        }
        // getSimOperator gives the SIM's MCC+MNC string, which is compared with the codes below.
        String simOperator = ((TelephonyManager) BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        List<String> list = UpgradeFlowState.INSTANCE.aisCodeList;
        // without a configured code list, fall back to the built-in operator codes
        boolean isAisOperator = list != null && !list.isEmpty()
                ? list.contains(simOperator)
                : "52003".equals(simOperator) || "52015".equals(simOperator);
        if (isAisOperator && NetworkUtils3.isMobileConnected() && EntranceTracker.INSTANCE.entranceReference == 0) {
            AisSubscriptionChecker checker = AisSubscriptionChecker.instance;
            // The checker is created on first use and kept in the static field, so later runs
            // reuse the same one.
            if (checker == null) {
                checker = new AisSubscriptionChecker();
                AisSubscriptionChecker.instance = checker;
            }
            // The check runs on the background executor. prepare returns here without finishing or
            // skipping; the answer does (onSuccess or onFailure).
            EventBus2.background().execute(new SubscriptionCallback(checker, this));
        } else {
            super.skip();
        }
    }

    @Override
    public final void show() {
        super.show();
        ResourceUtils.post(new ViuBundleTransferRunnable());
    }

    /**
     * The priority goes straight to BaseTask.
     */
    public AisBundleLauncher(int priority) {
        super(priority);
    }
}
