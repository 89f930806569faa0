package unnamed;

/** The signed-in user's state the screens check: the user level and whether data needs a refresh. */
public final class UserState {
    public static final UserState instance = new UserState();
    public static final UserState INSTANCE = instance;
    /** Set when the user changed while a screen was away; the screen reloads on its return. */
    public static boolean needRefreshData;

    /** The user level (0 signed out, 1 free, 2 premium, 3 premium plus). */
    public final Level counter = new Level();
    public final Level store = counter;

    private UserState() {
    }

    public static final class Level {
        public int getCount() {
            return SubscriptionTier.getLevel();
        }

        public int getLevel() {
            return SubscriptionTier.getLevel();
        }
    }
}
