package unnamed;

import android.view.View;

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
     * The VIP-only view is hidden and takes no layout space once an ad starts.
     */
    @Override
    public final void onAdStarted() {
        ((TrailerVideo)this.target).getVipOnly().setVisibility(View.GONE);
    }

    @Override
    public final void invoke(Object listener) {
        CueGroup cueGroup = (CueGroup)this.target;
        ((Player.Listener)listener).onCues(cueGroup);
    }

    public AdCallbackAdapter(Object target) {
        this.target = target;
    }
}
