package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.dratatix.tv.lib.v2.presentation.micro_drama.FragmentEvent;
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment;

/**
 * Takes the arguments a link hands to the shorts tab ("deeplink_args"): shows the page they name
 * (INTENT_GO_SHORT_FRAGMENT_OF_SCREEN, 0 browse, 1 for you) and clears them, so each link is
 * handled once.
 */
public final class DeepLinkArgsObserver implements Observer<Bundle> {
    public final MicroDramaHomeFragment fragment;
    public final SavedStateHandle savedStateHandle;

    public DeepLinkArgsObserver(MicroDramaHomeFragment fragment, SavedStateHandle savedStateHandle) {
        this.fragment = fragment;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public void onChanged(Bundle args) {
        if (args == null) {
            return;
        }
        fragment.getViewModel().dispatch(new FragmentEvent.OnPageSwitch(args.getInt("INTENT_GO_SHORT_FRAGMENT_OF_SCREEN", 0)));
        if (savedStateHandle != null) {
            // Cleared on the next turn: the handle stores the value only after its observers ran.
            new Handler(Looper.getMainLooper()).post(() -> savedStateHandle.set("deeplink_args", null));
        }
    }
}
