/*
 * A Runnable that holds one androidx.media3.ui.c instance and calls its o method each time it
 * runs, on whatever thread executes it.
 */
package unnamed;

public final class PlayerRefreshTask implements Runnable {
    public final androidx.media3.ui.c playerView;


    public PlayerRefreshTask(androidx.media3.ui.c pVObj) {
        this.playerView = pVObj;
    }


    @Override
    public final void run() {
        playerView.o();
    }
}
