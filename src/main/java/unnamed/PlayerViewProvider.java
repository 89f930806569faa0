/*
 * Factory that ignores the context it gets, apart from a null check, and always returns the one
 * PlayerView it was built with.
 */
package unnamed;

import android.content.Context;

import com.bitmovin.player.PlayerView;

import kotlin.jvm.functions.Function1;

public final class PlayerViewProvider implements Function1 {
    public final PlayerView playerView;

    public PlayerViewProvider(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object context) {
        ((Context) context).getClass();
        return this.playerView;
    }
}
