/*
 * Holds one target that is read three ways: as a MediaPickerLauncher when a result arrives, as an
 * exoplayer e when events are dispatched, and as a class name String when Gson asks for a
 * constructor. Each path casts target, so only the method that matches the target's type can
 * succeed.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.List;

public final class ListenerAdapter3 implements ObjectConstructor, AdContentProvider.IterationCallback, ActivityResultListener {
    public final Object target;

    public ListenerAdapter3(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(Object obj) {
        MediaPickerLauncher launcher = (MediaPickerLauncher) this.target;
        List assetUris = (List) obj;
        MediaPickerListener mediaPickerListener = launcher.listener;
        mediaPickerListener.onMediaSelected(assetUris);
    }

    @Override
    public void dispatch(Object listener, EventFlags flags) {
        // Each listener receives the player's f and a new Events object wrapping the flags.
        androidx.media3.exoplayer.e player = (androidx.media3.exoplayer.e) this.target;
        ((PlayerContract.Listener) listener).onEvents(player.f, new PlayerContract.Events(flags));
    }

    @Override
    public Object construct() {
        // target must be a String here, or the cast fails.
        return ConstructorConstructor.o((String) this.target);
    }
}
