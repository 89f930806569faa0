/*
 * Deferred call that, when invoked, passes its captured target to one of four static functions
 * chosen by type and returns that function's result. The target must be of the type its case casts
 * to; type 3, and any value outside 0 to 2, takes the default case, which expects a Banner.
 */
package unnamed;

import android.net.Uri;

import androidx.datastore.core.okio.OkioStorage;

import com.braze.Braze;
import com.braze.models.Banner;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import kotlin.jvm.functions.Function0;

public final class LazyInvoker implements Function0 {
    public final int type;
    public final Object target;

    public LazyInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                return Braze.l((Braze) target);
            case 1:
                return BrazeActionParser.f((Uri) target);
            case 2:
                return OkioStorage.a((OkioStorage) target);
            default:
                return com.braze.managers.h.b((Banner) target);
        }
    }
}
