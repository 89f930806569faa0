/*
 * One listener type serves two buttons. Kind 0 passes the click to the cast disconnect dialog's
 * onConfirmClick. Any other kind starts CommonNavGraphActivity with destination "ul_nav_graph".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.eye.EyeManager;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.dratatix.tv.lib.view.dialog.CastingDisconnectDialog;

/**
 * A dialog's OK button. Kind 0 confirms a cast disconnect dialog; kind 1 opens the universal
 * sign-in screen.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * This holds the dialog for kind 0. The other path never reads it, and the int-only
     * constructor leaves it null.
     */
    public final Object target;

    public ConfirmClickListener(CastingDisconnectDialog dialog, int kind) {
        this.target = dialog;
        this.kind = kind;
    }

    public ConfirmClickListener(EyeManager.OnGetProfileListener listener, int kind) {
        this.target = listener;
        this.kind = kind;
    }

    public ConfirmClickListener(int kind) {
        this.target = null;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only this path casts target. Kind 0 therefore needs the CastingDisconnectDialog
        // constructor; any other target would throw ClassCastException here.
        if (kind == 0) {
            CastingDisconnectDialog.onConfirmClick((CastingDisconnectDialog) target, view);
            return;
        }
        Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "ul_nav_graph");
        ResourceUtils.startActivity(intent);
    }
}
