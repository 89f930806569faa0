/*
 * Forwards each requirements-state change, with the monitor and the requirement flags, to
 * com.bitmovin.player.core.s0.e.c.
 */
package unnamed;

public final class DownloadRequirementsListener implements RequirementsMonitor.Listener {
    @Override
    public final void onRequirementsStateChanged(RequirementsMonitor manager, int requirements) {
        com.bitmovin.player.core.s0.e.c(manager, requirements);
    }
}
