/*
 * A click listener that passes every clicked view to FastChannelSubtitlePicker.ignoreClick.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.picker.FastChannelSubtitlePicker;

public final class SubtitlePickerClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View vObj) {
        FastChannelSubtitlePicker.ignoreClick(vObj);
    }
}
