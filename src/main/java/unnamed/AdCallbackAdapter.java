package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager;
import com.dratatix.tv.lib.player.trailer.TrailerVideo;

/**
 * The target's type depends on which interface is called: TrailerVideo or CueGroup. A mismatch
 * throws ClassCastException.
 */
public final class AdCallbackAdapter
implements ListenerSet.Event,
BaseVideoAdManager.OnAdStartListener {
    public final Object target;

    /**
     * 8 is View.GONE, so the VIP-only view is hidden and takes no layout space once an ad starts.
     */
    @Override
    public final void onAdStarted() {
        ((TrailerVideo)this.target).getVipOnly().setVisibility(8);
    }

    @Override
    public final void invoke(Object object) {
        CueGroup cueGroup = (CueGroup)this.target;
        ((Player.Listener)object).onCues(cueGroup);
    }

    public AdCallbackAdapter(Object object) {
        this.target = object;
    }
}
