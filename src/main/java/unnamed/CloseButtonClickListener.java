package unnamed;

import android.view.View;

import ads_mobile_sdk.ev;
import ads_mobile_sdk.mt0;

/**
 * Forwards clicks on the close button to the callback.
 */
public final class CloseButtonClickListener implements android.view.View.OnClickListener {

    public final mt0 listener;

    public CloseButtonClickListener(mt0 listener) { this.listener = listener; }

    /**
     * The clicked view is ignored, and every click reports CLOSE_BUTTON.
     */
    @Override
    public final void onClick(View v) { listener.a(ev.CLOSE_BUTTON); }

}
