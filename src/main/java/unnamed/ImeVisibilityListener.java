/*
 * Stores each change into a caller-owned AtomicBoolean, so any code sharing that flag reads the
 * latest IME state.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

// Records whether the IME is among the currently controllable inset types.
public final class ImeVisibilityListener
        implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(
            WindowInsetsController controller, int typeMask) {
        // Bitwise test: a mask holding only system bars gives 0 and stores false; any mask
        // containing the IME bit stores true.
        imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
