/*
 * Click listener that hands every clicked view to DefaultInAppMessageViewWrapper.c.
 */
package unnamed;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

public final class InAppMessageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DefaultInAppMessageViewWrapper.c(view);
    }
}
