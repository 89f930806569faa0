/*
 * Click listener that passes every clicked view to ChromecastViewUtils.handleClick and holds no
 * state of its own.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.function.bigscreen.ChromecastViewUtils;

public final class ChromecastClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        ChromecastViewUtils.handleClick(v);
    }
}
