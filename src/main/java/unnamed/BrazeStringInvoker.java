/*
 * Holds two strings and a selector and, when invoked as a Function0, passes both strings to one of
 * two static calls, the first string before the second.
 */
package unnamed;


import kotlin.jvm.internal.Lambda;
import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeStringInvoker implements Function0 {
    public final int selector;
    public final String first;
    public final String second;

    public BrazeStringInvoker(String str, String str2, int i) {
        this.selector = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        String str = this.second;
        String str2 = this.first;
        switch (i) {
            case 0:
                return Braze.G1(str2, str);
            // Every selector except 0 takes this branch.
            default:
                return com.braze.triggers.managers.b.b(str2, str);
        }
    }
}
