/*
 * Holds a table, filled at class load, that maps i82 ordinals to switch case numbers.
 */
package unnamed;

public abstract class AdSizeSwitchMap {
    public static final int[] $SwitchMap$ads_mobile_sdk$i82;

    static {
        int[] map = new int[ads_mobile_sdk.i82.values().length];
        try {
            // Ordinal 1 maps to case 1; all other ordinals stay 0, which matches no case.
            map[1] = 1;
        } catch (NoSuchFieldError e) {
            // Enum constant missing at runtime.
        }
        $SwitchMap$ads_mobile_sdk$i82 = map;
    }
}
