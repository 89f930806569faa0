/*
 * Defers one of three calls behind a no-argument Kotlin function. The type code chosen at
 * construction selects the branch, and target is cast to what that branch needs: a Card for 0, a
 * String for 1, and a Function1 otherwise.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.models.cards.Card;
import com.braze.ui.contentcards.BrazeContentCardUtils;
import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BrazeDeferredCall3 implements Function0 {

    public final Object target;

    public final int type;

    public BrazeDeferredCall3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BrazeContentCardUtils.c((Card) this.target);
            case 1:
                return BrazeUser.E((String) this.target);
            // Type 2 and any other value send the default profile event to the target function,
            // then return Unit.
            default:
                ((Function1) this.target).invoke(ProfileEvent.Default.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
