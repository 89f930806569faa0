/*
 * Function0 whose tag decides how its one captured target is cast and used. The target's type must
 * match the tag, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.dratatix.tv.lib.v2.presentation.setting.SettingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Tag 0 returns BrazeInAppMessageManager.W's result. Other tags run a side effect and return
 * Unit.INSTANCE.
 */
public final class DeferredAction5 implements Function0 {
    public final int tag;
    public final Object target;

    public DeferredAction5(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return BrazeInAppMessageManager.W((Activity) target);
            case 1:
                // Tag 1 expects a LazyLayoutItemAnimator and passes its j field to
                // DrawInvalidator.invalidate only when that field is non-null.
                LazyLayoutItemAnimator.a job = ((LazyLayoutItemAnimator) target).j;
                if (job != null) {
                    DrawInvalidator.invalidate(job);
                }
                break;
            // Any other tag expects a Function1 and sends it SettingAction.BackAction.INSTANCE.
            default:
                ((Function1) target).invoke(SettingAction.BackAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
