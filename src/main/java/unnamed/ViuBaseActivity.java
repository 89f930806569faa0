package unnamed;

/**
 * Base of the legacy home screen: an AppBaseActivity told when its content lists scroll.
 */
public abstract class ViuBaseActivity extends AppBaseActivity {

    public void onListScrollStopped(boolean isDataMark) {
    }

    public void onListScrollChanged(boolean isDataMark) {
    }
}
