/*
 * Hooks for a support action mode starting and finishing, plus one returning a mode for a
 * callback.
 */
package unnamed;

public interface ActionModeCallback {
    void onSupportActionModeFinished(SupportActionMode actionMode);

    void onSupportActionModeStarted(SupportActionMode actionMode);

    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);
}
