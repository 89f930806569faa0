/*
 * Runnable that calls c on the stored target with the stored index plus one; for example, index 4
 * gives c(5).
 */
package unnamed;

public final class IncrementRunnable implements Runnable {

    public final ads_mobile_sdk.wl3 target;
    public final int index;

    public IncrementRunnable(ads_mobile_sdk.wl3 target, int i) {
        this.target = target;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.target.c(this.index + 1);
    }
}
