/*
 * Function0 that runs one of six calls on the captured payload, chosen by kind. The payload is
 * cast to the type each branch needs. A payload of the wrong type therefore throws
 * ClassCastException when invoke runs, not at construction. Kinds 0 to 4 each have their own
 * branch.
 */
package unnamed;

import android.content.Context;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.ui.actions.brazeactions.steps.SetPushNotificationSubscriptionStep;
import com.braze.ui.actions.brazeactions.steps.StepData;
import com.dratatix.tv.lib.view.video.VodVideo;

import kotlin.jvm.functions.Function0;

public final class LazyInitFunction implements Function0 {
    public final int kind;
    public final Object payload;

    /**
     * The payload comes first and the kind second, the reverse of the field order.
     */
    public LazyInitFunction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.I1((String) this.payload);
            case 1:
                return Braze.Companion.B((BrazeConfig) this.payload);
            case 2:
                return SetPushNotificationSubscriptionStep.a((StepData) this.payload);
            case 3:
                return VodVideo.showBrightnessIfNeeded((VodVideo) this.payload);
            case 4:
                return com.braze.requests.framework.f.b((com.braze.models.response.g) this.payload);
            // Kind 5, and any value outside 0 to 4, ends here, with the payload treated as a
            // Context.
            default:
                return com.braze.managers.u.a((Context) this.payload);
        }
    }
}
