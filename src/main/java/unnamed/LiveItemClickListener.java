package unnamed;

import android.view.View;

import com.gallelio.pad.v2.presentation.home.HomeFragment;

/**
 * A tap on the home page's live slot opens the full-screen live channels.
 */
public final class LiveItemClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int position;

    public LiveItemClickListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ResourceUtils.startActivity(ActivityRegistry.INSTANCE.fastChannelActivityClz);
    }
}
