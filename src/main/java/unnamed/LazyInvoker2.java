/*
 * Defers one of two fixed calls behind Function0, with kind choosing which call and arg1 and arg2
 * as its arguments.
 */
package unnamed;

import android.os.Bundle;

import com.braze.models.cards.Card;
import com.braze.models.push.BrazeNotificationPayload;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyInvoker2 implements Function0 {
        public final int kind;
        public final Object arg1;
        public final Object arg2;

        public LazyInvoker2(int kind, Object arg1, Object arg2) {
            this.kind = kind;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            switch (this.kind) {
                case 0:
                    // Here arg2 is the Bundle and arg1 the String, the reverse of the constructor
                    // order.
                    return BrazeNotificationPayload.Companion.g((Bundle) this.arg2, (String) this.arg1);
                // Any kind other than 0 reports arg2 as a clicked card to the arg1 callback and
                // returns Unit.
                default:
                    ((Function1) this.arg1).invoke(new InboxEvent.CardClicked((Card) this.arg2));
                    return Unit.INSTANCE;
            }
        }
    }
