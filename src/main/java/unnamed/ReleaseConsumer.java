/*
 * Casts each accepted object and calls release on its b field. An object of another type throws
 * ClassCastException.
 */
package unnamed;

public final class ReleaseConsumer implements Consumer2 {
    @Override
    public final void accept(Object obj) {
        ((androidx.media3.exoplayer.source.p.b) obj).b.release();
    }
}
