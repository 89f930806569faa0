/*
 * Click listener that forwards each clicked view to UpgradeReturnNotLoginDialog.onButtonClick.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.dialog.VipPrompt.UpgradeReturnNotLoginDialog;

public final class UpgradeDialogClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        UpgradeReturnNotLoginDialog.onButtonClick(view);
    }
}
