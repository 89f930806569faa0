package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the no-connection dialog (which cannot be cancelled) leaves the screen under it: the
 * first Back press closes the dialog and finishes the activity.
 */
public final class KeyListener2 implements DialogInterface.OnKeyListener {
    public final Activity activity;

    public KeyListener2(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getRepeatCount() != 0) {
            return false;
        }
        dialogInterface.dismiss();
        if (activity != null) {
            activity.finish();
        }
        return true;
    }
}
