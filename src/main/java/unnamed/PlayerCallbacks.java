package unnamed;

/**
 * Callbacks for selection, per-index toggles, refresh and dismissal.
 */
public interface PlayerCallbacks {

    void onSelect();

    void onItemToggled(int index, boolean isSelected);

    void onRefresh();

    void onDismiss();
}
