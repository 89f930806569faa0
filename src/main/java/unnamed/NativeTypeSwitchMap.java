package unnamed;

public abstract class NativeTypeSwitchMap {
    // Switch-case lookup table indexed by the ordinal of gt1 constants
    public static final int[] $SwitchMap$ads_mobile_sdk$gt1;

    static {
        // Sized by gt1's constant count. Slots that are never set stay 0, which no case label
        // uses.
        int[] map = new int[ads_mobile_sdk.gt1.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // A missing constant leaves its slot at 0 instead of failing class initialization.
        try {
            map[ads_mobile_sdk.gt1.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ads_mobile_sdk$gt1 = map;
    }
}
