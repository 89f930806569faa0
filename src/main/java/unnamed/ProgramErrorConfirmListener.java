package unnamed;

import android.view.View;

/** "Back" on the live page's programme-error dialog: the dialog closes itself, the page stays. */
public final class ProgramErrorConfirmListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
