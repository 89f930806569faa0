/*
 * A Consumer2 that casts each accepted object to androidx.media3.exoplayer.drm.b.a and calls its c
 * method.
 */
package unnamed;

public final class ReleaseConsumer2 implements Consumer2 {
    @Override
    public final void accept(Object manager) {
        ((androidx.media3.exoplayer.drm.b.a) manager).c();
    }
}
