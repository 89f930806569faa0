/*
 * Click listener that passes the clicked view to PadLiveDetailsDialogUtils.dismissDialog.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.live.PadLiveDetailsDialogUtils;

public final class PadLiveDetailsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PadLiveDetailsDialogUtils.dismissDialog(view);
    }
}
