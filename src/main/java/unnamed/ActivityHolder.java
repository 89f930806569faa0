package unnamed;

/** Holds the page that owns a player view, for the view's calls back into it. */
public final class ActivityHolder {
    public final Object target;

    public ActivityHolder(Object target) {
        this.target = target;
    }
}
