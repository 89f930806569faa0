/*
 * Stateless key whose instances are all equal to each other. equals accepts any EmptyKey, and
 * hashCode is a constant.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class EmptyKey {
    static {
        // The four results are discarded.
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Evaluates to 16337 × 31 × 31 = 15,699,857.
        return ((16337 + 0) * 31 + 0) * 31;
    }
}
