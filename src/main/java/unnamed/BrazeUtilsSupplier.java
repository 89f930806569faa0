/*
 * Holds two arguments and a selector, and defers one of two static calls until invoke(). Index 0
 * treats both arguments as strings, and any other index treats them as a component name and an
 * intent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.support.IntentUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeUtilsSupplier implements Function0 {
    public final int index;
    public final Comparable first;
    public final Object second;

    /**
     * The constructor takes index last, unlike the field order. first is typed Comparable because
     * both String and ComponentName implement it.
     */
    public BrazeUtilsSupplier(Comparable first, Object second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object second = this.second;
        Comparable first = this.first;
        switch (index) {
            case 0: return InAppMessageHtmlBase.n((String) first, (String) second);
            default: return IntentUtils.b((ComponentName) first, (Intent) second);
        }
    }
}
