/*
 * Builds a centred, non-cancelable loading dialog sized to the full screen size reported by
 * BaseApplication, with key events sent to a BackKeyListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dratatix.tv.lib.view.dialog.BaseDialog;
import com.gallelio.pad.R;

public final class LoadingDialog extends BaseDialog {

    public static int dialogWidth;
    public static int dialogHeight;

    public LoadingDialog(Activity context) {
        // The size is stored in static fields, so each new instance overwrites the values every
        // other instance sees; index 0 is width and 1 is height.
        int[] screenSize = BaseApplication.getScreenSize();
        dialogWidth = screenSize[0];
        dialogHeight = screenSize[1];
        dialog = new Dialog(context, R.style.dialog);
        this.context = context;

        View viewLoading = ResourceUtils.inflate(R.layout.dialog_loading);
        // One params object sizes both the inflated view and the content set on the dialog.
        ViewGroup.LayoutParams layoutParmams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);

        viewLoading.setLayoutParams(layoutParmams);

        dialog.setContentView(viewLoading, layoutParmams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        BackKeyListener keyEventHandler = new BackKeyListener();
        dialog.setOnKeyListener(keyEventHandler);
        // Not cancelable, so the back key does not dismiss it. Keys go to BackKeyListener.
        dialog.setCancelable(false);
    }
}
