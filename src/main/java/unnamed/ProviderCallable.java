/*
 * Supplier that returns a value computed from its target, with kind choosing how. Kinds 0, 1, 2
 * and 4 pass the target to a static method in the Braze SDK, kind 3 returns the field h of a
 * MessagingActivity, and any other kind passes it as a SignInRequest to com.braze.storage.p.a.
 */
package unnamed;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.events.BrazeUserChangeEvent;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

import zendesk.classic.messaging.MessagingActivity;

public final class ProviderCallable implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // The target's runtime type must match the kind, since each branch casts it without
        // checking.
        switch (i) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.m((Activity) obj);
            case 1:
                return BrazeInAppMessageManager.H((BrazeUserChangeEvent) obj);
            case 2:
                return BrazePushReceiver.Companion.g((String) obj);
            case 3:
                MessagingActivity messagingActivity = (MessagingActivity) obj;
                String[] staticNames = MessagingActivity.t;
                return messagingActivity.h;
            case 4:
                return com.braze.requests.framework.f.b((com.braze.models.response.a) obj);
            default:
                return com.braze.storage.p.a((SignInRequest) obj);
        }
    }
}
