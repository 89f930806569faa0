package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * "Cancel" on the dialog a relay screen shows instead of moving on (type 1): the screen, left
 * open while the dialog showed, closes.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Activity owner;

    public DialogCancelListener(Activity owner, int type) {
        this.owner = owner;
    }

    /**
     * Closes the owner; the View argument is ignored.
     */
    @Override
    public final void onClick(View view) {
        this.owner.finish();
    }
}
