package unnamed;

import com.gallelio.pad.v2.presentation.home.HomeFragment;

/**
 * A tap on the home page's live slot opens the full-screen live channels: the legacy home's
 * LiveClickListener, under the name the home fragment gives it.
 */
public final class LiveItemClickListener extends LiveClickListener {
    public final HomeFragment fragment;
    public final int position;

    public LiveItemClickListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
