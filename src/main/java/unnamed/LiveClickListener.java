package unnamed;

import android.view.View;

/** A tap on the home screen's live slot opens the fast-channel live screen. */
public class LiveClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ResourceUtils.startActivity(ActivityRegistry.INSTANCE.fastChannelActivityClz);
    }
}
