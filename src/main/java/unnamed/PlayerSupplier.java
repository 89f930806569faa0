/*
 * Guava Supplier that returns the player's K field on each get. The field is read live, not cached
 * at construction.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class PlayerSupplier implements Supplier {
    public final androidx.media3.exoplayer.g player;

    public PlayerSupplier(androidx.media3.exoplayer.g player) {
        this.player = player;
    }

    @Override
    public final Object get() {
        return player.K;
    }
}
