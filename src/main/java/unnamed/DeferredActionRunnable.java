/*
 * Runnable that performs one of two deferred actions on its target, chosen by kind. Kind 0 passes
 * the target to FileLruCache.b; any other kind calls
 * SubtitleAndCaptionPicker.updateBottomVisibility, so the target must be of the matching type or
 * the cast fails.
 */
package unnamed;

import com.facebook.internal.FileLruCache;
import com.dratatix.tv.lib.view.picker.SubtitleAndCaptionPicker;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FileLruCache.b((FileLruCache) obj);
                break;
            default:
                SubtitleAndCaptionPicker.updateBottomVisibility((SubtitleAndCaptionPicker) obj);
                break;
        }
    }
}
