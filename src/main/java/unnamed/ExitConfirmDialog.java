package unnamed;

import android.app.Activity;

import com.dratatix.tv.lib.view.dialog.VipPrompt.RedeemExitConfirmDialog;

/** Asks whether to leave the redeem flow; leaving closes the given screen. */
public final class ExitConfirmDialog extends RedeemExitConfirmDialog {
    public final Activity screen;

    public ExitConfirmDialog(Activity context, Activity screen) {
        super(context);
        this.screen = screen;
    }

    @Override
    public void onLeaveBtnPress() {
        screen.finish();
    }
}
