/*
 * Runnable that does one of two things by kitId: id 0 decrements field n on a media3 video object,
 * and any other id calls ResolutionPicker.updateBottomVisibility on the stored picker.
 */
package unnamed;

import com.dratatix.tv.lib.view.picker.ResolutionPicker;

public final class PickerRunnable implements Runnable {
    public final int kitId;
    public final Object kitAttr;

    @Override
    public final void run() {
        Object obj = this.kitAttr;
        switch (this.kitId) {
            case 0:
                ((androidx.media3.exoplayer.video.c) obj).n--;
                return;
            default:
                ResolutionPicker.updateBottomVisibility((ResolutionPicker) obj);
                return;
        }
    }

    public PickerRunnable(Object obj, int i) {
        this.kitId = i;
        this.kitAttr = obj;
    }
}
