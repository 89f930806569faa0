/*
 * Each click calls set(true) on the holder's g field; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

public final class FlagOnClickListener implements View.OnClickListener {
    public final ads_mobile_sdk.jz2 holder;

    public FlagOnClickListener(ads_mobile_sdk.jz2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.g.set(true);
    }
}
